/*
 * Runs a login flow inside a WebView and turns a successful web login into a stored account.
 * onCreate loads either the URL passed in the intent or a default login URL built from the
 * session's default credentials. The WebView interceptor sorts each navigation: authentication
 * callbacks go to tryFinishingLogin, QR requests open the scanner, secure token exchanges and
 * external links go to LinkHandler, and same-site pages load normally. A valid authentication is
 * stored in a coroutine tracked by loadingIndicator, which can switch accounts first, and then
 * ActivityAuthManager takes over and calls back onAuthProcessStarted and onUserAuthenticated.
 * WebView loading and the login job together drive a StateFlow that swaps the spinner and the
 * WebView, and the public tenant config fetched for each Beekeeper domain sets whether the WebView
 * handles SSO auth errors.
 */
package ch.beekeeper.sdk.ui.authentication

import android.net.Uri
import android.os.Bundle
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceSpanStatusType
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType
import ch.beekeeper.clients.shared.sdk.utils.performance.transactions.AccountLogin
import ch.beekeeper.sdk.core.authentication.BeekeeperAuthentication
import ch.beekeeper.sdk.core.authentication.SecureAuthentication
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.authentication.model.AccountExitReason
import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.authentication.model.ApiCredentials
import ch.beekeeper.sdk.core.authentication.model.Authentication
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.domains.config.usecases.FetchPublicTenantConfigUseCase
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.network.HttpHeaderBuilder
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.FeatureFlags.Companion.BooleanFeatureFlag
import ch.beekeeper.sdk.core.utils.FeatureFlags.Companion.FlagValue
import ch.beekeeper.sdk.core.utils.coroutines.JobQueue
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.extensions.isExternalUrl
import ch.beekeeper.sdk.core.utils.extensions.isHttps
import ch.beekeeper.sdk.core.utils.extensions.isWebUrl
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.Activity
import ch.beekeeper.sdk.ui.activities.ActivityAuthManager
import ch.beekeeper.sdk.ui.activities.ActivityAuthManagerFactory
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.ActivityNotProtectedByPinCode
import ch.beekeeper.sdk.ui.activities.ActivityTransitionType
import ch.beekeeper.sdk.ui.activities.BaseWebViewActivity
import ch.beekeeper.sdk.ui.activities.QrReaderActivity
import ch.beekeeper.sdk.ui.activities.TrampolineActivity
import ch.beekeeper.sdk.ui.authentication.dialog.NonSSOLoginDialogConfig
import ch.beekeeper.sdk.ui.authentication.usecases.CanAllowSkippingSSOLoginUseCase
import ch.beekeeper.sdk.ui.authentication.usecases.DeleteAccountUseCase
import ch.beekeeper.sdk.ui.authentication.usecases.LoadLastLoggedInAccountUseCase
import ch.beekeeper.sdk.ui.authentication.usecases.LoadUserSessionUseCase
import ch.beekeeper.sdk.ui.authentication.usecases.StoreAccountUseCase
import ch.beekeeper.sdk.ui.authentication.usecases.SwitchAccountUseCase
import ch.beekeeper.sdk.ui.authentication.usecases.TrackMultiLoginAccountAddedUseCase
import ch.beekeeper.sdk.ui.customviews.Illustration
import ch.beekeeper.sdk.ui.customviews.ThemedButton
import ch.beekeeper.sdk.ui.customviews.ThemedFloatingActionButton
import ch.beekeeper.sdk.ui.customviews.WebView
import ch.beekeeper.sdk.ui.customviews.WebView.UrlEvent
import ch.beekeeper.sdk.ui.utils.AppStateHelper
import ch.beekeeper.sdk.ui.utils.CookieHelper
import ch.beekeeper.sdk.ui.utils.InflateUtils
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.SnackbarUtil
import ch.beekeeper.sdk.ui.utils.extensions.fadeIn
import ch.beekeeper.sdk.ui.utils.extensions.fadeOut
import ch.beekeeper.sdk.ui.utils.extensions.launchOnRepeatWithLifecycle
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.extensions.startActivity
import ch.beekeeper.sdk.ui.utils.extensions.installSplashScreenSafely
import ch.beekeeper.sdk.ui.utils.network.SlowConnectionBubbleHelper
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotterknife.bindView
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds

/**
 * Enables user to enter his credentials in order to authenticate himself
 */
open class AuthenticatorActivity : Activity(), ActivityNotProtectedByPinCode, ActivityAuthManager.EventListener {

    /**
     * onCreate injects these fields before calling super.onCreate, so they are set before base
     * class setup and before any lazy property below first reads them.
     */
    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var beekeeperConfig: BeekeeperConfig

    @Inject
    lateinit var storeAccountUseCase: StoreAccountUseCase

    @Inject
    lateinit var loadUserSessionUseCase: LoadUserSessionUseCase

    @Inject
    lateinit var accountRealmTransactionHandler: AccountRealmTransactionHandler

    @Inject
    lateinit var trackMultiLoginAccountAddedUseCase: TrackMultiLoginAccountAddedUseCase

    @Inject
    lateinit var preferences: UserPreferences

    @Inject
    lateinit var appState: AppStateHelper

    @Inject
    lateinit var connectivityService: ConnectivityService

    @Inject
    lateinit var fetchPublicTenantConfigUseCase: FetchPublicTenantConfigUseCase

    @Inject
    lateinit var switchAccountUseCase: SwitchAccountUseCase

    @Inject
    lateinit var deleteAccountUseCase: DeleteAccountUseCase

    @Inject
    lateinit var loadLastLoggedInAccountUseCase: LoadLastLoggedInAccountUseCase

    @Inject
    lateinit var performanceTracking: PerformanceTrackingServiceType

    @Inject
    lateinit var activityAuthManagerFactory: ActivityAuthManagerFactory

    @Inject
    lateinit var canAllowSkippingSSOLoginUseCase: CanAllowSkippingSSOLoginUseCase

    /**
     * Passed to configRefreshJobQueue, so public tenant config fetches are submitted with this
     * dispatcher.
     */
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    /**
     * These views resolve against the layout set in tryInflatingLayout, so nothing may read them
     * when inflation failed and onCreate returned early.
     */
    private val webView: WebView by bindView(R.id.web_view)
    private val errorIllustration: Illustration by bindView(R.id.web_view_illustration)
    private val errorIllustrationContainer: View by bindView(R.id.web_view_illustration_container)
    private val errorRetryButton: ThemedButton by bindView(R.id.retry_button)
    private val errorDescription: TextView by bindView(R.id.error_description)
    private val loadingSpinner: View by bindView(R.id.beekeeper_loading)
    private val floatingActionButton: ThemedFloatingActionButton by bindView(R.id.floating_action_button)
    private val slowConnectionBubbleContainer: ComposeView by bindView(R.id.slow_connection_bubble_container)
    /**
     * Lazy so the helper is built only when setupSlowConnectionBubble runs, after the layout and
     * its views exist.
     */
    private val slowConnectionBubbleHelper: SlowConnectionBubbleHelper by lazy {
        SlowConnectionBubbleHelper(this, webView, slowConnectionBubbleContainer)
    }

    /**
     * Lazy because userSession is injected only in onCreate. defaultLoginUrl is the fallback for
     * loadWebView and the page reloaded after an invalid authentication.
     */
    private val defaultApiCredentials by lazy { userSession.defaultApiCredentials }
    private val defaultLoginUrl by lazy { BeekeeperUrls.getLoginUrl(defaultApiCredentials.domainName, defaultApiCredentials.https) }
    /**
     * Scheme of the last login page loaded or same-site page intercepted. It is passed to
     * StoreAccountUseCase, so the stored account keeps the scheme the user logged in with.
     */
    private var isHttps: Boolean = true
    /**
     * Domain whose config was last fetched successfully. Repeat fetches for it are skipped, and it
     * is reset to null on failure so the next intercepted URI for that domain tries again.
     */
    private var lastConfigDomainName: String? = null
    /**
     * Config fetches are submitted to this queue, built with ioDispatcher and a capacity of 1,
     * rather than run inline in the interceptor.
     */
    private val configRefreshJobQueue by lazy { JobQueue(ioDispatcher, queueCapacity = 1) }
    private var disableSSOAuthErrorHandling = false
    
    /**
     * Keeps the activity field and the WebView flag equal. Both config fetch outcomes call this,
     * so the WebView always follows the latest result.
     */
    private fun setDisableSSOAuthErrorHandling(value: Boolean) {
        disableSSOAuthErrorHandling = value
        webView.disableAuthErrorHandling = value
    }

    /**
     * Lazy, so it is first created when a stored login succeeds. This activity is both its host
     * and the listener that receives onAuthProcessStarted and onUserAuthenticated.
     */
    private val activityAuthManager: ActivityAuthManager by lazy {
        activityAuthManagerFactory.create(activity = this, activityAuthEventListener = this)
    }

    private val loadingIndicator = LoadingIndicator() // Tracks the login job.

    // Observables

    @VisibleForTesting
    internal var isLoading: Boolean = true
    /**
     * Starts at true, so the first collection shows the spinner until refreshLoadingState emits a
     * real value.
     */
    @VisibleForTesting
    internal val loadingState = MutableStateFlow(isLoading)

    /**
     * Injection comes before super.onCreate. onCreate stops early if inflation failed, because
     * tryInflatingLayout has already finished the activity, or if no WebView is available. Cookies
     * are cleared so an earlier session does not carry into the login page. Observers and the
     * interceptor are set up before loadWebView, so the first load's events and navigations are
     * caught.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreenSafely()
        provideUIActivitySubcomponent().inject(this)
        super.onCreate(savedInstanceState)

        logActivityState()
        if (tryInflatingLayout() == null) return
        if (!BaseWebViewActivity.isWebViewAvailable(this)) return

        CookieHelper.clearCookies()
        observerLoadingState()
        setupFloatingActionButton()
        setupWebView()
        setupSlowConnectionBubble()

        loadWebView()
    }

    /**
     * setIntent must come first: customLoginUrl reads the activity's intent, and without it the
     * old URL would be reloaded.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logInfo("New Intent received, reloading login page...")
        setIntent(intent)
        loadWebView()
    }

    /**
     * Inflates through InflateUtils. On failure it shows a generic error toast and finishes, and
     * onCreate treats a null result as that failure.
     */
    private fun tryInflatingLayout() = InflateUtils.tryInflatingWebViewLayout(this, {
        setContentView(R.layout.authenticator_activity)
    }, {
        Toast.makeText(this, R.string.error_message_generic_error, Toast.LENGTH_LONG).show()
        finish()
    })

    /**
     * Called from both onCreate and onStart, so the logging state follows each start of the
     * activity.
     */
    private fun logActivityState() {
        Logging.setActivityState(localClassName, isRecreated = isRecreated)
    }

    /**
     * The WebView starts hidden and the spinner shown with no animation. destroyer owns the
     * WebView so it is destroyed in onDestroy. The three restarter subscriptions are started in
     * onResume and stopped in onPause.
     */
    private fun setupWebView() {
        webView.fadeOut(duration = 0.milliseconds)
        loadingSpinner.fadeIn(duration = 0.milliseconds)

        destroyer.own(webView)

        restarter.own(RestarterUtil.attach(loadingIndicator.onChanged) { refreshLoadingState() })
        restarter.own(RestarterUtil.attach(webView.loadingStates) { refreshLoadingState() })
        restarter.own(RestarterUtil.attach(webView.urlEvents) { onUrlEvent(it) })

        // Returning false lets the WebView load the URI itself, and only same-site web URLs do
        // that. Every other branch handles the URI here and returns true. onUrlIntercepted runs
        // first for every URI, and the authentication check comes before the general web URL
        // branch, so an authentication URI is never loaded as a page.
        webView.interceptor = { uri ->
            onUrlIntercepted(uri)
            when {
                BeekeeperUrls.isAuthenticationUri(uri) -> {
                    tryFinishingLogin(uri)
                    true
                }
                BeekeeperUrls.isQRScannerUri(uri) -> {
                    startQRScanner()
                    true
                }
                // The URI, with the public key added for the secure exchange, is handed to
                // LinkHandler, and this activity finishes because the login continues outside it.
                SecureAuthentication.isBkprSecureTokenExchange(uri) -> {
                    LinkHandler.handle(
                        context = context,
                        uri = SecureAuthentication.appendPublicKeyForSecureExchange(uri)
                    )
                    finish()
                    true
                }
                // A same-site page: default cookies are set for its origin, and its scheme is
                // recorded for the account that may be stored later.
                uri.isWebUrl() && !uri.isExternalUrl() -> {
                    setCookies(uri)
                    isHttps = uri.isHttps()
                    false
                }
                else -> {
                    // External and non-web URIs are opened through LinkHandler instead of inside
                    // the login WebView.
                    LinkHandler.handle(
                        context = context,
                        uri = uri
                    )
                    true
                }
            }
        }
    }

    /**
     * Only Beekeeper URIs with a host start a config fetch. For example, an https URI to host
     * "tenant" calls fetchPublicFeatureFlags(true, "tenant").
     */
    private fun onUrlIntercepted(uri: Uri) {
        val domainName = uri.host
        val isHttps = uri.isHttps()
        val isBeekeeperUri = BeekeeperUrls.isBeekeeperUri(uri)
        if (domainName != null && isBeekeeperUri) {
            fetchPublicFeatureFlags(isHttps, domainName)
        }
    }

    /**
     * The domain check runs inside the submitted job rather than before it, so it sees
     * lastConfigDomainName as set by earlier jobs. On success the flag is read from the tenant's
     * feature flags. On failure the cached domain is cleared and the flag's default value is
     * applied.
     */
    private fun fetchPublicFeatureFlags(isHttps: Boolean, domainName: String) {
        configRefreshJobQueue.submit {
            if (lastConfigDomainName == domainName) return@submit
            logDebug("Fetching public tenant config for $domainName, isHttps=$isHttps")
            val params = FetchPublicTenantConfigUseCase.Params(
                credentials = ApiCredentials(isHttps, domainName)
            )
            fetchPublicTenantConfigUseCase.invoke(params).fold({ config ->
                lastConfigDomainName = domainName
                val disableSSOAuthFlag = BooleanFeatureFlag.DISABLE_SSO_AUTH_ERROR_HANDLING
                val disableSSOAuthErrorHandling = FeatureFlags.readFlagValueFromConfig(
                    flag = disableSSOAuthFlag,
                    domainConfig = config.featureFlags
                ) as? FlagValue.BooleanValue
                // A missing flag or a non-boolean value gives null here, and `== true` turns that
                // into false.
                setDisableSSOAuthErrorHandling(disableSSOAuthErrorHandling?.value == true)
            }, { _ ->
                lastConfigDomainName = null
                val disableSSOAuthFlag = BooleanFeatureFlag.DISABLE_SSO_AUTH_ERROR_HANDLING
                setDisableSSOAuthErrorHandling(disableSSOAuthFlag.defaultValue.value)
            })
        }
    }

    private fun setupSlowConnectionBubble() {
        slowConnectionBubbleHelper.setup()
    }

    /**
     * The button opens the non-SSO dialog. NON_SSO_LOGIN loads the default domain's login URL in
     * the variant with the extra true argument. An unknown button id makes the listener return
     * without doing anything.
     */
    private fun setupFloatingActionButton() {
        floatingActionButton.setThrottledOnClickListener {
            updateDialogState(
                NonSSOLoginDialogConfig.create(),
                NonSSOLoginDialogConfig.getActionListener(this) { data ->
                    when (NonSSOLoginDialogConfig.ButtonType.fromId(data.id) ?: return@getActionListener) {
                        NonSSOLoginDialogConfig.ButtonType.NON_SSO_LOGIN -> {
                            loadWebLogin(BeekeeperUrls.getLoginUrl(defaultApiCredentials.domainName, defaultApiCredentials.https, true))
                        }
                        NonSSOLoginDialogConfig.ButtonType.CANCEL -> {}
                    }
                }
            )
        }
    }

    /**
     * Every URL event recomputes whether the settings button is offered for that URI. Only Failed
     * events also show the error view.
     */
    private fun onUrlEvent(urlEvent: UrlEvent) {
        updateFloatingActionButtonVisibility(canAllowSkippingSSOLoginUseCase(params = CanAllowSkippingSSOLoginUseCase.Params(
            url = urlEvent.uri
        )))

        if (urlEvent is UrlEvent.Failed) {
            showErrorView(urlEvent.description)
        }
    }

    private fun updateFloatingActionButtonVisibility(visibility: Boolean) {
        if (visibility) {
            floatingActionButton.setImageResource(R.drawable.ic_settings_modern)
        } else {
            floatingActionButton.clear()
        }
    }

    private fun setCookies(uri: Uri) {
        val url = Uri.Builder().scheme(uri.scheme).authority(uri.host).build().toString()
        CookieHelper.setDefaultCookies(context, url)
    }

    /**
     * Collection runs only while the activity is at least STARTED. Because loadingState is a
     * StateFlow, only its latest value is applied when collection resumes.
     */
    private fun observerLoadingState() {
        launchOnRepeatWithLifecycle(Lifecycle.State.STARTED) {
            loadingState.collect { isLoading ->
                updateLoadingViews(isLoading)
            }
        }
    }

    /**
     * Loading while either the page or the login job is in progress. For example, if the page has
     * finished but the store job is still running, the result is still true. tryEmit on a
     * MutableStateFlow does not fail, and an equal value does not reach collectors again.
     */
    private fun refreshLoadingState() {
        val isLoading = webView.isLoading || loadingIndicator.isInProgress
        loadingState.tryEmit(isLoading)
    }

    /**
     * Running fades are cancelled first so an older animation cannot finish after the new state.
     * The view being hidden disappears at once, and the view being shown fades in.
     */
    @VisibleForTesting
    internal fun updateLoadingViews(isLoading: Boolean) {
        webView.animation?.cancel()
        loadingSpinner.animation?.cancel()
        if (isLoading) {
            webView.fadeOut(duration = 0.milliseconds)
            loadingSpinner.fadeIn()
        } else {
            loadingSpinner.fadeOut(duration = 0.milliseconds)
            webView.fadeIn()
        }
    }

    /**
     * An invalid authentication restarts at the default login URL, even if the flow began at a
     * custom URL.
     */
    private fun tryFinishingLogin(uri: Uri) {
        val authentication = BeekeeperAuthentication.extractAuthentication(uri)
        if (authentication.isValid) {
            storeCredentialsAndFinish(authentication)
        } else {
            loadWebLogin(defaultLoginUrl)
        }
    }

    /**
     * Request code 117 is the one onActivityResult checks for.
     */
    private fun startQRScanner() {
        QrReaderActivity.IntentBuilder().startActivity(this, 117)
    }

    /**
     * Only a result with request code 117, RESULT_OK and data is handled. The `!!` throws if the
     * scanned text extra is missing.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // This method is used only for the QR Reader results
        if (resultCode == RESULT_OK && data != null && requestCode == 117) {
            val extractedQuickLoginUrl = data.getStringExtra("ch.beekeeper.sdk.ui.activities.QrReaderActivity.scanned_text")!!.toUri()
            handleUriFromQrReader(extractedQuickLoginUrl)
        }
    }

    /**
     * A rejected QR code leaves the current page loaded and only shows a snackbar.
     */
    private fun handleUriFromQrReader(uri: Uri) {
        if (isValidLoginUrl(uri)) {
            loadWebLogin(uri)
        } else {
            SnackbarUtil.show(webView, R.string.message_invalid_login_qr_code)
        }
    }


    // A URL from a QR code is valid if it is a quick login URL or, in self-service apps, part of the login flow
    private fun isValidLoginUrl(uri: Uri): Boolean {
        return BeekeeperUrls.isQuickLoginUri(uri)
                || (beekeeperConfig.isSelfServiceApp && BeekeeperUrls.isLoginUrlPartOfLoginFlow(uri))
    }

    /**
     * When offline, the no-internet illustration is shown and the passed description is ignored.
     * When online, the description is shown only if it is non-empty. Retry calls loadWebView,
     * whose loadWebLogin hides this container again.
     */
    private fun showErrorView(errorDescription: String?) {
        if (!connectivityService.isConnected) {
            errorIllustration.setIconWithColor(R.drawable.illustration_no_internet, 6)
            errorIllustration.setTitle(R.string.title_no_internet_error_view)
            errorIllustration.setSubtitle(R.string.message_no_internet_error_view)
            this.errorDescription.setVisible(false)
        } else {
            errorIllustration.setIconWithColor(R.drawable.illustration_oops)
            errorIllustration.setTitle(R.string.error_title_generic_error)
            errorIllustration.setSubtitle(R.string.error_message_generic_error)

            if (errorDescription.isNullOrEmpty()) {
                this.errorDescription.setVisible(false)
            } else {
                this.errorDescription.text = errorDescription
                this.errorDescription.setVisible(true)
            }
        }

        errorIllustrationContainer.setVisible(true)
        errorRetryButton.setOnClickListener { loadWebView() }
    }

    /**
     * A URL passed through the intent takes priority over the default login URL.
     */
    private fun loadWebView() {
        loadWebLogin(customLoginUrl ?: defaultLoginUrl)
    }

    override val transitionType: ActivityTransitionType = ActivityTransitionType.FadeOnOpenSystemClose

    /**
     * onCreate injects directly. This override performs the same injection wherever the base class
     * calls it.
     */
    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onStart() {
        super.onStart()
        logActivityState()
    }

    /**
     * Starts the WebView and loading subscriptions attached in setupWebView, and onPause stops
     * them again.
     */
    override fun onResume() {
        super.onResume()
        restarter.start()
    }

    override fun onPause() {
        super.onPause()
        restarter.stop()
    }

    /**
     * Destroys the WebView owned in setupWebView.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroyer.destroy()
    }

    /**
     * Checks WebView availability first, because without it onCreate returned before setup and the
     * WebView must not be used. Otherwise back moves through the WebView history and finishes the
     * activity once there is none.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        if (BaseWebViewActivity.isWebViewAvailable(this) && webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    /**
     * Read from the current intent on every access, so onNewIntent's setIntent changes it.
     * forceHttpsIfNeeded is applied to the parsed URI.
     */
    private val customLoginUrl: Uri?
        get() = intent.getStringExtra(EXTRA_URL)?.toUri()?.let { BeekeeperUrls.forceHttpsIfNeeded(it) }

    /**
     * Hides any error view and loads the URL with headers from HttpHeaderBuilder. It also records
     * the URL's scheme, which a later account store uses.
     */
    private fun loadWebLogin(url: Uri) {
        errorIllustrationContainer.setVisible(false)
        val headers = HttpHeaderBuilder(context).build()
        isHttps = url.isHttps()
        webView.loadUrl(url.toString(), headers.toMutableMap())
    }

    /**
     * Starts the AccountLogin transaction, clears cookies and hides the settings button. It then
     * runs the store in lifecycleScope, bound to loadingIndicator so the spinner stays up while
     * the job runs. On success, ActivityAuthManager continues the flow. On failure, the error is
     * logged and shown in the error view, and the transaction ends with InternalError.
     */
    private fun storeCredentialsAndFinish(authentication: Authentication) {
        performanceTracking.startTransaction(AccountLogin)
        CookieHelper.clearCookies()
        updateFloatingActionButtonVisibility(false)

        val activity = this@AuthenticatorActivity
        loadingIndicator.bindJob(activity.lifecycleScope) {
            suspendRunCatching {
                val params = StoreAccountUseCase.Params(
                    authentication = authentication,
                    isHttps = isHttps
                )
                // A failed store throws, so the switch and tracking are skipped and onFailure
                // shows the error view.
                val storeAccountStatus = storeAccountUseCase(params)
                switchToNewAccountIfNeeded()
                // Runs only on the first login after the preference is unset. The preference is
                // set even when nothing is tracked, and tracking happens only when the store
                // reports OperationCompleted.
                if (!preferences.isOnMultiLoginAlreadyTried()) {
                    preferences.setOnMultiLoginAlreadyTried()
                    if (storeAccountStatus == StoreAccountStatus.OperationCompleted) {
                        trackMultiLoginAccountAddedUseCase.invoke()
                    }
                }
            }
                .onSuccess {
                    // Continue the flow by delegating to [ActivityAuthManager]
                    activity.activityAuthManager.startAuthentication()
                    activity.performanceTracking.finishTransaction(AccountLogin)
                }
                .onFailure { error ->
                    logException(error)
                    activity.showErrorView(error.message)
                    activity.performanceTracking.finishTransaction(
                        transaction = AccountLogin,
                        status = PerformanceSpanStatusType.InternalError(error)
                    )
                }
        }
    }

    /**
     * Does nothing unless a session is already fully authenticated, which means this login added
     * another account. It switches to the last logged-in account with AdditionalAccountLogin. If
     * the switch fails, that account is deleted and the failure is rethrown, so the caller's
     * onFailure shows the error.
     */
    @VisibleForTesting
    internal suspend fun switchToNewAccountIfNeeded() {
        if (!userSession.isFullyAuthenticated) return

        val newAccount = loadLastLoggedInAccountUseCase().getOrThrow()
        val newAccountName = AccountName.fromAccount(newAccount)
        val switchResult = switchAccountUseCase(
            SwitchAccountUseCase.Params(
                switchAccountName = newAccountName,
                accountExitReason = AccountExitReason.AdditionalAccountLogin
            )
        )

        if (switchResult.isFailure) {
            deleteAccountUseCase(DeleteAccountUseCase.Params(newAccountName))
        }

        switchResult.getOrThrow()
    }

    /**
     * Fades out the base view once ActivityAuthManager starts its process.
     */
    override fun onAuthProcessStarted() {
        // Hide the base view
        baseView?.fadeOut()
    }

    /**
     * Opens TrampolineActivity with CLEAR_TOP, then finishAffinity closes this activity and the
     * others in its task affinity below it.
     */
    override fun onUserAuthenticated() {
        Intent(this, TrampolineActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }.startActivity(this)
        finishAffinity()
    }

    /**
     * The URL set here is stored under EXTRA_URL and read back by customLoginUrl.
     */
    class IntentBuilder : ActivityIntentBuilder(AuthenticatorActivity::class.java) {

        /**
         * [url] Custom URL starting the login flow. If omitted, the default login URL is used.
         */
        fun customLoginUrl(url: String) = apply {
            intent.putExtra(EXTRA_URL, url)
        }
    }

    companion object {

        /**
         * The intent extra key shared by IntentBuilder.customLoginUrl and the customLoginUrl
         * property.
         */
        const val EXTRA_URL = "ch.beekeeper.sdk.ui.authentication.AuthenticatorActivity.url"
    }
}
