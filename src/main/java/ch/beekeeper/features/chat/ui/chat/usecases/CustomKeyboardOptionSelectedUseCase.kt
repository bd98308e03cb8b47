/*
 * Turns a tap on a custom keyboard option in a chat into a list of actions to run. It reads the
 * chat's state addons from the repository, takes the addon named "input_options", picks the
 * element at the selected index from its "options" array and parses it with Gson into an
 * InputOption. Each of that option's actions is mapped by its action_type to SendMessage or
 * ArchiveChat, and types it does not know are dropped. When the option needs confirmation, the
 * result carries no actions but the selected index, which the next call can pass back as
 * previouslySelectedIndex.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.repositories.ChatStateAddonRepository
import ch.beekeeper.features.chat.extensions.getAddon
import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import ch.beekeeper.features.chat.xmpp.dto.MessageAddon
import ch.beekeeper.sdk.core.usecases.SingleParamsUseCase
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.extensions.onSpecificErrorResumeNext
import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import java.util.NoSuchElementException
import javax.inject.Inject

internal class CustomKeyboardOptionSelectedUseCase @Inject constructor(
    private val chatStateAddonRepository: ChatStateAddonRepository,
) : SingleParamsUseCase<CustomKeyboardOptionSelectedUseCase.Params, CustomKeyboardOptionSelectedUseCase.Result>() {

    override fun buildUseCase(params: Params): Single<Result> {
        return getInputOption(params.chatId, params.selectedIndex).map {
            // A missing addon, a missing options array or an index outside the array gives no
            // actions and no pending selection.
            val inputOption = it.value ?: return@map Result(emptyList(), null)
            // An option that requires confirmation only runs its actions when selected a second time in a row
            if (inputOption.requireConfirmation && (params.previouslySelectedIndex == null || params.selectedIndex != params.previouslySelectedIndex)) {
                // Example: selecting index 2 with previouslySelectedIndex null or 1 returns no
                // actions and selectedIndex 2, while selecting 2 again with
                // previouslySelectedIndex 2 runs the actions.
                return@map Result(emptyList(), params.selectedIndex)
            }
            val actions = inputOption.actions.mapNotNull(::toAction)
            // A null selectedIndex reports that no option is waiting for a second tap.
            Result(actions, null)
        }
    }

    private fun getInputOption(chatId: ChatId, index: Int): Single<Optional<InputOption>> {
        return chatStateAddonRepository.getChatStateAddons(chatId)
            .map { addons ->
                val addonData = addons.addons
                    .getAddon("input_options")
                    ?.data
                    ?.getAsJsonArray(DATA_KEY_OPTIONS)
                    ?.let { array ->
                        try {
                            // JsonArray.get throws for an index outside the array, including a
                            // negative one, and catching it turns a bad index into an empty result
                            // instead of an error.
                            array[index]
                        } catch (e: IndexOutOfBoundsException) {
                            null
                        }
                    }
                    ?.asJsonObject

                if (addonData != null) {
                    val type = object : TypeToken<InputOption>() {}.type
                    Optional(GsonUtil.gson.fromJson<InputOption>(addonData, type))
                } else {
                    Optional.empty()
                }
            }
            .onSpecificErrorResumeNext(NoSuchElementException::class.java) {
                // A NoSuchElementException from the lookup is treated like a missing option.
                Single.just(Optional.empty())
            }
    }

    /**
     * Only send_message parses the data object, into SendMessage, and archive_chat needs no data.
     * Any other type returns null, so mapNotNull in buildUseCase drops it.
     */
    private fun toAction(inputOptionAction: InputOptionAction): Action? {
        return when (inputOptionAction.actionType) {
            ActionTypes.SEND_MESSAGE -> {
                val type = object : TypeToken<Action.SendMessage>() {}.type
                GsonUtil.gson.fromJson<Action.SendMessage>(inputOptionAction.data, type)
            }

            ActionTypes.ARCHIVE_CHAT -> {
                Action.ArchiveChat
            }

            else -> {
                null
            }
        }
    }

    internal sealed interface Action {

        data class SendMessage(
            val body: String = "",
            @SerializedName("chat_state_addons") val chatStateAddons: List<ChatStateAddon>? = null,
            @SerializedName("message_addons") val messageAddons: List<MessageAddon>? = null,
        ) : Action

        data object ArchiveChat : Action
    }

    /**
     * Matches one entry of the "options" array, with fields read under their snake_case JSON
     * names.
     */
    data class InputOption(
        @SerializedName("require_confirmation") val requireConfirmation: Boolean = false,
        val actions: List<InputOptionAction>,
    )

    data class InputOptionAction(
        @SerializedName("action_type") val actionType: String,
        val data: JsonObject = JsonObject(),
    )

    private object ActionTypes {
        const val SEND_MESSAGE = "send_message"
        const val ARCHIVE_CHAT = "archive_chat"
    }

    data class Params(
        val chatId: ChatId,
        val selectedIndex: Int,
        val previouslySelectedIndex: Int? = null,
    )

    /**
     * actions holds what to perform now, and selectedIndex is set only while an option awaits
     * confirmation.
     */
    data class Result(
        val actions: List<Action>,
        val selectedIndex: Int?,
    )

    companion object {
        private const val DATA_KEY_OPTIONS = "options"
    }
}
