/*
 * Routes the /notifications path to the notifications tab. A performer switches tabs in place,
 * while the context-only overload restarts the app with this url.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.utils.ActivityStackUtil
import ch.beekeeper.sdk.ui.utils.intent.IntentHandler

class NotificationsUrl(result: MatchResult) : MatchedInternalUrl(result) {

    override fun execute(context: Context, performer: IntentHandler.Performer, isAppEntry: Boolean) {
        performer.switchTab("Notifications")
    }

    override fun execute(context: Context) {
        ActivityStackUtil.restartAppWithUrl(context, url)
    }

    companion object {
        const val PATH_EXPRESSION = "/notifications"
    }
}
