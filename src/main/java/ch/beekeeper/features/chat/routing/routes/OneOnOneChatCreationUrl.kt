/*
 * Opens the one-on-one chat creation screen, valid only when the base checks pass and chat
 * creation is enabled.
 */
package ch.beekeeper.features.chat.routing.routes

import android.content.Context
import ch.beekeeper.features.chat.ui.creation.ChatCreationActivity
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.urls.MatchResult

internal class OneOnOneChatCreationUrl(result: MatchResult) : BaseChatUrl(result) {

    override fun execute(context: Context) {
        ChatCreationActivity.IntentBuilder().startActivity(context)
    }

    /**
     * Unlike GroupChatCreationUrl, only isChatCreationEnabled is checked, not canCreateGroupChat.
     */
    override fun isValid(featureFlags: FeatureFlags): Boolean = super.isValid(featureFlags) && featureFlags.isChatCreationEnabled()

    companion object {
        const val PATH_EXPRESSION = "/chats/user/~new"
    }
}
