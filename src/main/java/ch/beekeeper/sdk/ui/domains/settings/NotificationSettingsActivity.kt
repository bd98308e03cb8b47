/*
 * Shows the notification settings as a web page inside an InternalBrowserFragment, titled from
 * resources and pointed at a relative settings path with the navigation bar hidden. On first
 * creation only, it records a page view and asks PushNotificationAvailabilityChecker to prompt for
 * enabling push notifications, using a PermissionManager bound to this activity.
 */
package ch.beekeeper.sdk.ui.domains.settings

import android.net.Uri
import android.os.Bundle

import ch.beekeeper.sdk.core.analytics.domains.SettingsAnalytics
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.BaseFragmentActivity
import ch.beekeeper.sdk.ui.fragments.InternalBrowserFragment
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationAvailabilityChecker
import ch.beekeeper.sdk.ui.utils.PermissionManager
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

import javax.inject.Inject

class NotificationSettingsActivity : BaseFragmentActivity<InternalBrowserFragment>() {

    @Inject
    lateinit var settingsAnalytics: SettingsAnalytics

    private val permissionManager = PermissionManager(this)

    /**
     * Only a path and one query parameter are set, so the Uri is relative:
     * /mobile/settings/notifications?nav_bar_hidden=true.
     */
    private val uri by lazy {
        Uri.Builder()
            .path(PATH_NOTIFICATION_SETTINGS_LEGACY)
            .appendQueryParameter(QUERY_PARAM_HIDE_NAV_BAR, true.toString())
            .build()
    }

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when isRecreated is true, so recreating the activity neither logs a second page
        // view nor repeats the push prompt.
        if (isRecreated.not()) {
            settingsAnalytics.trackNotificationSettingsPageViewed()
            PushNotificationAvailabilityChecker(context = context).promptActivatePushNotificationIfNecessary(this, permissionManager)
        }
    }

    override fun buildFragment(): InternalBrowserFragment {
        return InternalBrowserFragment.Builder(uri)
            .title(getString(R.string.title_notification_settings_screen))
            .build()
    }

    class IntentBuilder : ActivityIntentBuilder(NotificationSettingsActivity::class.java)

    companion object {
        private const val PATH_NOTIFICATION_SETTINGS_LEGACY = "/mobile/settings/notifications"
        private const val QUERY_PARAM_HIDE_NAV_BAR = "nav_bar_hidden"
    }
}
