/*
 * Builds deep-link URIs for one chat message and for its info screen. It picks the one-on-one or
 * group form from the kind of ChatId and leaves the URI construction to the core UrlRepository.
 */
package ch.beekeeper.features.chat.routing

import android.net.Uri

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.sdk.core.utils.UrlRepository as CoreUrlRepository

object UrlRepository {

    /**
     * The when is used as an expression with no else branch, so these two cases must cover every
     * ChatId. A new ChatId subtype would stop this from compiling until a branch is added.
     */
    fun chatMessageUrl(chatId: ChatId, messageStanzaId: String): Uri {
        return when (chatId) {
            is ChatId.UserChatId -> CoreUrlRepository.oneOnOneChatMessageUrl(
                userId = chatId.userId,
                messageStanzaId = messageStanzaId,
            )

            is ChatId.GroupChatId -> CoreUrlRepository.groupChatMessageUrl(
                groupChatId = chatId.groupChatId,
                messageStanzaId = messageStanzaId,
            )
        }
    }

    /**
     * Uses the same dispatch as chatMessageUrl but returns the info URI. The stanza id is passed
     * through unchanged in both branches.
     */
    fun chatMessageInfoUrl(chatId: ChatId, messageStanzaId: String): Uri {
        return when (chatId) {
            is ChatId.UserChatId -> CoreUrlRepository.oneOnOneChatMessageInfoUrl(
                userId = chatId.userId,
                messageStanzaId = messageStanzaId,
            )

            is ChatId.GroupChatId -> CoreUrlRepository.groupChatMessageInfoUrl(
                groupChatId = chatId.groupChatId,
                messageStanzaId = messageStanzaId,
            )
        }
    }
}
