package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.repositories.ChatStateAddonRepository
import ch.beekeeper.features.chat.extensions.getAddon
import ch.beekeeper.features.chat.ui.chat.models.InputOptions
import ch.beekeeper.features.chat.ui.chat.models.MessageBarState
import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import com.google.gson.JsonParseException
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The message bar that the chat state asks for (bots set it through chat state addons):
 * - "input_options" with options: the bot's custom keyboard;
 * - "loading": a spinner while the bot works;
 * - "text_only": text input without attachments or voice messages;
 * - "hide_input": no input at all;
 * - none of them: the full bar.
 * Chats without stored addons emit nothing, so their bar stays as the screen set it up.
 */
class DetermineMessageBarStateUseCase @Inject constructor(
    private val chatStateAddonRepository: ChatStateAddonRepository,
) : ParamsUseCase<DetermineMessageBarStateUseCase.Params, Observable<MessageBarState>>() {

    override fun buildUseCase(params: Params): Observable<MessageBarState> =
        chatStateAddonRepository.getObservableChatStateAddons(params.chatId)
            .map { chatState -> chatState.addons.toMessageBarState() }
            .distinctUntilChanged()

    private fun List<ChatStateAddon>.toMessageBarState(): MessageBarState {
        getInputOptions()?.takeIf { it.options.isNotEmpty() }?.let { return MessageBarState.CustomKeyboard(it) }
        return when {
            getAddon(ADDON_LOADING) != null -> MessageBarState.LoadingSpinner
            getAddon(ADDON_HIDE_INPUT) != null -> MessageBarState.Hidden
            getAddon(ADDON_TEXT_ONLY) != null -> MessageBarState.TextOnly
            else -> MessageBarState.Full()
        }
    }

    private fun List<ChatStateAddon>.getInputOptions(): InputOptions? {
        val data = getAddon(ADDON_INPUT_OPTIONS)?.data ?: return null
        return try {
            GsonUtil.gson.fromJson(data, InputOptions::class.java)
        } catch (e: JsonParseException) {
            // A malformed keyboard is left out rather than breaking the chat's bar.
            Logging.exception(e)
            null
        }
    }

    data class Params(val chatId: ChatId)

    private companion object {
        const val ADDON_INPUT_OPTIONS = "input_options"
        const val ADDON_LOADING = "loading"
        const val ADDON_HIDE_INPUT = "hide_input"
        const val ADDON_TEXT_ONLY = "text_only"
    }
}
