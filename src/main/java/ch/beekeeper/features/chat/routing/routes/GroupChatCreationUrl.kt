/*
 * Opens the group chat creation screen. It is accepted only when the base checks pass and the
 * flags allow both group chat creation and chat creation in general.
 */
package ch.beekeeper.features.chat.routing.routes

import android.content.Context
import ch.beekeeper.features.chat.ui.groupcreation.GroupChatCreationActivity
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.urls.MatchResult

internal class GroupChatCreationUrl(result: MatchResult) : BaseChatUrl(result) {

    override fun execute(context: Context) {
        GroupChatCreationActivity.IntentBuilder().startActivity(context)
    }

    override fun isValid(featureFlags: FeatureFlags): Boolean = super.isValid(featureFlags) && featureFlags.canCreateChat()

    /**
     * Both flags must be on; if either is off, the URL is invalid.
     */
    private fun FeatureFlags.canCreateChat(): Boolean = canCreateGroupChat() && isChatCreationEnabled()

    companion object {
        const val PATH_EXPRESSION = "/chats/~new"
    }
}
