/*
 * Opens the info screen of one chat message, reusing the ids that inherited MessageUrl properties
 * read from the match. It replaces the chat-opening execute and is valid only if message receipts
 * are also enabled.
 */
package ch.beekeeper.features.chat.routing.routes

import android.content.Context
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.ui.messageinfo.MessageInfoActivity
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.urls.MatchResult

internal class MessageInfoUrl(result: MatchResult) : MessageUrl(result) {

    override fun execute(context: Context) {
        // Each pattern captures either a group chat id or a user id, and chatId passes both to
        // ChatId.create.
        MessageInfoActivity.IntentBuilder(messageStanzaId, chatId).startActivity(context)
    }

    override fun isValid(featureFlags: FeatureFlags): Boolean {
        return super.isValid(featureFlags)
                && featureFlags.areChatMessageReceiptsEnabled()
    }

    companion object {
        val PATH_EXPRESSIONS = setOf(
            "/chats/<group_chat_id>/messages/<message_stanza_id>/info",
            "/chats/user/<user_id>/messages/<message_stanza_id>/info"
        )
    }

    // region Intent data
    private val chatId: ChatId
        get() = ChatId.create(
            userId = this.userId,
            groupChatId = this.groupChatId
        )
    // endregion
}
