/*
 * Opens a chat screen from a matched chat URL. The ids captured from the path and an optional text
 * query parameter are read from the match result on each access and fed into a ChatActivity intent
 * builder. Subclasses can extend that builder by overriding createIntentBuilder, and execute then
 * starts the activity.
 */
package ch.beekeeper.features.chat.routing.routes

import android.content.Context
import ch.beekeeper.features.chat.ui.chat.ChatActivity
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.urls.MatchResult

internal open class ChatUrl(result: MatchResult) : BaseChatUrl(result) {

    override fun execute(context: Context) {
        createIntentBuilder().startActivity(context)
    }

    // region Intent Builder
    protected open fun createIntentBuilder(): ChatActivity.IntentBuilder {
        // Each builder call's return value is kept, so a null id or text simply leaves the builder
        // as it was.
        var builder = ChatActivity.IntentBuilder()

        groupChatId?.let {
            builder = builder.groupChatId(it)
        }

        userId?.let {
            builder = builder.userId(it)
        }

        // Shared text is attached with sharing tracking switched off.
        text?.let {
            builder = builder.textToShare(it).trackSharing(false)
        }

        return builder
    }
    // endregion

    companion object {

        private const val QUERY_PARAM_TEXT = "text"

        val PATH_EXPRESSIONS = setOf(
            "/chats/<group_chat_id>",
            "/chats/user/<user_id>"
        )

        const val PARAM_GROUP_CHAT_ID = "group_chat_id"
        const val PARAM_USER_ID = "user_id"
    }

    // region Intent data
    val groupChatId: String? get() = result.getMatchedString(PARAM_GROUP_CHAT_ID).takeUnlessEmpty()
    val userId: String? get() = result.getMatchedString(PARAM_USER_ID).takeUnlessEmpty()
    val text: String? get() = url.getQueryParameter(QUERY_PARAM_TEXT)
    // endregion
}
