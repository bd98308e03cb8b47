package ch.beekeeper.sdk.ui.utils.navigation

import android.app.Activity
import android.app.Application

/**
 * Follows which of the app's screens is in front, for work that must reach the user wherever they
 * are (e.g. a dialog about a failed offline sync). Registered with the application.
 */
interface NavigationLifecycleTrackerType : Application.ActivityLifecycleCallbacks {

    /**
     * The resumed activity, or null while the app is in the background.
     */
    val currentActivity: Activity?
}
