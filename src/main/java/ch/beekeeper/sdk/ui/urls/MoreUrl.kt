/*
 * Routes the /more path to the More tab, either by switching tabs through a performer or by
 * restarting the app with this url.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.utils.ActivityStackUtil
import ch.beekeeper.sdk.ui.utils.intent.IntentHandler

class MoreUrl(result: MatchResult) : MatchedInternalUrl(result) {

    override fun execute(context: Context, performer: IntentHandler.Performer, isAppEntry: Boolean) {
        performer.switchTab("More Tab")
    }

    /**
     * Without a performer, the app is restarted carrying this url instead of switching a tab in
     * place.
     */
    override fun execute(context: Context) {
        ActivityStackUtil.restartAppWithUrl(context, url)
    }

    companion object {
        const val PATH_EXPRESSION = "/more"
    }
}
