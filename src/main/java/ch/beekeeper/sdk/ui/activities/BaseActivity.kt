package ch.beekeeper.sdk.ui.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ch.beekeeper.clients.shared.sdk.ViewEvent
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.authentication.usecases.GetLoginConfirmationPromptMessageUseCase
import ch.beekeeper.sdk.ui.authentication.usecases.LogOutAccountUseCase
import ch.beekeeper.sdk.ui.customviews.Toolbar
import ch.beekeeper.sdk.ui.dialogs.GenericDialogActionListener
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.utils.ActivityStackUtil
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.SnackbarUtil
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Base of the app's screens that need a signed-in user.
 *
 * - Authentication: every start checks the session through [ActivityAuthManager]; a screen opened
 *   without a session (e.g. after the process was killed) loads the last account or goes to the
 *   login. [onUserAuthenticated] runs once the session is there.
 * - Toolbar: a layout with a view R.id.toolbar ([Toolbar]) inside R.id.app_bar gets it as action
 *   bar, coloured by [applyThemeColors] with the toolbar colours of the tenant unless the screen
 *   overrides them.
 * - Events: [handleEvent] performs the [BaseActivityEvent]s of the screen's view models.
 */
abstract class BaseActivity : Activity(), ActivityAuthManager.EventListener {

    @Inject
    lateinit var beekeeperConfig: BeekeeperConfig

    @Inject
    lateinit var preferences: UserPreferences

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var network: ConnectivityService

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var realmFactory: RealmFactory

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var logOutAccountUseCase: LogOutAccountUseCase

    @Inject
    lateinit var clientConfigObserver: ClientConfigObserver

    @Inject
    lateinit var getLoginConfirmationPromptMessageUseCase: GetLoginConfirmationPromptMessageUseCase

    @Inject
    lateinit var activityAuthManagerFactory: ActivityAuthManagerFactory

    @Inject
    lateinit var toolbarColors: ToolbarColors

    protected val activityAuthManager: ActivityAuthManager by lazy {
        activityAuthManagerFactory.create(this, this)
    }

    val glide: RequestManager by lazy { Glide.with(this) }

    var toolbar: Toolbar? = null
        private set

    var appBar: AppBarLayout? = null
        private set

    /**
     * The text view showing the toolbar's title: the title view of a custom toolbar layout, else
     * the one the toolbar creates once a title is set (null before that).
     */
    val toolbarTitle: TextView?
        get() {
            val toolbar = toolbar ?: return null
            toolbar.findViewById<TextView>(R.id.toolbar_title)?.let { return it }
            return (0 until toolbar.childCount)
                .map { toolbar.getChildAt(it) }
                .filterIsInstance<TextView>()
                .firstOrNull { it.text == toolbar.title }
        }

    private var blockingLoadingView: View? = null

    private var offlineIndicator: View? = null

    /**
     * A toolbar with the large title style, for screens that show a title only.
     */
    open val hasLargeTitleToolbar: Boolean = false

    /**
     * A toolbar that keeps its height (no collapsing with the content).
     */
    open val hasFixedSizeToolbar: Boolean = false

    /**
     * The color scheme of the toolbar (and with it the status bar).
     */
    open val toolbarType: ToolbarColors.ToolbarType = ToolbarColors.ToolbarType.DEFAULT

    /**
     * The toolbar and dialogs of the screen use the current design system.
     */
    protected open val useModernStyle: Boolean = false

    /**
     * The up button shows a cross (close) instead of the back arrow.
     */
    open val hasCrossHomeIcon: Boolean = false

    /**
     * Whether the toolbar shows the up button at all.
     */
    open val hasHomeButton: Boolean = true

    open val toolbarBackground: Drawable
        get() = toolbarColors.calculateToolbarBackground

    private val toolbarBackgroundColor: Int
        get() = toolbarColors.gradientStartColor.toArgb()

    open val toolbarTitleColor: Int
        get() = toolbarColors.toolbarTextColor.toArgb()

    open val toolbarSubtitleColor: Int
        get() = toolbarColors.toolbarSubtitleColor.toArgb()

    open val toolbarIconColor: Int
        get() = toolbarColors.toolbarIconColor.toArgb()

    override val statusBarColor: Int
        get() = toolbarBackgroundColor

    override val isStatusBarBackgroundDark: Boolean
        get() = toolbarColors.isStatusBarBackgroundDark

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackButton()
        }
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarColors.toolbarType = toolbarType
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        observeClientConfig()
        observeConnectivity()
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        // Runs on every start, so a screen that comes back after the session ended (log-out in
        // another screen, expiry) leaves or reloads it.
        activityAuthManager.startAuthentication()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        errorHandler.setBaseView(baseView)
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        errorHandler.setBaseView(null)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        setupToolbar()
        blockingLoadingView = findViewById(R.id.blocking_loading)
        offlineIndicator = findViewById(R.id.offline_indicator)
        updateOfflineIndicator(!network.isConnected)
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        setupToolbar()
        blockingLoadingView = findViewById(R.id.blocking_loading)
        offlineIndicator = findViewById(R.id.offline_indicator)
        updateOfflineIndicator(!network.isConnected)
    }

    private fun setupToolbar() {
        appBar = findViewById(R.id.app_bar)
        val toolbar = findViewById<Toolbar>(R.id.toolbar) ?: return
        attachToolbar(toolbar, hasLargeTitleToolbar, hasFixedSizeToolbar)
    }

    /**
     * Makes [toolbar] the screen's action bar, e.g. the toolbar of a fragment's own layout.
     */
    fun attachToolbar(
        toolbar: Toolbar,
        largeTitle: Boolean = hasLargeTitleToolbar,
        fixedSize: Boolean = hasFixedSizeToolbar,
        type: ToolbarColors.ToolbarType? = null,
    ) {
        if (appBar == null) appBar = toolbar.parent as? AppBarLayout
        type?.let { toolbarColors.toolbarType = it }
        if (fixedSize) {
            // A fixed toolbar does not scroll away with the content.
            (toolbar.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags = 0
        }
        this.toolbar = toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(hasHomeButton)
            if (hasCrossHomeIcon) setHomeAsUpIndicator(R.drawable.ic_close)
        }
        toolbar.setNavigationOnClickListener { onBackButton() }
        if (largeTitle) {
            toolbar.setTitleTextAppearance(this, R.style.Beekeeper_Title)
        }
        applyThemeColors()
    }

    /**
     * Colours the toolbar and the system bars; screens with their own colours extend it.
     */
    @CallSuper
    open fun applyThemeColors() {
        appBar?.background = toolbarBackground
        toolbar?.apply {
            if (appBar == null) background = toolbarBackground
            setTitleColor(toolbarTitleColor)
            setSubtitleColor(toolbarSubtitleColor)
            setIconColor(toolbarIconColor)
        }
        applyColorsToSystemBars()
    }

    fun setToolbarShadow(visible: Boolean) {
        appBar?.elevation = if (visible) resources.getDimension(R.dimen.toolbar_elevation) else 0f
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        toolbar?.title = title
    }

    fun setSubtitle(subtitle: CharSequence?) {
        toolbar?.subtitle = subtitle
    }

    /**
     * Inflates [menuRes] into [menu] and gives its icons the toolbar's icon colour.
     */
    fun inflateMenu(menu: Menu, @MenuRes menuRes: Int) {
        menuInflater.inflate(menuRes, menu)
        Toolbar.tintMenuIcons(menu, toolbarIconColor)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackButton()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The up button or the system back: closes the screen unless a subclass handles it.
     */
    open fun onBackButton() {
        backPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        backPressedCallback.isEnabled = true
    }

    /**
     * Shows or hides the bar telling that the device is offline, when the layout has one.
     */
    open fun updateOfflineIndicator(visible: Boolean) {
        offlineIndicator?.isVisible = visible
    }

    /**
     * Covers the screen with a loading view (when the layout has one) that blocks input.
     */
    fun setBlockingLoading(isLoading: Boolean) {
        blockingLoadingView?.isVisible = isLoading
    }

    /** Shows the screen's loading overlay (the blocking loading view of its layout). */
    fun showLoading() = setBlockingLoading(true)

    fun hideLoading() = setBlockingLoading(false)

    fun isAuthenticated(): Boolean = userSession.isFullyAuthenticated

    /**
     * Whether the screen can still show UI: neither finishing nor destroyed.
     */
    val isOperational: Boolean
        get() = !isFinishing && !isDestroyed

    open fun showSnackbar(message: CharSequence, @DrawableRes icon: Int? = null) {
        val view = baseView ?: return
        SnackbarUtil.show(view, message, icon = icon)
    }

    fun showSnackbar(@StringRes message: Int, @DrawableRes icon: Int? = null) =
        showSnackbar(getString(message), icon)

    fun showSnackbar(message: Localizable, @DrawableRes icon: Int? = null) =
        showSnackbar(message.localize(this), icon)

    /**
     * A snackbar with an action button labelled [actionLabel] that runs [action].
     */
    fun showSnackbar(@StringRes message: Int, @StringRes actionLabel: Int, action: () -> Unit) {
        val view = baseView ?: return
        SnackbarUtil.show(view, message, actionLabel = actionLabel, action = action)
    }

    /**
     * Performs an event of the screen's view model. Screens with events of their own handle them
     * first and pass the rest here.
     */
    open fun handleEvent(event: BaseActivityEvent) {
        when (event) {
            is BaseActivityEvent.HandleLink -> LinkHandler.handle(this, event.url)
            is BaseActivityEvent.ActionIntent -> startActionIntent(event)
            is BaseActivityEvent.ShowSnackbar -> showSnackbar(event.message, event.icon)
            is BaseActivityEvent.FinishWithResult -> {
                setResult(RESULT_OK, event.intent)
                finish()
            }
            BaseActivityEvent.HideWindow -> finish()
            BaseActivityEvent.HideSoftKeyboard -> hideSoftKeyboard()
            BaseActivityEvent.Logout -> logOut()
            BaseActivityEvent.CloseApp -> ActivityStackUtil.closeApp(this)
            BaseActivityEvent.PutAppToBackground -> moveTaskToBack(true)
        }
    }

    /**
     * Performs the events shared by the Compose screens of the app.
     */
    open fun handleSharedEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.Dismiss -> finish()
            is ViewEvent.OpenLink -> LinkHandler.handle(this, event.url)
        }
    }

    /**
     * Asks whether to log in with another account (a login link was opened while a user is
     * signed in); [onConfirmed] runs when the user agrees.
     */
    fun confirmLogin(onConfirmed: () -> Unit) {
        updateDialogState(
            AlertDialogConfig(
                dialogId = DIALOG_ID_LOGIN_CONFIRMATION,
                title = StringResLocalizable(R.string.title_login_confirmation_prompt),
                message = getLoginConfirmationPromptMessageUseCase(),
                positiveButtonLabel = StringResLocalizable(R.string.btn_yes),
                negativeButtonLabel = StringResLocalizable(R.string.btn_cancel),
            ),
            GenericDialogActionListener(this, onPositiveButtonClicked = onConfirmed),
        )
    }

    private fun startActionIntent(event: BaseActivityEvent.ActionIntent) {
        try {
            if (event.requestCode != null) {
                @Suppress("DEPRECATION")
                startActivityForResult(event.intent, event.requestCode)
            } else {
                startActivity(event.intent)
            }
        } catch (exception: ActivityNotFoundException) {
            logException(exception)
            val message = event.errorMessage?.localize(this)
                ?: getString(R.string.error_no_application_for_link)
            showSnackbar(message)
        }
    }

    protected fun hideSoftKeyboard() {
        val view = currentFocus ?: baseView ?: return
        (getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun logOut() {
        lifecycleScope.launch {
            // The session observer of the auth manager takes the screen to the login (or to the
            // next account) once the session has been left.
            logOutAccountUseCase(LogOutAccountUseCase.Params(sessionExpired = false))
        }
    }

    /**
     * Runs [block] on [context] each time [owner] reaches [state] and cancels it when the owner
     * drops below it (e.g. refreshing the menu whenever the screen is started).
     */
    protected fun launchOnRepeatWithLifecycle(
        owner: LifecycleOwner,
        state: Lifecycle.State,
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = owner.lifecycleScope.launch(context) {
        owner.repeatOnLifecycle(state, block)
    }

    private fun observeClientConfig() {
        // A new config can bring new tenant colours and feature flags (menu entries).
        clientConfigObserver.configUpdates
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                applyThemeColors()
                invalidateOptionsMenu()
            }, { logException(it) })
            .ownedBy(destroyer)
    }

    private fun observeConnectivity() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                network.connectivityState.collect { isConnected ->
                    updateOfflineIndicator(!isConnected)
                }
            }
        }
    }

    /**
     * The screen was built for a signed-in user, so it just goes on; screens that must wait for
     * the session override this.
     */
    override fun onUserAuthenticated() = Unit

    /**
     * The auth manager then opens the login; this screen has no user to show anything for.
     */
    override fun onUserNotAuthenticated() {
        finish()
    }

    private companion object {
        const val DIALOG_ID_LOGIN_CONFIRMATION = "login_confirmation_dialog"
    }
}
