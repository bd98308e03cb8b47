/*
 * Opens a single page in the web view supplied by WebViewFragment, built from a Uri and optional
 * flags in the arguments bundle. A page title travels inside the Uri as a query parameter: it is
 * read as the initial title and stripped before the Uri is made absolute against the API domain
 * and loaded. The page is loaded once, in the first onStart, and the title then follows bridge
 * events and, for embedded pages outside the whitelisted domains, the web view's own title.
 */
package ch.beekeeper.sdk.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.view.View
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import ch.beekeeper.sdk.core.utils.extensions.toAbsolute
import ch.beekeeper.sdk.core.utils.extensions.withoutQueryParameter
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.webviews.BridgeEvent
import kotterknife.bindView

open class InternalBrowserFragment: WebViewFragment() {

    private val initialUriArg: Uri by bindArgument(ARG_URI)
    /**
     * Both flags default to false when the Builder did not set them.
     */
    private val forceWebNavigation: Boolean by bindArgument(ARG_FORCE_WEB_NAVIGATION, false)
    private val isEmbedded: Boolean by bindArgument(ARG_EMBEDDED, false)

    /**
     * For an argument like /page?bkpr_title=News, the loaded Uri has no bkpr_title parameter and
     * is made absolute with the credentials' domain and scheme, with HTTPS forced where
     * forceHttpsIfNeeded requires it.
     */
    override val initialUri: Uri by lazy {
        BeekeeperUrls.forceHttpsIfNeeded(
            initialUriArg
                .toAbsolute(apiCredentials.domainName, apiCredentials.https)
                .withoutQueryParameter(WEBVIEW_TITLE_ARG)
        )
    }

    private val initialTitle: String by lazy {
        initialUriArg.getQueryParameter(WEBVIEW_TITLE_ARG).orEmpty()
    }

    override val layoutResource: Int = R.layout.internal_browser_fragment

    private val progressBar: ThemedSmoothProgressBar by bindView(R.id.progress_bar)

    /**
     * Guards against loading the initial Uri more than once across onStart calls.
     */
    private var initialized = false

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = initialTitle
        setConfigParameters(forceWebNavigation, isEmbedded)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Don't reload the page when the view is restored from a saved state
        if (savedInstanceState != null) {
            initialized = true
        }

        progressBar.attachLoadingIndicator(loadingIndicator)
        observeTitleChangesIfNeeded()
    }

    // Observe title changes only if the fragment is embedded and the initial url doesn't have a whitelisted domain.
    private fun observeTitleChangesIfNeeded() {
        if (isEmbedded && !isWhiteListedUrl(initialUri))
            webView.title.observe(viewLifecycleOwner) { title = it.value.orEmpty() }
    }

    override fun onStart() {
        super.onStart()
        // Only the first start loads the page; later starts, and starts after a restored view,
        // keep the web view's current page.
        if (!initialized) {
            initialized = true
            loadUrl(initialUri)
        }
    }

    override fun handleBridgeEvent(event: BridgeEvent) {
        when (event) {
            is BridgeEvent.TitleChangeEvent -> title = event.title
            is BridgeEvent.CloseEvent -> closePage()
            else -> super.handleBridgeEvent(event)
        }
    }

    private fun closePage() {
        activity?.let {
            // Skips finish when the activity is already finishing, so a repeated close event has
            // no effect.
            if (!it.isFinishing) finish()
        }
    }

    class Builder(private var uri: Uri) : FragmentBuilder<InternalBrowserFragment> {
        private val arguments = Bundle()

        fun title(title: String) = apply {
            // The title is stored as a query parameter on the Uri itself, which initialTitle later
            // reads back.
            uri = uri.buildUpon().appendQueryParameter(WEBVIEW_TITLE_ARG, title).build()
        }

        fun forceWebNavigation(force: Boolean) = apply { arguments.putBoolean(ARG_FORCE_WEB_NAVIGATION, force) }

        fun setEmbedded(isEmbedded: Boolean) = apply { arguments.putBoolean(ARG_EMBEDDED, isEmbedded) }

        override fun build(): InternalBrowserFragment {
            // The Uri is written into the arguments only here, so title calls made after build do
            // not reach a fragment already built.
            return InternalBrowserFragment().apply { arguments = this@Builder.arguments.apply {
                putParcelable(ARG_URI, uri)
            } }
        }
    }

    companion object {
        private const val ARG_URI = "uri"
        private const val WEBVIEW_TITLE_ARG = "bkpr_title"
        private const val ARG_FORCE_WEB_NAVIGATION = "forceWebNavigation"
        private const val ARG_EMBEDDED = "isEmbedded"
    }
}
