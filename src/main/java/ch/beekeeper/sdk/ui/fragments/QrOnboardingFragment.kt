/*
 * Loads a QR onboarding web page for one user from the tenant's base URL with an authorization
 * header, and shows loading, error and slow-connection feedback. onViewCreated subscribes to the
 * web view's loading and URL event streams through viewRestarter and sets up the slow connection
 * bubble. onStart calls loadUrl, so the page loads again each time the fragment starts. When
 * loading fails, a dialog offers Retry, which calls the same loadUrl, or Cancel, which calls
 * finish. The user id comes from the arguments bundle filled by Builder.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import ch.beekeeper.sdk.core.network.HttpHeaderBuilder
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.WebView
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.network.SlowConnectionBubbleHelper
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import kotterknife.bindView

internal class QrOnboardingFragment : BaseWebViewFragment() {

    companion object {
        private const val ARG_USER_ID = "user_id"
        private const val URL_PATH = "qr-onboarding"
    }

    private val userId by bindArgument<String>(ARG_USER_ID)

    override val layoutResource = R.layout.qr_onboarding_fragment

    private val slowConnectionBubbleContainer: ComposeView by bindView(R.id.slow_connection_bubble_container)

    /**
     * Created for each view because viewLifecycleOwner and the bound views exist only after the view is created.
     * It is assigned in onViewCreated.
     */
    private lateinit var slowConnectionBubbleHelper: SlowConnectionBubbleHelper

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a usable web view none of the subscriptions or the bubble are set up; loadUrl
        // repeats this check on its own.
        if (!isWebViewAvailable()) return

        destroyer.own(webView)

        // Subscriptions are owned by viewRestarter, which ties them to the view. The isAdded check
        // keeps a late loading event from updating the UI after the fragment is detached.
        viewRestarter.own(
            RestarterUtil.attach(webView.loadingStates) { isLoading ->
                if (isAdded) {
                    if (isLoading) {
                        showLoading()
                    } else {
                        hideLoading()
                    }
                }
            }
        )

        // Only Failed URL events react here; every other event type is ignored.
        viewRestarter.own(
            RestarterUtil.attach(webView.urlEvents) { event ->
                if (event is WebView.UrlEvent.Failed) {
                    showError()
                }
            }
        )

        setupSlowConnectionBubble()
    }

    private fun setupSlowConnectionBubble() {
        slowConnectionBubbleHelper =
            SlowConnectionBubbleHelper(viewLifecycleOwner, webView, slowConnectionBubbleContainer)
        slowConnectionBubbleHelper.setup()
    }

    private fun showError() {
        // requireContext would throw once the fragment is detached, so a failure arriving then
        // shows no dialog.
        if (!isAdded) return
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.error_failed_to_generate_qr_code)
            .setPositiveButton(R.string.btn_retry) { _, _ -> loadUrl() }
            .setNegativeButton(R.string.btn_cancel) { _, _ -> finish() }
            .showIfPossible()
    }

    override fun onStart() {
        super.onStart()
        // Loading in onStart rather than onViewCreated means the page reloads whenever the
        // fragment comes back to the foreground.
        loadUrl()
    }

    private fun loadUrl() {
        if (!isWebViewAvailable()) return

        // Builds <base>/qr-onboarding/<userId>: appendEncodedPath adds the constant as it is,
        // while appendPath percent-encodes the user id, so "a b" becomes "a%20b".
        val url = BeekeeperUrls.getBaseUrl(apiCredentials.domainName, apiCredentials.https)
            .buildUpon()
            .appendEncodedPath(URL_PATH)
            .appendPath(userId)
            .build()
            .toString()
        // Sends the API token as the Authorization header so the page loads for the signed-in
        // account.
        val headers = HttpHeaderBuilder(requireContext())
            .authorization(apiCredentials.token)
            .build()
        webView.loadUrl(url, headers)
    }

    /**
     * The user id is stored under ARG_USER_ID, which the userId delegate reads back after the
     * fragment is created.
     */
    class Builder(userId: String) : FragmentBuilder<QrOnboardingFragment> {
        private val arguments: Bundle = Bundle()

        init {
            arguments.putString(ARG_USER_ID, userId)
        }

        override fun build(): QrOnboardingFragment =
            QrOnboardingFragment().apply {
                arguments = this@Builder.arguments
            }
    }


}
