/*
 * Runs a hidden WebView as a small state machine on the main thread. init schedules load, and load
 * builds the view, the optional bridge and a timeout job; then the page client or the timeout ends
 * the load. endLoad is the one gate to the outcome callbacks and is guarded by loadEnded. destroy
 * sets that flag too, so no callback fires after it. The flags are touched only in coroutines on
 * Dispatchers.Main and in WebView client callbacks, which also arrive on the main thread, so they
 * need no locking.
 */
package ch.beekeeper.sdk.ui.domains.offline

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import ch.beekeeper.clients.shared.sdk.components.offline.OfflineModeSyncTag
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.domains.config.dbmodels.UserRealmModel
import ch.beekeeper.sdk.core.network.HttpHeaderBuilder
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.encryption.EncryptionKeyHelper
import ch.beekeeper.sdk.core.utils.extensions.detachFromRealm
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.extensions.logWarn
import ch.beekeeper.sdk.core.utils.extensions.toAbsolute
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.controllers.UserController
import ch.beekeeper.sdk.ui.webviews.BeekeeperBridge
import ch.beekeeper.sdk.ui.webviews.BridgeEvent
import ch.beekeeper.sdk.ui.webviews.injectBridge
import ch.beekeeper.sdk.ui.webviews.injectBridgeEventsSink
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration

/**
 * A WebView that is never shown, used to run the offline web content (the forms pages) in the
 * background: it loads [url] with the user's authorization and, with [withBridge], the app's
 * JavaScript bridge, whose async responses go to [asyncResponseEmitter].
 *
 * Exactly one of [onSuccess], [onError] and [onTimeout] is called: when the page finished
 * loading, when it failed to load (or there is no page to load), or when it took longer than
 * [maxLoadingTime]. The WebView lives on the main thread until [destroy].
 */
@SuppressLint("SetJavaScriptEnabled")
internal class InvisibleWebViewHolder(
    private val context: Context,
    private val scope: CoroutineScope,
    private val withBridge: Boolean,
    private val userSession: UserSession,
    private val preferences: UserPreferences,
    private val asyncResponseEmitter: MutableSharedFlow<BridgeEvent.AsyncResponseEvent>?,
    private val colors: BeekeeperColors,
    private val url: String? = null,
    private val onSuccess: () -> Unit,
    private val onError: () -> Unit,
    private val maxLoadingTime: Duration,
    private val onTimeout: () -> Unit,
) {
    private var webView: WebView? = null
    private var bridgeEvents: Disposable? = null
    private var timeoutJob: Job? = null
    /**
     * Set by the first endLoad and by destroy; every later success, error or timeout is then
     * ignored.
     */
    private var loadEnded = false
    /**
     * Checked by work launched on the main thread that may run after destroy, such as queued
     * scripts.
     */
    private var destroyed = false

    init {
        // A WebView has to be built and used on the main thread, while the holder may be created
        // on any thread.
        scope.launch(Dispatchers.Main) { load() }
    }

    private fun load() {
        if (destroyed) return
        // A given url wins; otherwise the tenant's blank forms page is used, and with no tenant at
        // all the load fails at once.
        val pageUrl = url ?: formsBlankPageUrl()
        if (pageUrl == null) {
            logWarn(OfflineModeSyncTag, "No tenant to load the offline content from")
            endLoad(onError)
            return
        }
        val view = WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = LoadingClient()
        }
        webView = view
        // Attached before loadUrl, so the bridge is in place for the first page.
        if (withBridge) attachBridge(view)
        // The token is read once here; a later session change does not reach these headers.
        val headers = HttpHeaderBuilder(context)
            .userAgent()
            .authorization(currentCredentialsToken())
            .hybridMode()
            .build()
        // E.g. with maxLoadingTime at 30 seconds and the page finished after 12, endLoad cancels
        // this job and only onSuccess runs; destroy also cancels it.
        timeoutJob = scope.launch(Dispatchers.Main) {
            delay(maxLoadingTime)
            logWarn(OfflineModeSyncTag, "Loading $pageUrl took longer than $maxLoadingTime")
            endLoad(onTimeout)
        }
        logInfo(OfflineModeSyncTag, "Loading $pageUrl in the background")
        view.loadUrl(pageUrl, headers)
    }

    private fun attachBridge(view: WebView) {
        val tenantConfig = preferences.tenantConfigJson
        // Without the tenant config the page still loads, but without the bridge, so no async
        // responses reach the emitter.
        if (tenantConfig == null) {
            logError(OfflineModeSyncTag, "Cannot set up the bridge without the tenant config")
            return
        }
        val bridge = BeekeeperBridge(
            context = context,
            jsonArgument = tenantConfig,
            colors = colors,
            apiToken = currentCredentialsToken(),
            encryptionKeyHelper = EncryptionKeyHelper(context),
            setupBridgeUserFn = ::currentUser,
            setupBridgeCallbackFn = ::evaluateJavascript,
        )
        view.injectBridge(bridge)
        // Only async responses are forwarded, using tryEmit, which never suspends; an event the
        // flow can neither deliver nor buffer is lost.
        bridgeEvents = bridge.events.subscribe { event ->
            if (event is BridgeEvent.AsyncResponseEvent) asyncResponseEmitter?.tryEmit(event)
        }
    }

    /**
     * Runs [script] in the loaded page; [resultCallback] gets the script's value as JSON. Scripts
     * after [destroy] are dropped.
     */
    fun evaluateJavascript(script: String, resultCallback: ((String) -> Unit)? = null) {
        scope.launch(Dispatchers.Main) {
            // A script sent before load has created the view is dropped with a warning, not
            // queued.
            val view = webView
            if (destroyed || view == null) {
                logWarn(OfflineModeSyncTag, "No page to run the script in")
                return@launch
            }
            view.evaluateJavascript(script) { result -> resultCallback?.invoke(result) }
        }
    }

    fun destroy() {
        // Launched so that the teardown happens on the main thread, where the view and the flags
        // are used.
        scope.launch(Dispatchers.Main) {
            destroyed = true
            // Setting loadEnded as well keeps a client callback that is still pending from firing
            // an outcome after destroy.
            loadEnded = true
            timeoutJob?.cancel()
            bridgeEvents?.dispose()
            webView?.apply {
                stopLoading()
                removeJavascriptInterface(BeekeeperBridge.JS_INTERFACE_NAME)
                destroy()
            }
            webView = null
        }
    }

    private fun endLoad(callback: () -> Unit) {
        // The first caller wins: e.g. once the timeout has called onTimeout, a late onPageFinished
        // returns without calling onSuccess.
        if (loadEnded) return
        loadEnded = true
        timeoutJob?.cancel()
        callback()
    }

    private fun currentCredentialsToken(): String =
        if (userSession.isAuthenticatedForApi) userSession.apiCredentials.token else ""

    /**
     * The signed-in credentials come first, else the default ones if they name a domain; with
     * neither, the result is null and load ends with onError.
     */
    private fun formsBlankPageUrl(): String? = userSession.run {
        (if (isAuthenticatedForApi) apiCredentials else defaultApiCredentials.takeIf { it.domainName.isNotEmpty() })
            ?.let { credentials -> UrlRepository.formsBlankPageUrl().toAbsolute(credentials.domainName, credentials.https) }
            ?.toString()
    }

    /**
     * detachFromRealm runs inside use, before the controller is closed; with no current user, an
     * empty UserRealmModel is returned.
     */
    private fun currentUser(): UserRealmModel =
        UserController(context).use { controller ->
            controller.currentUser.item?.detachFromRealm() ?: UserRealmModel()
        }

    private inner class LoadingClient : WebViewClient() {
        /**
         * Marks a main-frame failure of the current page so that its onPageFinished does not
         * report success; cleared when a page starts.
         */
        private var failed = false

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            failed = false
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            // Failing images, scripts and other subresources are ignored; only the main document
            // decides the outcome.
            if (request.isForMainFrame) {
                logError(OfflineModeSyncTag, "Failed to load ${request.url}: ${error.errorCode} ${error.description}")
                failed = true
                endLoad(onError)
            }
        }

        /**
         * Covers status errors such as a 401 on the main page, which would otherwise still reach
         * onPageFinished as a success.
         */
        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            if (request.isForMainFrame) {
                logError(OfflineModeSyncTag, "Failed to load ${request.url}: HTTP ${errorResponse.statusCode}")
                failed = true
                endLoad(onError)
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            if (failed || loadEnded) return
            // The events sink is injected only after a successful load.
            if (withBridge) view.injectBridgeEventsSink()
            endLoad(onSuccess)
        }
    }
}
