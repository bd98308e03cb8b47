package ch.beekeeper.sdk.ui.pushnotifications

import android.content.Context

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity

import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.ui.fragments.PushNotificationAvailabilityFragment
import ch.beekeeper.sdk.ui.utils.PermissionManager
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent

import javax.inject.Inject

/**
 * Asks a signed-in user to turn notifications on when they are off for the app (or all its
 * channels), unless the user put it off recently (see [NotificationPermissionRepository]).
 */
class PushNotificationAvailabilityChecker(
    private val context: Context,
) {

    @Inject
    lateinit var preferences: UserPreferences

    @Inject
    lateinit var notificationPermissionRepository: NotificationPermissionRepository

    init {
        context.provideUIComponent().inject(this)
    }

    fun arePushNotificationsEnabled(): Boolean {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return false
        val channels = context.getNotificationManager()?.notificationChannels.orEmpty()
        return channels.isEmpty() || channels.any { it.importance != android.app.NotificationManager.IMPORTANCE_NONE }
    }

    /**
     * Shows the prompt (a dialog over [activity]); returns whether it was shown.
     */
    @Suppress("UNUSED_PARAMETER")
    fun promptActivatePushNotificationIfNecessary(activity: FragmentActivity, permissionManager: PermissionManager): Boolean {
        val isSignedIn = preferences.userId.isNotEmpty()
        if (!isSignedIn || arePushNotificationsEnabled() || !notificationPermissionRepository.canAskForPermission()) {
            return false
        }
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(PushNotificationAvailabilityFragment.TAG) != null) {
            return false
        }
        PushNotificationAvailabilityFragment.Builder().build()
            .show(fragmentManager, PushNotificationAvailabilityFragment.TAG)
        return true
    }
}
