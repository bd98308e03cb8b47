/*
 * Routes the root, /home and /my-home paths to the home screen.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.utils.ActivityStackUtil
import ch.beekeeper.sdk.ui.utils.intent.IntentHandler

internal class HomeUrl(result: MatchResult) : MatchedInternalUrl(result) {

    companion object {

        val PATH_EXPRESSIONS: Set<String> = setOf(
            "/",
            "/home",
            "/my-home"
        )
    }

    /**
     * With a performer available, switches to the Home Screen tab instead of restarting.
     */
    override fun execute(context: Context, performer: IntentHandler.Performer, isAppEntry: Boolean) {
        performer.switchTab("Home Screen")
    }

    /**
     * Without a performer, restarts the app with this url.
     */
    override fun execute(context: Context) {
        ActivityStackUtil.restartAppWithUrl(context, url)
    }
}
