/*
 * Builds a URL pointing at one chat message from a chat id and a stanza id, for group chats only.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import android.net.Uri
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.routing.UrlRepository
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import javax.inject.Inject

class CreateTaskLinkUseCase @Inject constructor() : ParamsUseCase<CreateTaskLinkUseCase.Params, Uri?>() {

    override fun buildUseCase(params: Params): Uri? {
        val chatId = params.chatId
        // User chats always yield null, so callers must handle a missing link.
        return when (chatId) {
            is ChatId.GroupChatId -> UrlRepository.chatMessageUrl(chatId, params.stanzaId)
            is ChatId.UserChatId -> null
        }
    }

    data class Params(
        val chatId: ChatId,
        val stanzaId: String,
    )
}
