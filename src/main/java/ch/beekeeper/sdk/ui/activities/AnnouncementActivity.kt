/*
 * Shows the page from the URL extra in a web view and finishes at once when the extra is missing.
 * Loading states toggle the loading indicator, and a failed URL event opens a retry/cancel dialog.
 * Two custom-scheme URLs close the screen: the upgrade one also sets RESULT_OK. The page is
 * reloaded on every onStart.
 */
package ch.beekeeper.sdk.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import ch.beekeeper.sdk.core.network.HttpHeaderBuilder
import ch.beekeeper.sdk.core.utils.extensions.isExternalUrl
import ch.beekeeper.sdk.core.utils.extensions.isWebUrl
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.WebView
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.network.SlowConnectionBubbleHelper
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import kotterknife.bindView

class AnnouncementActivity : BaseWebViewActivity() {

    /**
     * Read lazily from extras; onCreate checks the key first and finishes when it is absent.
     */
    private val url: String by bindExtra(EXTRA_URL)

    private val slowConnectionBubbleContainer: ComposeView by bindView(R.id.slow_connection_bubble_container)

    /**
     * Lazy, so it is built on first use in setupSlowConnectionBubble, after setContentView has
     * inflated the views that bindView looks up.
     */
    private val slowConnectionBubbleHelper by lazy {
        SlowConnectionBubbleHelper(
            this,
            webView,
            slowConnectionBubbleContainer,
        )
    }

    override val hasTransparentStatusBar = false

    override val statusBarColor: Int
        get() = color(R.color.background_white)

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.announcement_activity)

        // If there is no url, there is nothing to show - close activity
        if (!extras.containsKey(EXTRA_URL)) {
            // Returning skips the web view setup; a finish from onCreate also goes straight to
            // onDestroy, so onStart and loadUrl do not run.
            finish()
            return
        }

        // When this check fails, nothing is attached and loadUrl also returns early.
        if (isWebViewAvailable(this)) {
            setupWebView()
            setupSlowConnectionBubble()
        }
    }

    private fun setupWebView() {
        // The web view is handed to destroyer so it is released in onDestroy.
        destroyer.own(webView)

        // Owned by restarter, so both subscriptions are live only between onStart and onStop.
        restarter.own(
            RestarterUtil.attach(webView.loadingStates) { loading ->
                if (loading) showLoading() else hideLoading()
            }
        )

        restarter.own(
            RestarterUtil.attach(webView.urlEvents) { event ->
                if (event is WebView.UrlEvent.Failed) showErrorDialog()
            }
        )

        // Returning true marks the URL as handled here; false lets the web view load it itself.
        webView.interceptor = { uri ->
            when {
                // Check if this is an upgrade action url
                uri.toString() == UPGRADE_ACTION -> {
                    // Return an OK signal to the parent activity that an app upgrade is required
                    setResult(RESULT_OK)
                    finish()
                    true
                }

                // Check if this is an announcement dismissal action url
                uri.toString() == DISMISS_ACTION -> {
                    // Simply finish the activity
                    finish()
                    true
                }

                // Open internal beekeeper web urls in the webview, open everything else in its respective app/webview
                uri.isWebUrl() && !uri.isExternalUrl() -> false

                // Otherwise open the link in its respective app/webview
                else -> {
                    // Every other link goes to LinkHandler.
                    LinkHandler.handle(context, uri)
                    true
                }
            }
        }
    }

    private fun setupSlowConnectionBubble() {
        slowConnectionBubbleHelper.setup()
    }

    private fun showErrorDialog() {
        // Retry calls loadUrl again; cancel closes the screen.
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.error_connection_generic)
            .setPositiveButton(R.string.btn_retry) { _, _ -> loadUrl() }
            .setNegativeButton(R.string.btn_cancel) { _, _ -> finish() }

        dialog.showIfPossible()
    }

    override fun onStart() {
        super.onStart()
        // Reloads each time the activity becomes visible, including after returning from another
        // screen.
        loadUrl()
    }

    private fun loadUrl() {
        if (!isWebViewAvailable(this)) return

        // Headers are rebuilt for every load and sent together with the URL.
        val headers = HttpHeaderBuilder(context)
            .build()
        webView.loadUrl(url, headers)
    }

    class IntentBuilder(url: String) : ActivityIntentBuilder(AnnouncementActivity::class.java) {
        init {
            // Stored under the same key that onCreate checks and that url reads.
            intent.putExtra(EXTRA_URL, url)
        }
    }

    companion object {
        private const val EXTRA_URL = "ch.beekeeper.sdk.ui.activities.AnnouncementActivity.url"
        private const val DISMISS_ACTION = "beekeeper://announcement-dismiss"
        private const val UPGRADE_ACTION = "beekeeper://upgrade"
    }
}
