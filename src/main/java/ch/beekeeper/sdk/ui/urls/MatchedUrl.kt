package ch.beekeeper.sdk.ui.urls

import android.content.Context
import android.net.Uri
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.utils.intent.IntentHandler

/**
 * A URL that the app knows how to open: [execute] opens the screen for it.
 */
abstract class MatchedUrl(val url: Uri) {

    /**
     * Opens the screen for the URL from any context; a new task is started when the context is
     * not an activity.
     */
    abstract fun execute(context: Context)

    /**
     * Opens the screen for the URL inside the running home screen, which [performer] controls
     * (e.g. by switching tabs). By default the same as [execute] without a performer.
     */
    open fun execute(context: Context, performer: IntentHandler.Performer, isAppEntry: Boolean) {
        execute(context)
    }

    /**
     * Whether the tenant's features allow opening this URL in the app; an invalid URL is opened as
     * a web page instead.
     */
    open fun isValid(featureFlags: FeatureFlags): Boolean = true

    override fun toString(): String = "${javaClass.simpleName}[$url]"
}
