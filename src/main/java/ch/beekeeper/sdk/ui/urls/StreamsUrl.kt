package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.utils.ActivityStackUtil
import ch.beekeeper.sdk.ui.utils.intent.IntentHandler

/**
 * The streams tab of the home screen.
 */
internal class StreamsUrl(result: MatchResult) : MatchedInternalUrl(result) {

    /**
     * With a performer available, only the tab is switched.
     */
    override fun execute(context: Context, performer: IntentHandler.Performer, isAppEntry: Boolean) {
        performer.switchTab(TAB_ID)
    }

    /**
     * Without a performer, the app is restarted with this URL, which then opens the tab.
     */
    override fun execute(context: Context) {
        ActivityStackUtil.restartAppWithUrl(context, url)
    }

    companion object {
        const val TAB_ID = "Streams"

        val PATH_EXPRESSIONS: Set<String> = setOf(
            "/streams",
        )
    }
}
