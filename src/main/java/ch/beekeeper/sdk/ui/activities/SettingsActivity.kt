/*
 * Shows the account settings web page inside the in-app browser. The page address is a relative
 * URI, "/mobile/settings?nav_bar_hidden=true", with no scheme or host, built once and passed to
 * the fragment with the settings title. The page view is tracked only when the screen is first
 * created.
 */
package ch.beekeeper.sdk.ui.activities

import android.net.Uri
import android.os.Bundle
import ch.beekeeper.sdk.core.analytics.domains.SettingsAnalytics
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.fragments.InternalBrowserFragment
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import javax.inject.Inject

/**
 * The settings of the user's account, as the tenant's web app offers them for the app (without
 * its navigation bar).
 */
class SettingsActivity : BaseFragmentActivity<InternalBrowserFragment>() {

    @Inject
    lateinit var settingsAnalytics: SettingsAnalytics

    /**
     * Built lazily, on first use in buildFragment; Uri.Builder encodes the query, giving
     * "/mobile/settings?nav_bar_hidden=true".
     */
    private val uri: Uri by lazy {
        Uri.Builder()
            .path(PATH_SETTINGS)
            .appendQueryParameter(QUERY_PARAM_HIDE_NAV_BAR, true.toString())
            .build()
    }

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated screen is the same page view.
        if (!isRecreated) settingsAnalytics.trackSettingsOverviewPageViewed()
    }

    override fun buildFragment(): InternalBrowserFragment =
        InternalBrowserFragment.Builder(uri)
            .title(getString(R.string.title_settings))
            .build()

    class IntentBuilder : ActivityIntentBuilder(SettingsActivity::class.java)

    companion object {
        private const val PATH_SETTINGS = "/mobile/settings"
        private const val QUERY_PARAM_HIDE_NAV_BAR = "nav_bar_hidden"
    }
}
