/*
 * Routes a chat-info path to ChatDetailsActivity, passing the group chat id captured from the
 * matched URL.
 */
package ch.beekeeper.features.chat.routing.routes

import android.content.Context
import ch.beekeeper.features.chat.ui.chatdetails.ChatDetailsActivity
import ch.beekeeper.sdk.ui.urls.MatchResult

internal class ChatDetailsUrl(result: MatchResult) : BaseChatUrl(result) {

    override fun execute(context: Context): Unit =
        ChatDetailsActivity.IntentBuilder(groupChatId).startActivity(context, 31)

    companion object {
        // The <group_chat_id> placeholder names the key that groupChatId later reads back from the
        // match result.
        val PATH_EXPRESSION = "/chats/<group_chat_id>/info"

        private const val PARAM_GROUP_CHAT_ID = "group_chat_id"
    }

    // region Intent data
    val groupChatId get() = result.getMatchedString(PARAM_GROUP_CHAT_ID)
    // endregion
}
