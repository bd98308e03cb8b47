/*
 * Hosts a web view that loads pages and, for pages on the user's API domain or tenant host, sends
 * authorization headers and injects a JavaScript bridge before loading. onViewCreated runs
 * setupWebView, which wires the loading indicator, link interception, file chooser, URL and menu
 * event streams and the bridge; loadUrl refuses to load until that setup has created the bridge.
 * Events from the page's bridge and from the view model's menu items meet in handleBridgeEvent,
 * which routes them to analytics, dialogs, the options menu or the async bridge action processor.
 * Dialog choices go back to the page through sendBridgeEventMessage, and native-to-page async
 * requests are matched to the page's answers by uuid through asyncResponseEmitter. File uploads
 * that may need the camera pass through a permission check, with the pending picker config kept in
 * the view model until the permission result arrives.
 */
package ch.beekeeper.sdk.ui.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import ch.beekeeper.clients.shared.sdk.components.bridge.BridgeActionProcessorType
import ch.beekeeper.clients.shared.sdk.components.bridge.JavaScriptAsyncResponseProviderType
import ch.beekeeper.clients.shared.sdk.components.bridge.JavaScriptEvaluator
import ch.beekeeper.clients.shared.sdk.components.bridge.JavaScriptEvaluatorType
import ch.beekeeper.clients.shared.sdk.components.bridge.usecase.IsWhitelistedBridgeUriUseCaseType
import ch.beekeeper.clients.shared.sdk.utils.coroutines.publisherFlow
import ch.beekeeper.clients.shared.sdk.utils.uri.CommonUri
import ch.beekeeper.sdk.core.analytics.Analytics
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.domains.config.dbmodels.UserRealmModel
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.network.HttpHeaderBuilder
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import ch.beekeeper.sdk.core.utils.FileUtils
import ch.beekeeper.sdk.core.utils.UUIDUtils
import ch.beekeeper.sdk.core.utils.encryption.EncryptionKeyHelper
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.logWarn
import ch.beekeeper.sdk.core.utils.extensions.reportFullyDisplayed
import ch.beekeeper.sdk.core.utils.extensions.detachFromRealm
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.core.utils.extensions.isWebUrl
import ch.beekeeper.sdk.core.utils.extensions.doFinally
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.controllers.UserController
import ch.beekeeper.sdk.ui.customviews.Illustration
import ch.beekeeper.sdk.ui.customviews.ThemedButton
import ch.beekeeper.sdk.ui.customviews.WebView
import ch.beekeeper.sdk.ui.dialogs.MenuDialogBuilder
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.dialogs.setButtonToDestructive
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.PermissionManager
import ch.beekeeper.sdk.ui.utils.PermissionStatus
import ch.beekeeper.sdk.ui.utils.animation.AnimationUtils
import ch.beekeeper.sdk.ui.utils.extensions.openAppSettings
import ch.beekeeper.sdk.ui.utils.extensions.startActivity
import ch.beekeeper.sdk.ui.utils.extensions.visible
import ch.beekeeper.sdk.ui.utils.extensions.bindViewModelOf
import ch.beekeeper.sdk.ui.utils.intent.FilePickerIntent
import ch.beekeeper.sdk.ui.utils.network.SlowConnectionBubbleHelper
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import ch.beekeeper.sdk.ui.webviews.BeekeeperBridge
import ch.beekeeper.sdk.ui.webviews.BridgeEvent
import ch.beekeeper.sdk.ui.webviews.WaitForBridgeInjectUseCase
import ch.beekeeper.sdk.ui.webviews.WebViewMenuItemEvent
import ch.beekeeper.sdk.ui.webviews.WebViewModel
import ch.beekeeper.sdk.ui.webviews.actions.BridgeActionsResolver
import ch.beekeeper.sdk.ui.webviews.dtos.SelectableOption
import ch.beekeeper.sdk.ui.webviews.injectBridge
import ch.beekeeper.sdk.ui.webviews.injectBridgeEventsSink
import ch.beekeeper.sdk.ui.webviews.sendBridgeEventMessage
import com.github.kittinunf.result.Result
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotterknife.bindView
import org.json.JSONObject
import java.net.HttpURLConnection
import javax.inject.Inject

/**
 * Subclasses supply initialUri and drive loading through the protected loadUrl, isWhiteListedUrl
 * and setConfigParameters.
 */
abstract class WebViewFragment : BaseWebViewFragment(), WithDialog {

    /**
     * Read on every use: it decides allowsWebNavigation and the cache mode, marks which failed
     * load counts as not found, and is the retry target when the web view has no URL.
     */
    abstract val initialUri: Uri

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var beekeeperConfig: BeekeeperConfig

    @Inject
    lateinit var bridgeActionsResolver: BridgeActionsResolver

    @Inject
    lateinit var bridgeActionProcessor: BridgeActionProcessorType

    @Inject
    lateinit var connectivityService: ConnectivityService

    /**
     * Its answer decides both whether the bridge is injected and whether the API token is sent as
     * a header.
     */
    @Inject
    lateinit var isWhitelistedBridgeUriUseCase: IsWhitelistedBridgeUriUseCaseType

    @Inject
    lateinit var waitForBridgeInjectUseCase: WaitForBridgeInjectUseCase

    /**
     * When true, the link interceptor never claims a URI, so every link is left to the web view;
     * only setConfigParameters changes it.
     */
    private var forceWebNavigation = false
    /**
     * Stays null when the tenant config JSON is missing, and loadUrl then refuses every load.
     */
    private var bridge: BeekeeperBridge? = null

    private val illustration: Illustration by bindView(R.id.web_view_illustration)
    private val illustrationContainer: View by bindView(R.id.web_view_illustration_container)
    private val retryButton: ThemedButton by bindView(R.id.retry_button)
    private val slowConnectionBubbleContainer: ComposeView by bindView(R.id.slow_connection_bubble_container)
    /**
     * Created on each read, so the view lifecycle owner and the bound views of the current view are
     * read at setup, after the view exists.
     */
    private val slowConnectionBubbleHelper: SlowConnectionBubbleHelper
        get() = SlowConnectionBubbleHelper(viewLifecycleOwner, webView, slowConnectionBubbleContainer)
    private val viewModel: WebViewModel by bindViewModelOf(WebViewModel::class.java)
    /**
     * Created once per fragment instance on first use, so every analytics event from this screen
     * carries the same session id.
     */
    private val hybridSessionId: String by lazy { UUIDUtils.createUUID() }

    /**
     * Every permission result from this manager is routed to handlePermissionStatus.
     */
    private val permissionManager = PermissionManager(this) { handlePermissionStatus(it) }
    /**
     * asyncResponse pushes the page's async answers here, and awaitResponse collects the first one
     * whose uuid matches its request.
     */
    internal val asyncResponseEmitter = publisherFlow<BridgeEvent.AsyncResponseEvent>()
    private val javaScriptAsyncResponseProvider = object : JavaScriptAsyncResponseProviderType {
        // Runs in the fragment's lifecycleScope. If no match comes in time, withTimeout throws,
        // the job ends with that exception and invokeOnCompletion reports it as a failure;
        // cancellation of the scope is reported the same way. Example: awaitResponse("a1", 5000,
        // cb) skips an event with uuid "b2", calls cb with the result of an "a1" event arriving
        // after one second, or calls cb with a failure after five seconds.
        override fun awaitResponse(
            uuid: String,
            timeout: Long,
            onResult: (Result<String, Throwable>) -> Unit
        ) {
            lifecycleScope
                .launch {
                    // Waits for the web page to answer the request with the same id
                    val response = withTimeout(timeout) {
                        asyncResponseEmitter.first { it.uuid == uuid }
                    }
                    onResult(response.result)
                }
                .invokeOnCompletion { capturedException -> capturedException?.let { error -> onResult(Result.failure(error)) } }
        }
    }

    /**
     * Built when the fragment is constructed, before any view exists; this works because
     * evaluateJavascript checks the web view only when called. The same evaluator serves bridge
     * actions and the bridge-inject wait.
     */
    private val javaScriptEvaluator: JavaScriptEvaluatorType =
        JavaScriptEvaluator.getInstanceOf(
            JavaScriptEvaluator.Params(
                evaluateJavascript = ::evaluateJavascript,
                javaScriptAsyncResponseProvider = javaScriptAsyncResponseProvider,
            )
        )

    /**
     * True only when the start page is not whitelisted; the link interceptor uses it to let web
     * links on such pages stay in the web view.
     */
    private val allowsWebNavigation: Boolean
        get() = !isWhiteListedUrl(initialUri)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the web view cannot be used, none of the setup runs, so the bridge stays null and
        // loadUrl refuses to load.
        if (!isWebViewAvailable()) return
        setupWebView()
        // Restores the saved history after all the handlers and settings are in place.
        savedInstanceState?.let(webView::restoreState)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        destroyer.own(webView)
        setupLoadingIndicator()
        setupSlowConnectionBubble()
        setupLinkHandler()
        setupFileChooser()
        setupWebViewEventHandlers()
        setupBridge()

        // Setup WebView settings
        webView.settings.apply {
            offscreenPreRaster = true
            javaScriptEnabled = true
            domStorageEnabled = true

            // Only whitelisted start pages get LOAD_DEFAULT set here; other pages keep the web
            // view's current cache mode.
            if (isWhiteListedUrl(initialUri)) {
                cacheMode = WebSettings.LOAD_DEFAULT
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result for this request, including a cancel, is passed to handleFileChooserResult,
        // with an empty array when the picker did not return RESULT_OK, so the chooser the page
        // opened always gets an answer. Results for other request codes still reach super.
        if (requestCode == REQUEST_PICK_FILE) {
            if (!isWebViewAvailable()) return
            val files = if (resultCode == Activity.RESULT_OK) {
                extractFilesFromIntent(data).toTypedArray()
            } else {
                emptyArray<Uri>()
            }
            webView.handleFileChooserResult(files)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun extractFilesFromIntent(intent: Intent?): List<Uri> {
        return FilePickerIntent.Parser().getFiles(requireContext(), intent)
    }

    private fun setupLoadingIndicator() {
        // The web view itself is the job key, so each start is paired with a finish for the same
        // job. reportFullyDisplayed is called on every state change, both starts and finishes.
        viewRestarter.own(RestarterUtil.attach(webView.loadingStates) { isLoading: Boolean ->
            // The web view's page load counts as one job of the screen's loading indicator.
            if (isLoading) loadingIndicator.onJobStarted(webView) else loadingIndicator.onJobFinished(webView)
            reportFullyDisplayed()
        })
    }

    private fun setupSlowConnectionBubble() {
        // The getter builds a new helper on each read, and it is read once here, after the view
        // exists.
        slowConnectionBubbleHelper.setup()
    }

    private fun setupLinkHandler() {
        webView.interceptor = getInterceptor@{ uri ->
            logDebug("Handling URL $uri")
            // Example: with forceWebNavigation false and a whitelisted start page,
            // allowsWebNavigation is false, so every link goes to LinkHandler. With a
            // non-whitelisted start page, a non-web link or a link to the current tenant goes to
            // LinkHandler, while a web link to another host returns false and is left to the web
            // view.
            val uriIsInScope = !forceWebNavigation && (!uri.isWebUrl() || !allowsWebNavigation || BeekeeperUrls.isCurrentTenantUri(uri, userCredentials))
            if (uriIsInScope) {
                LinkHandler.handle(requireContext(), uri)
                return@getInterceptor true
            }
            false
        }
    }

    private fun setupFileChooser() {
        webView.fileChooserHandler = ::handleFileChooser
    }

    /**
     * A null params object gives null mimeTypes, which takes the camera-permission path. Blank
     * accept entries are dropped, so an accept list of only blanks becomes an empty list. Returns
     * true once a picker or permission flow has started. A missing picker app shows a snackbar,
     * any other exception is also logged, and both return false.
     */
    internal fun handleFileChooser(fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        return try {
            openFilePickerWithPermissionCheck(
                title = fileChooserParams?.title,
                mimeTypes = fileChooserParams?.acceptTypes?.filter(String::isNotBlank)?.toList(),
                multiple = fileChooserParams?.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE,
            )
            true
        } catch (e: ActivityNotFoundException) {
            showSnackbar(R.string.error_not_supported_generic)
            false
        } catch (e: Exception) {
            logException(e)
            showSnackbar(R.string.error_not_supported_generic)
            false
        }
    }

    /**
     * The config is stored in the view model before any permission request, because the grant
     * arrives later in handlePermissionStatus and onCameraPermissionsGranted reads it from there.
     */
    private fun openFilePickerWithPermissionCheck(title: CharSequence?, mimeTypes: List<String>?, multiple: Boolean) {
        val fileUploadConfig = WebViewModel.FileUploadConfig(
            title = title,
            mimeTypes = mimeTypes,
            multiple = multiple,
        )

        if (mimeTypes == null) {
            viewModel.fileUploadConfig = fileUploadConfig
            permissionManager.handleCameraPermission(this)
            return
        }

        // An empty type list opens the picker right away without a camera check, while a null list
        // goes through the permission flow above.
        if (mimeTypes.isEmpty()) {
            openFilePicker(fileUploadConfig)
            return
        }

        // If any requested type is one FileUtils.isImage accepts, the camera permission is checked
        // first; for example, a list of only non-image types opens the picker directly.
        val cameraPermissionRequired = mimeTypes.any { FileUtils.isImage(it) }
        when {
            cameraPermissionRequired -> {
                viewModel.fileUploadConfig = fileUploadConfig
                permissionManager.handleCameraPermission(this)
            }

            else -> {
                openFilePicker(fileUploadConfig)
            }
        }
    }

    private fun openFilePicker(fileUploadConfig: WebViewModel.FileUploadConfig) {
        val filePickerIntent = FilePickerIntent.Builder(requireContext())
            .title(fileUploadConfig.title?.toString())
            .let { intentBuilder ->
                val mimeTypes = fileUploadConfig.mimeTypes
                // A non-empty type list limits the picker to those types; a null or empty list
                // falls back to files().
                if (mimeTypes != null && mimeTypes.isNotEmpty()) {
                    intentBuilder.mimeTypes(mimeTypes)
                } else {
                    intentBuilder.files()
                }
            }
            .multiple(fileUploadConfig.multiple)
            .build()

        // REQUEST_PICK_FILE routes the picker's answer back to onActivityResult.
        startActivityForResult(filePickerIntent, REQUEST_PICK_FILE)
    }

    private fun setupWebViewEventHandlers() {
        // Events are attached through viewRestarter, the same way as the loading states and bridge
        // events.
        viewRestarter.own(RestarterUtil.attach(webView.urlEvents) { event ->
            when (event) {
                is WebView.UrlEvent.Loaded -> onPageLoaded(event.uri, event.success)

                is WebView.UrlEvent.Failed -> {
                    logDebug("Failed to load URL: $event")
                    // Hides the web view on failure. onPageLoaded fades it back in after the next
                    // successful load.
                    webView.visible = false
                    // The not-found screen appears only for a 404 on the start page itself.
                    // Failures on other pages, or other error codes, fall through to the offline
                    // or generic screen.
                    showErrorView(isNotFound = (event.uri == initialUri && event.errorCode == HttpURLConnection.HTTP_NOT_FOUND))
                }
            }
        })

        // Menu selections arrive from the view model either as native bridge events, dispatched
        // like the page's own events, or as messages forwarded to the page.
        viewRestarter.own(RestarterUtil.attach(viewModel.bridgeEvents) { bridgeEvent ->
            when (bridgeEvent) {
                is WebViewMenuItemEvent.MenuBridgeEvent -> handleBridgeEvent(bridgeEvent.event)
                is WebViewMenuItemEvent.MenuBridgeEventMessage -> webView.sendBridgeEventMessage(bridgeEvent.event)
            }
        })
    }

    private fun setupBridge() {
        val initialTenantConfig = preferences.tenantConfigJson

        if (initialTenantConfig == null) {
            // Logged and left without a bridge, so loadUrl refuses every later load.
            logException(IllegalStateException("Cannot initialize bridge - tenant config JSON was null"))
            return
        }

        // The bridge pulls the user through getUser and answers the page through
        // evaluateJavascript.
        bridge = BeekeeperBridge(
            context = requireContext(),
            jsonArgument = initialTenantConfig,
            colors = colors,
            apiToken = apiCredentials.token,
            encryptionKeyHelper = EncryptionKeyHelper(requireContext()),
            setupBridgeUserFn = ::getUser,
            setupBridgeCallbackFn = ::evaluateJavascript,
        ).also {
            // The bridge's events go through handleBridgeEvent, the same dispatcher the menu
            // events use.
            viewRestarter.own(RestarterUtil.attach(it.events, ::handleBridgeEvent))
        }
    }

    /**
     * Returns a copy detached from Realm. When no current user exists, it logs the problem and
     * returns a new empty UserRealmModel. The controller is closed by use after the read.
     */
    internal fun getUser(): UserRealmModel =
        UserController(requireContext()).use { userController ->
            userController.currentUser.item?.detachFromRealm() ?: run {
                logException(RuntimeException("User was unexpectedly null for hybrid bridge"))
                UserRealmModel()
            }
        }

    /**
     * Callable before the view exists or after it is gone; in that case the script is dropped and
     * only a debug line is logged.
     */
    internal fun evaluateJavascript(script: String, resultCallback: ((String) -> Unit)? = null) {
        if (!isWebViewAvailable()) {
            logDebug("Cannot evaluate JavaScript - web view couldn't be inflated")
            return
        }

        // View.post runs the evaluation on the UI thread, whatever thread the caller is on.
        webView.post {
            webView.evaluateJavascript(
                script,
                resultCallback?.let { callback -> ValueCallback<String> { result -> callback(result) } }
            )
        }
    }

    /**
     * Open so subclasses can handle further event types; types not listed here are only logged as
     * warnings.
     */
    open fun handleBridgeEvent(event: BridgeEvent) {
        when (event) {
            is BridgeEvent.TrackingEvent -> trackViaAnalytics(event.type, event.properties)
            is BridgeEvent.TimeTrackingEvent -> timeTrackViaAnalytics(event.eventName)
            is BridgeEvent.SetPageStateEvent -> handlePageStateEvent(event)
            is BridgeEvent.ShowToast -> showSnackbar(event.text)
            is BridgeEvent.ShowToolbarShadowEvent -> showToolbarShadow(event.show)
            is BridgeEvent.ShowSelectionEvent -> showSelection(event)
            is BridgeEvent.ShowAlertDialogEvent -> showAlertDialog(event)
            is BridgeEvent.ShowConfirmDialogEvent -> showConfirmDialog(event)
            is BridgeEvent.ShowShareDialogEvent -> showShareDialog(event)
            is BridgeEvent.SetContextMenuEvent -> setContextMenu(event)
            is BridgeEvent.AsyncRequestEvent -> asyncRequest(event)
            is BridgeEvent.AsyncResponseEvent -> asyncResponse(event)
            else -> logWarn("Unhandled bridge event received: $event")
        }
    }

    private fun asyncRequest(event: BridgeEvent.AsyncRequestEvent) {
        // The action is resolved from the work id and its JSON properties. When nothing resolves,
        // the request is only logged, and neither of the event's callbacks is called here.
        val action = bridgeActionsResolver.resolveAction(event.workId, event.propertiesJson)
        if (action == null) {
            logWarn("Unhandled async request event received: ${event.workId}")
        } else {
            bridgeActionProcessor.processBridgeAction(
                action = action,
                successCallback = { result -> event.successCallback.invoke(result) },
                failCallback = { error -> event.failCallback.invoke(error) },
                javascriptEvaluator = javaScriptEvaluator,
            )
        }
    }

    private fun asyncResponse(event: BridgeEvent.AsyncResponseEvent) {
        // Completes any pending awaitResponse that is waiting for this event's uuid.
        asyncResponseEmitter.tryEmit(event)
    }

    private fun trackViaAnalytics(type: String?, properties: JSONObject?) {
        // Missing properties are sent as an empty JSONObject, and the shared hybridSessionId ties
        // the events together.
        analytics.trackBeekeeperBridgeEvent(type = type, sessionId = hybridSessionId, properties = properties ?: JSONObject())
    }

    private fun timeTrackViaAnalytics(eventName: String) {
        analytics.trackTimeUntilNextEventOccurrenceOf(eventName)
    }

    /**
     * Does nothing when the host activity is not a BaseActivity.
     */
    private fun showToolbarShadow(show: Boolean) {
        (activity as? BaseActivity)?.setToolbarShadow(show)
    }

    private fun handlePageStateEvent(event: BridgeEvent.SetPageStateEvent) {
        // ERROR shows the generic illustration, using the page's title and text over the default
        // strings, with a reload button only if the page asks for one. DEFAULT hides the
        // illustration.
        when (event.state) {
            BridgeEvent.SetPageStateEvent.State.ERROR -> {
                val illustration = R.drawable.illustration_oops
                val title = event.title ?: getString(R.string.error_title_generic_error)
                val text = event.text ?: getString(R.string.error_message_generic_error)
                showIllustration(
                    image = illustration,
                    title = title,
                    text = text,
                    retry = event.showReloadButton,
                )
            }

            BridgeEvent.SetPageStateEvent.State.DEFAULT -> hideIllustration()
        }
    }

    /**
     * Each option sends its own event to the page when picked. A cancel sends the page's
     * cancelEvent only when the page supplied one.
     */
    private fun showSelection(event: BridgeEvent.ShowSelectionEvent) {
        MenuDialogBuilder(requireContext())
            .also { menuDialogBuilder ->
                for (item in event.items) {
                    // Only the DESTRUCTIVE style carries over; every other item style maps to
                    // DEFAULT.
                    val itemStyle = if (item.style == SelectableOption.ItemStyle.DESTRUCTIVE) {
                        MenuDialogBuilder.ItemStyle.DESTRUCTIVE
                    } else {
                        MenuDialogBuilder.ItemStyle.DEFAULT
                    }
                    menuDialogBuilder.addEntry(
                        label = item.text,
                        itemStyle = itemStyle,
                    ) { webView.sendBridgeEventMessage(item.event) }
                }
            }
            .setTitle(event.title)
            .setOnCancelListener {
                val cancelEvent = event.cancelEvent ?: return@setOnCancelListener
                webView.sendBridgeEventMessage(cancelEvent)
            }
            .showIfPossible()
    }

    /**
     * Informational only: the OK button has no listener, so nothing is sent back to the page.
     */
    private fun showAlertDialog(event: BridgeEvent.ShowAlertDialogEvent) {
        AlertDialog.Builder(requireContext())
            .setTitle(event.title)
            .setMessage(event.message)
            .setPositiveButton(R.string.btn_ok, null)
            .showIfPossible()
    }

    /**
     * The cancel button and a cancel by back or outside tap both send the same cancelEvent to the
     * page; only the confirm button sends its own event.
     */
    private fun showConfirmDialog(event: BridgeEvent.ShowConfirmDialogEvent) {
        AlertDialog.Builder(requireContext())
            .setTitle(event.title)
            .setMessage(event.message)
            .setPositiveButton(event.confirmButton.text) { _, _ ->
                webView.sendBridgeEventMessage(event.confirmButton.event)
            }
            .setNegativeButton(R.string.btn_cancel) { _, _ ->
                webView.sendBridgeEventMessage(event.cancelEvent)
            }
            .setOnCancelListener {
                webView.sendBridgeEventMessage(event.cancelEvent)
            }
            .create()
            .apply {
                if (event.confirmButton.style == SelectableOption.ItemStyle.DESTRUCTIVE) {
                    // Applied in the show listener because an AlertDialog's buttons exist only
                    // after it is shown.
                    setOnShowListener { setButtonToDestructive() }
                }
            }
            .showIfPossible()
    }

    private fun showShareDialog(event: BridgeEvent.ShowShareDialogEvent) {
        try {
            // The non-null values of text and url are joined one per line, so text and url both
            // present give two lines, and a single value is shared alone.
            listOf(event.text, event.url)
                .filterNotNull()
                .takeUnlessEmpty()
                ?.joinToString("\n")
                ?.let { content ->
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, content)
                        event.title?.let { putExtra(Intent.EXTRA_TITLE, it) }
                    }
                    // A chooser with no title; an optional title from the page travels in
                    // EXTRA_TITLE.
                    val shareDialog = Intent.createChooser(intent, null)
                    shareDialog.startActivity(this)
                }
        } catch (e: ActivityNotFoundException) {
            // Shown when no app can take the share intent.
            showSnackbar(R.string.error_no_application_for_link)
        }
    }

    private fun setContextMenu(event: BridgeEvent.SetContextMenuEvent) {
        // The view model keeps the items, and invalidateOptionsMenu makes the system call
        // onCreateOptionsMenu again to rebuild the menu from them.
        viewModel.updateContextMenu(event.items)
        invalidateOptionsMenu()
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is rebuilt from scratch each time, so removed items disappear. The screen's own
        // items come first; the index keeps the view model's order, and items with an icon are
        // always shown in the action bar.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        viewModel.menuItems.forEachIndexed { index, entry ->
            menu.add(Menu.NONE, entry.id, index, entry.title.localize(requireContext()))?.also { menuItem ->
                entry.icon?.let { icon ->
                    menuItem.setIcon(icon)
                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The view model gets the first chance, and ids it does not handle fall through to super.
        return viewModel.onMenuItemSelected(item.itemId) || super.onOptionsItemSelected(item)
    }

    private fun onPageLoaded(uri: Uri?, success: Boolean) {
        if (success) {
            // The bridge events sink is injected only into loaded pages that are whitelisted.
            // Failed loads are handled by the Failed event instead.
            if (uri != null && isWhiteListedUrl(uri)) {
                webView.injectBridgeEventsSink()
            }
            hideIllustration()

            // Fades the web view back in if a failure had hidden it.
            if (!webView.visible) {
                AnimationUtils.fadeIn(webView, AnimationUtils.QUICK_FADE_DURATION)
            }
        }
    }

    /**
     * Checks run in order: a start-page 404 wins over lost connectivity, and both win over the
     * generic screen. The offline and generic screens offer retry; the not-found screen does not.
     */
    private fun showErrorView(isNotFound: Boolean) {
        when {
            isNotFound -> {
                val illustration = R.drawable.illustration_not_found
                val title = getString(R.string.title_not_found_error_view)
                val text = getString(R.string.message_not_found_error_view)
                showIllustration(illustration, title, text)
            }

            !connectivityService.isConnected -> {
                val illustration = R.drawable.illustration_no_internet
                val title = getString(R.string.title_no_internet_error_view)
                val text = getString(R.string.message_no_internet_error_view)
                showIllustration(illustration, title, text, true, numberOfColoredElements = 6)
            }

            else -> {
                val illustration = R.drawable.illustration_oops
                val title = getString(R.string.error_title_generic_error)
                val text = getString(R.string.error_message_generic_error)
                showIllustration(illustration, title, text, true)
            }
        }
    }

    private fun showIllustration(
        image: Int,
        title: String,
        text: String,
        retry: Boolean = false,
        numberOfColoredElements: Int = 1,
    ) {
        // Called again while already visible, it just replaces the icon, texts and retry state.
        illustrationContainer.visible = true
        illustration.setIconWithColor(image, numberOfColoredElements)
        illustration.setTitle(title)
        illustration.setSubtitle(text)

        if (retry) {
            // Retry goes through the protected loadUrl, so the whitelist check, headers and bridge
            // injection are applied again for the current URL, or for initialUri when the web view
            // has none.
            retryButton.setOnClickListener {
                val uri = webView.url?.toUri() ?: initialUri
                loadUrl(uri)
            }
        }

        // When retry is false the button is hidden. Any listener from an earlier call stays
        // attached but cannot be reached.
        retryButton.visible = retry
    }

    private fun hideIllustration() {
        illustrationContainer.visible = false
    }

    /**
     * Granted opens the picker config stored earlier. A permanent denial shows the grant dialog,
     * whose state onDialogCancelled and onDialogEvent clear. Pending asks for the camera
     * permission.
     */
    private fun handlePermissionStatus(permissionStatus: PermissionStatus) {
        when (permissionStatus) {
            is PermissionStatus.Granted -> onCameraPermissionsGranted()
            is PermissionStatus.PermanentlyDenied -> updateDialogState(
                permissionManager.getGrantPermissionAlertDialogConfig(permissionStatus.permission),
                this
            )

            is PermissionStatus.Pending -> permissionManager.requestCameraPermission()

            PermissionStatus.Denied -> Unit // Request dismissed by user, but not permanently
        }
    }

    private fun onCameraPermissionsGranted() {
        // Does nothing when no config was stored.
        viewModel.fileUploadConfig?.let { openFilePicker(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the web history only when the web view exists, mirroring the restore in
        // onViewCreated.
        if (isWebViewAvailable()) {
            webView.saveState(outState)
        }
    }

    /**
     * For whitelisted URIs the request carries the API token and hybrid-mode headers, the bridge
     * is injected first, and the page is loaded from doFinally once the inject wait ends. The wait
     * runs in the view lifecycle's scope. Other URIs get only the user agent, so the token is
     * never sent to them.
     */
    protected fun loadUrl(uri: Uri) {
        if (!isWebViewAvailable()) {
            logException(IllegalStateException("Cannot load URL - web view couldn't be inflated"))
            return
        }

        // Copied to a local value so the null check smart-casts for injectBridge.
        val bridge = this.bridge

        if (bridge == null) {
            logException(IllegalStateException("Cannot load URL - bridge is not initialized"))
            return
        }

        val isWhitelistedUriString = isWhiteListedUrl(uri)
        val headers = HttpHeaderBuilder(requireContext())
            .userAgent()
            .let { if (isWhitelistedUriString) it.authorization(apiCredentials.token).hybridMode() else it }
            .build()

        if (isWhitelistedUriString) {
            webView.injectBridge(bridge)

            viewLifecycleOwner.lifecycleScope.launch {
                waitForBridgeInjectUseCase
                    .invoke(WaitForBridgeInjectUseCase.Params(javaScriptEvaluator))
                    .doFinally { loadUrl(uri, headers) }
            }
        } else {
            loadUrl(uri, headers)
        }
    }

    private fun loadUrl(uri: Uri, headers: Map<String, String>) {
        // Clears any error illustration before the new request starts.
        hideIllustration()
        webView.loadUrl(uri.toString(), headers)
    }

    override fun handleBackPressed(): Boolean {
        // Back steps through the web history first and reaches super only when there is no earlier
        // page.
        return if (webView.canGoBack()) {
            webView.goBack()
            true
        } else {
            super.handleBackPressed()
        }
    }

    /**
     * Safe domains are the API domain and the tenant FQDN, or an empty entry when there is none.
     * Insecure URIs are not allowed.
     */
    protected fun isWhiteListedUrl(uri: Uri): Boolean {
        val params = IsWhitelistedBridgeUriUseCaseType.Params(
            uri = CommonUri(uri.toString()),
            allowInsecure = false,
            safeDomains = setOf(
                userCredentials.apiCredentials.domainName,
                userCredentials.tenantFQDN.orEmpty(),
            )
        )

        return isWhitelistedBridgeUriUseCase(params)
    }

    override fun onDialogCancelled(dialogId: String) {
        updateDialogState(null, this)
    }

    /**
     * The dialog state is cleared for every event, but only a positive button on the app settings
     * dialog acts, by opening the app's system settings.
     */
    override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
        updateDialogState(null, this)
        when (dialogId) {
            "APP_SETTINGS_DIALOG_ID" ->
                if ((event as? AlertDialogButtonClicked)?.button == AlertDialogButtonClicked.Button.POSITIVE) {
                    requireActivity().openAppSettings()
                }
        }
    }

    /**
     * Both values are read later: forceWebNavigation by the link interceptor, and the built menu
     * items by onCreateOptionsMenu.
     */
    protected fun setConfigParameters(forceWebNavigation: Boolean, isEmbedded: Boolean) {
        this.forceWebNavigation = forceWebNavigation
        viewModel.makeMenuItems(isEmbedded)
    }

    companion object {
        /**
         * Distinguishes the file picker's answer from other activity results in onActivityResult.
         */
        private const val REQUEST_PICK_FILE = 7
    }
}
