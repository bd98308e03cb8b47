package ch.beekeeper.sdk.ui.activities

import android.net.Uri
import ch.beekeeper.sdk.ui.fragments.InternalBrowserFragment
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * Shows a web page inside the app (pages of the tenant that have no screen of their own, and
 * links that are to stay in the app); the page is loaded by [InternalBrowserFragment].
 */
class InternalBrowserActivity : BaseFragmentActivity<InternalBrowserFragment>() {

    private val uri by bindExtra<Uri>(EXTRA_URI)
    private val isEmbedded by bindExtra(EXTRA_EMBEDDED, false)
    private val forceWebNavigation by bindExtra(EXTRA_FORCE_WEB_NAVIGATION, false)

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun buildFragment(): InternalBrowserFragment =
        InternalBrowserFragment.Builder(uri)
            .setEmbedded(isEmbedded)
            .forceWebNavigation(forceWebNavigation)
            .build()

    /**
     * [uri] is the page to show; a page of the tenant opened as [setEmbedded] shows without its
     * own navigation.
     */
    class IntentBuilder(uri: Uri) : ActivityIntentBuilder(InternalBrowserActivity::class.java) {
        init {
            intent.putExtra(EXTRA_URI, uri)
        }

        fun setEmbedded(isEmbedded: Boolean) = apply { intent.putExtra(EXTRA_EMBEDDED, isEmbedded) }

        fun forceWebNavigation(force: Boolean) = apply { intent.putExtra(EXTRA_FORCE_WEB_NAVIGATION, force) }
    }

    companion object {
        private const val EXTRA_URI = "ch.beekeeper.sdk.ui.activities.InternalBrowserActivity.uri"
        private const val EXTRA_EMBEDDED = "ch.beekeeper.sdk.ui.activities.InternalBrowserActivity.embedded"
        private const val EXTRA_FORCE_WEB_NAVIGATION =
            "ch.beekeeper.sdk.ui.activities.InternalBrowserActivity.forceWebNavigation"
    }
}
