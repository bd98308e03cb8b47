/*
 * Keeps a weak reference to the activity that resumed last and offers it as the current activity
 * unless it is finishing or destroyed. Only a pause or destroy of that same activity clears it, so
 * a late pause or destroy of an earlier screen does not clear the one now in front.
 */
package ch.beekeeper.sdk.ui.utils.navigation

import android.app.Activity
import android.os.Bundle
import java.lang.ref.WeakReference

class NavigationLifecycleTracker : NavigationLifecycleTrackerType {

    /**
     * Weak, so this reference does not keep a closed activity in memory.
     */
    private var resumed: WeakReference<Activity>? = null

    override val currentActivity: Activity?
        get() = resumed?.get()?.takeUnless { it.isFinishing || it.isDestroyed }

    override fun onActivityResumed(activity: Activity) {
        resumed = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumed?.get() === activity) resumed = null
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (resumed?.get() === activity) resumed = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
