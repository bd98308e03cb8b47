/*
 * Extends the Android WebView to load pages while tracking loading, failure and slow-connection
 * state, and exposes that state to callers as Rx streams. Each loadUrl call resets the shared
 * fields retryCount, failed and visibility, then starts a slow-connection timer. The WebViewClient
 * callbacks later mark the load as failed, retry it or finish it, and emit UrlEvent values. The
 * view is shown again only when onPageFinished runs without an earlier failure. Callers should
 * call destroy so that the destroyer disposes pending dialog and timer subscriptions and runs its
 * owned actions.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.util.AttributeSet
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.ConsoleMessage.MessageLevel
import android.webkit.HttpAuthHandler
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView as AndroidWebView
import android.webkit.WebViewClient

import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.extensions.logWarn
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.CommonDialogs
import ch.beekeeper.sdk.ui.utils.BlobUrlDownloadManager
import ch.beekeeper.sdk.ui.utils.CookieHelper
import ch.beekeeper.sdk.ui.utils.SnackbarUtil
import ch.beekeeper.sdk.ui.utils.SslCertificates
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.isVisible

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.io.IOException
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.net.ssl.SSLException

import kotlin.time.DurationUnit
import kotlin.time.toDuration

class WebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AndroidWebView(context, attrs), Destroyable {

    @Inject
    lateinit var connectivityService: ConnectivityService

    @Inject
    lateinit var userSession: UserSession

    /**
     * When true, a 401 response is ignored by onReceivedHttpError, so it neither marks the load as
     * failed nor emits a Failed event.
     */
    var disableAuthErrorHandling = false

    /**
     * Consulted first for every navigation in shouldOverrideUrlLoading; returning true consumes
     * the URL, so the WebView does not load it.
     */
    var interceptor: ((Uri) -> Boolean)? = null
    /**
     * Returns whether it took charge of the chooser; if so, it must later pass the selected URIs
     * to handleFileChooserResult, which completes the stored callback.
     */
    var fileChooserHandler: ((WebChromeClient.FileChooserParams?) -> Boolean)? = null

    private val destroyer = Destroyer()

    var isLoading = false
        /**
         * Emits only on an actual change, so subscribers never see repeated values. The subject
         * stays empty until the first change, because the initial false is never pushed.
         */
        private set(value) {
            if (field != value) {
                loadingStatesSubject.onNext(value)
                field = value
            }
        }
    private val loadingStatesSubject = BehaviorSubject.create<Boolean>()
    val loadingStates: Observable<Boolean> = loadingStatesSubject

    var hasSlowConnection = false
        /**
         * Same change-only rule as isLoading; this is set to true only by the slow-connection
         * timer and reset by cancelSlowConnectionCountDown.
         */
        private set(value) {
            if (field != value) {
                slowConnectionStatesSubject.onNext(value)
                field = value
            }
        }
    private val slowConnectionStatesSubject = BehaviorSubject.create<Boolean>()
    val slowConnectionStates: Observable<Boolean> = slowConnectionStatesSubject

    private val urlEventsSubject = PublishSubject.create<UrlEvent>()
    val urlEvents: Observable<UrlEvent> = urlEventsSubject

    private val titleSubject = BehaviorSubject.create<Optional<String>>()
    val title: Observable<Optional<String>> = titleSubject

    /**
     * Non-null while a timer is pending; startSlowConnectionCountDown uses this to ensure there is
     * at most one timer at a time.
     */
    private var slowConnectionCountDown: Destroyable? = null
    private var retryCount = 0
    /**
     * Set by any main-frame error during the current load and cleared by onStartLoadingNewUrl;
     * onPageFinished reads it to decide visibility and success.
     */
    private var failed = false
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    init {
        context.provideUIComponent().inject(this)

        setDownloadListener { url, _, _, mimeType, _ ->
            if (url.startsWith("blob")) {
                try {
                    downloadFileFromBlobUrl(url, mimeType)
                } catch (e: IOException) {
                    logException(e)
                    SnackbarUtil.show(this, R.string.error_file_download_failed)
                }
            } else {
                logWarn("URLs different than BLOB are not supported yet")
            }
        }
        // Registered under the same name that BlobUrlDownloadManager uses, so page scripts can
        // call into it during a blob download.
        addJavascriptInterface(BlobUrlDownloadManager(context), "BlobUrlDownloadManager")

        webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: AndroidWebView, url: String, favicon: Bitmap?) {
                // loadUrl already sets isLoading, so this branch only logs navigations the page
                // starts by itself, such as link clicks.
                if (isLoading) {
                    return
                }
                isLoading = true
                logInfo("Loading web page: $url")
            }

            override fun onReceivedError(view: AndroidWebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Sub-resource errors are ignored; only a main-frame failure marks the page as
                // failed. Any later onPageFinished then emits Loaded with success false.
                if (request?.isForMainFrame == true && error != null) {
                    logException(RuntimeException("Error while loading web page: ${request.url}, ${error.errorCode}, ${error.description}"))
                    failed = true
                    isLoading = false
                }
            }

            override fun onReceivedHttpError(view: AndroidWebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                if (request != null && errorResponse != null) {
                    logInfo("Received http error: ${errorResponse.statusCode} ${request.url}")
                }
                if (disableAuthErrorHandling && errorResponse?.statusCode == 401) {
                    logWarn("Auth error handling is disabled, ignoring error")
                    return
                }
                // Sub-resource HTTP errors are only logged; a main-frame error also stops the
                // slow-connection timer and reports Failed with the status code.
                if (request?.isForMainFrame == true) {
                    failed = true
                    isLoading = false
                    cancelSlowConnectionCountDown()
                    urlEventsSubject.onNext(UrlEvent.Failed(request.url?.toString(), errorResponse?.reasonPhrase, errorResponse?.statusCode))
                }
            }

            override fun onPageFinished(webView: AndroidWebView, url: String) {
                // Failure paths already cancel the timer, so it only needs cancelling here for a
                // successful load.
                if (!failed) {
                    cancelSlowConnectionCountDown()
                }
                isLoading = false
                isVisible = !failed
                urlEventsSubject.onNext(UrlEvent.Loaded(url, webView.title, !failed))
                requestFocus(View.FOCUS_DOWN)

                CookieHelper.persistCookies()

                logInfo("Web page finished loading: $url")
            }

            @Suppress("OVERRIDE_DEPRECATION")
            override fun onReceivedError(view: AndroidWebView, errorCode: Int, description: String, failingUrl: String) {
                isLoading = false

                if (shouldRetry(errorCode)) {
                    logInfo("Web page failed to load, retrying now: ${this@WebView.url}, $errorCode, $description")
                    retryCount++
                    this@WebView.postDelayed({
                        val count = retryCount
                        loadUrl(failingUrl)
                        retryCount = count
                    }, RETRY_DELAY.inWholeMilliseconds)
                    return
                }

                failed = true
                logException(RuntimeException("Error while loading web page: $failingUrl, $errorCode, $description"))
                cancelSlowConnectionCountDown()
                urlEventsSubject.onNext(UrlEvent.Failed(failingUrl, description, errorCode))
            }

            private fun shouldRetry(errorCode: Int): Boolean {
                // A retry happens only while connected and only for error codes that suggest a
                // transient network problem; other errors fail at once.
                return retryCount < MAX_RETRY_COUNT
                        && connectivityService.isConnected
                        && setOf(ERROR_CONNECT, ERROR_HOST_LOOKUP, ERROR_IO, ERROR_TIMEOUT, ERROR_UNKNOWN).contains(errorCode)
            }

            @Suppress("OVERRIDE_DEPRECATION")
            override fun shouldOverrideUrlLoading(view: AndroidWebView, url: String): Boolean {
                // Returning true cancels the WebView's own load of url.
                return interceptor?.invoke(Uri.parse(url)) == true || interceptBackLink(url)
            }

            /**
             * Goes back in history instead of loading [url] when it is the URL of the previous history entry.
             */
            private fun interceptBackLink(url: String): Boolean {
                if (canGoBack()) {
                    copyBackForwardList().apply {
                        val backIndex = currentIndex - 1
                        // Example: with history [A, B] and current index 1, a link to A gives
                        // backIndex 0 with a matching URL, so goBack is used instead of pushing a
                        // new A entry.
                        if (backIndex in 0..<size && url == getItemAtIndex(backIndex).url) {
                            goBack()
                            return true
                        }
                    }
                }
                return false
            }

            override fun onReceivedSslError(view: AndroidWebView, handler: SslErrorHandler, error: SslError) {
                logInfo("SSL Error while loading web page")
                // Proceeds only when the primary error is SSL_INVALID and the certificate bytes
                // exactly match the SslCertificates.CLOUDFRONT_SSL_CERTIFICATE constant; any other
                // error falls through to the default handling.
                if (error.primaryError == SslError.SSL_INVALID && SslCertificates.toByteArray(error.certificate).contentEquals(SslCertificates.CLOUDFRONT_SSL_CERTIFICATE)) {
                    handler.proceed()
                } else {
                    // A date error is not reported as a page failure, but it still reaches super
                    // below, whose default handling cancels the request.
                    if (error.primaryError != SslError.SSL_DATE_INVALID) {
                        failed = true
                        urlEventsSubject.onNext(UrlEvent.Failed(error.url, error.toString()))
                    }

                    cancelSlowConnectionCountDown()
                    super.onReceivedSslError(view, handler, error)

                    logException(SSLException(error.toString()))
                }
            }

            override fun onReceivedHttpAuthRequest(
                view: AndroidWebView?,
                handler: HttpAuthHandler,
                host: String?,
                realm: String?
            ) {
                // Success passes the entered credentials; an error or a dismissal without a value
                // cancels the request, so the handler is always resolved once the dialog ends.
                CommonDialogs.showPasswordDialog(context).subscribe(
                    { handler.proceed(it.first, it.second) },
                    {
                        logException(it)
                        handler.cancel()
                    },
                    {
                        handler.cancel()
                    }
                ).ownedBy(destroyer)
            }
        }

        webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: AndroidWebView?, title: String?) {
                // A null title is wrapped rather than skipped, so subscribers can tell when the
                // page has no title.
                titleSubject.onNext(Optional(title))
            }

            override fun onJsAlert(view: AndroidWebView, url: String?, message: String, result: JsResult): Boolean {
                handleDialogResult(CommonDialogs.showMessageDialog(context, message), result)
                return true
            }

            override fun onJsConfirm(view: AndroidWebView, url: String?, message: String, result: JsResult): Boolean {
                handleDialogResult(CommonDialogs.showConfirmDialog(context, message), result)
                return true
            }

            // Each JsResult must be either confirmed or cancelled. A dialog value confirms it,
            // while an error or empty completion cancels it, and the subscription is disposed
            // along with the destroyer.
            private fun handleDialogResult(dialogResult: Maybe<Unit>, result: JsResult) {
                dialogResult.subscribe(
                    { result.confirm() },
                    {
                        logException(it)
                        result.cancel()
                    },
                    {
                        result.cancel()
                    }
                ).ownedBy(destroyer)
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                // Forwards page console output into the app log at the matching level; TIP and LOG
                // levels fall through to info.
                when (consoleMessage.messageLevel()) {
                    MessageLevel.ERROR -> logError(consoleMessage.message())
                    MessageLevel.WARNING -> logWarn(consoleMessage.message())
                    MessageLevel.DEBUG -> logDebug(consoleMessage.message())
                    else -> logInfo("${consoleMessage.message()}")
                }
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onShowFileChooser(
                webView: AndroidWebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // The callback is kept so that handleFileChooserResult can complete it later; with
                // no handler, false tells the WebView the chooser was not shown.
                fileChooserCallback = filePathCallback
                return fileChooserHandler?.invoke(fileChooserParams) ?: false
            }
        }

        setBackgroundColor(Color.TRANSPARENT)

        with(settings) {
            // Caching is disabled, JavaScript is enabled for pages and the blob download script,
            // and file and content access is turned off.
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
            saveFormData = false
            allowContentAccess = false
            allowFileAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }

        CookieHelper.setCookiesForTenant(context, userSession)

        // Registered with the destroyer so that cookies are persisted again when the view is
        // destroyed.
        destroyer.own { CookieHelper.persistCookies() }

        // Stays hidden until a page has finished loading
        isVisible = false
    }

    override fun loadUrl(url: String) {
        logInfo("Start loading URL: $url")
        super.loadUrl(url)
        // The state reset runs after super.loadUrl, so isLoading is already true by the time the
        // new page's onPageStarted arrives.
        onStartLoadingNewUrl()
    }

    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
        logInfo("Start loading URL: $url")
        super.loadUrl(url, additionalHttpHeaders)
        onStartLoadingNewUrl()
    }

    private fun onStartLoadingNewUrl() {
        // Starts every new load with zero retries and no failure, and keeps the view hidden until
        // onPageFinished decides whether to show it.
        retryCount = 0
        failed = false
        isVisible = false
        isLoading = true
        startSlowConnectionCountDown()
    }

    private fun cancelSlowConnectionCountDown() {
        // Disposes the pending timer so it cannot set hasSlowConnection later, and clears the flag
        // for the next load.
        slowConnectionCountDown?.destroy()
        slowConnectionCountDown = null
        hasSlowConnection = false
    }

    private fun startSlowConnectionCountDown() {
        if (slowConnectionCountDown != null) {
            return
        }

        slowConnectionCountDown = Observable.timer(
            SLOW_CONNECTION_TIMEOUT.inWholeMilliseconds,
            TimeUnit.MILLISECONDS
        ).subscribe {
            // After ten seconds without a finish or failure, the load is flagged as slow only when
            // a connection exists, since offline is treated as a different state.
            if (connectivityService.isConnected) {
                logInfo("Slow connection detected")
                hasSlowConnection = true
            }
        }.ownedBy(destroyer)
    }

    fun handleFileChooserResult(uris: Array<Uri>?) {
        // Passing null tells the WebView that the selection was cancelled.
        fileChooserCallback?.onReceiveValue(uris)
    }

    override fun destroy() {
        super.destroy()
        // Disposes dialog and timer subscriptions after the WebView itself is torn down.
        destroyer.destroy()
    }

    private fun downloadFileFromBlobUrl(url: String, mimeType: String) {
        val javascript = BlobUrlDownloadManager.startDownloadingFileFromBlobUrl(url, mimeType)
        // The script runs in the current page; its result is ignored because the download proceeds
        // through the JavaScript interface.
        evaluateJavascript(javascript) {}
    }

    /**
     * Events on urlEvents: Loaded is emitted from onPageFinished with its success flag, and Failed
     * from main-frame HTTP, legacy network and SSL errors.
     */
    sealed class UrlEvent(val url: String?) {

        /**
         * Parsed on each access; it is null when url is null.
         */
        val uri
            get() = url?.toUri()

        class Loaded(
            url: String?,
            val title: String? = null,
            val success: Boolean = false
        ) : UrlEvent(url)

        class Failed(
            url: String?,
            val description: String? = null,
            val errorCode: Int? = null,
        ) : UrlEvent(url)
    }

    companion object {
        /**
         * Used by shouldRetry: at most two delayed retries of a failing load, each one second
         * after its error.
         */
        private const val MAX_RETRY_COUNT = 2
        private val RETRY_DELAY = 1.toDuration(DurationUnit.SECONDS)
        private val SLOW_CONNECTION_TIMEOUT = 10.toDuration(DurationUnit.SECONDS)
    }
}
