/*
 * Loads the chat state addons that should accompany the next message sent in a chat. It reads the
 * stored addons for the chat from ChatStateAddonRepository and picks the addon named
 * "next_message_parameters". The addon's "chat_state_addons" JSON array is parsed with Gson into
 * ChatStateAddon objects. A missing addon, data object or array gives an empty Optional instead of
 * an error.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.repositories.ChatStateAddonRepository
import ch.beekeeper.features.chat.extensions.getAddon
import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import ch.beekeeper.sdk.core.usecases.SingleParamsUseCase
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.extensions.onSpecificErrorResumeNext
import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import java.util.NoSuchElementException
import javax.inject.Inject

class GetNextMessageParametersUseCase @Inject constructor(
    private val chatStateAddonRepository: ChatStateAddonRepository
) : SingleParamsUseCase<GetNextMessageParametersUseCase.Params, Optional<List<ChatStateAddon>>>() {

    override fun buildUseCase(params: Params): Single<Optional<List<ChatStateAddon>>> =
        chatStateAddonRepository
            .getChatStateAddons(params.chatId)
            .map { chatStateAddonsRealm ->
                val addonInfo = chatStateAddonsRealm.addons.getAddon("next_message_parameters")

                // Each step is null-safe, so an absent addon or an absent key ends as null rather
                // than failing.
                val chatStateAddonsList = addonInfo?.data
                    ?.getAsJsonArray(DATA_PARAM_CHAT_STATE_ADDONS)
                    ?.let { chatStateAddonsJsonArray ->
                        val chatStateAddonsType = object :
                            TypeToken<List<ChatStateAddon>>() {}.type
                        GsonUtil.gson.fromJson<List<ChatStateAddon>>(
                            chatStateAddonsJsonArray,
                            chatStateAddonsType
                        )
                    }

                // Optional cannot hold null, so the null case maps to Optional.empty().
                chatStateAddonsList?.let { Optional(it) } ?: Optional.empty()
            }.onSpecificErrorResumeNext(NoSuchElementException::class.java) {
                // A NoSuchElementException, such as one raised when no addons are stored for the
                // chat, becomes an empty result. Other errors still reach the subscriber.
                Single.just(Optional.empty())
            }

    companion object {
        /**
         * The key inside the addon's data object whose value is the JSON array to parse.
         */
        private const val DATA_PARAM_CHAT_STATE_ADDONS = "chat_state_addons"
    }

    data class Params(val chatId: ChatId)
}
