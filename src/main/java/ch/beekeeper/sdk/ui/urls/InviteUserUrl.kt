/*
 * Routes /invite-user to the invite-user screen, starting its activity from the given context when
 * executed.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.activities.InviteUserActivity

internal open class InviteUserUrl(result: MatchResult) : MatchedInternalUrl(result) {

    companion object {

        const val PATH_EXPRESSION = "/invite-user"
    }

    override fun execute(context: Context) {
        InviteUserActivity.IntentBuilder().startActivity(context)
    }
}
