package ch.beekeeper.sdk.ui.fragments

import android.content.Context
import android.content.Intent
import android.view.MenuInflater
import android.view.inputmethod.InputMethodManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.destroyer.DestroyableHandler
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.ui.customviews.toolbar.ToolbarRoundedCornersView
import ch.beekeeper.sdk.ui.dialogs.DialogManager
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import com.google.android.material.appbar.AppBarLayout
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.customviews.Toolbar
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.SnackbarUtil
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.restarter.Restarter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import javax.inject.Inject

/**
 * Base of the app's fragments: injects itself ([inject], before onCreate), inflates
 * [layoutResource], and gives its subclasses what their screens share.
 *
 * - [destroyer] releases what the fragment owns when it is destroyed; [restarter] runs attached
 *   side effects while the fragment is started, [viewRestarter] those bound to the current view
 *   (started with the view, dropped with it).
 * - [handleEvent] performs the [BaseActivityEvent]s of the fragment's view model through the
 *   hosting [BaseActivity].
 * - Visibility listeners learn when the fragment is shown to the user or not (resumed and not
 *   hidden).
 */
abstract class BaseFragment : Fragment(), DialogManager {

    @Inject
    lateinit var colors: BeekeeperColors

    @Inject
    lateinit var preferences: UserPreferences

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var network: ConnectivityService

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var toolbarColors: ToolbarColors

    @get:LayoutRes
    protected abstract val layoutResource: Int

    protected val destroyer = Destroyer()

    /**
     * Releases what belongs to the fragment's current view when the view goes away.
     */
    var viewDestroyer = Destroyer()
        private set

    /**
     * Runs callbacks on the main thread; pending ones are dropped when the fragment pauses.
     */
    protected val handler = destroyer.own(DestroyableHandler())

    private val dialogHandler = DialogFragmentHandler()

    /**
     * Name of the screen in logs; the class name by default.
     */
    open val screenName: String?
        get() = this::class.java.simpleName

    /**
     * True between onViewCreated and onDestroyView.
     */
    var isViewCreated: Boolean = false
        private set

    val restarter = Restarter()

    /**
     * Side effects bound to the fragment's current view; a new view starts with an empty one.
     */
    var viewRestarter = Restarter()
        private set

    val loadingIndicator = LoadingIndicator()

    val glide: RequestManager by lazy { Glide.with(this) }

    /**
     * The toolbar of the fragment's own layout, if it has one (R.id.toolbar).
     */
    val toolbar: Toolbar?
        get() = view?.findViewById(ch.beekeeper.sdk.ui.R.id.toolbar)

    val baseActivity: BaseActivity?
        get() = activity as? BaseActivity

    val appBar: AppBarLayout?
        get() = view?.findViewById(ch.beekeeper.sdk.ui.R.id.app_bar)

    val toolbarRoundedCornersView: ToolbarRoundedCornersView?
        get() = view?.findViewById(ch.beekeeper.sdk.ui.R.id.toolbar_rounded_corners)

    private val visibilityListeners = mutableSetOf<FragmentVisibilityListener>()

    private var isVisibleToUser = false

    private var optionsMenu: Menu? = null

    abstract fun inject()

    override fun onAttach(context: Context) {
        inject()
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (layoutResource != 0) inflater.inflate(layoutResource, container, false) else null

    /**
     * A toolbar of the fragment's own layout gets the large title style.
     */
    open val hasLargeTitleToolbar: Boolean = false

    /**
     * A toolbar of the fragment's own layout keeps its height (does not scroll away).
     */
    open val hasFixedSizeToolbar: Boolean = false

    /**
     * The color scheme a toolbar of the fragment's own layout gets.
     */
    open val toolbarType: ToolbarColors.ToolbarType = ToolbarColors.ToolbarType.DEFAULT

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        // A toolbar in the fragment's own layout becomes the screen's action bar.
        toolbar?.let { baseActivity?.attachToolbar(it, hasLargeTitleToolbar, hasFixedSizeToolbar, toolbarType) }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        optionsMenu = menu
        onCreateOptionsMenu(menu)
    }

    @Deprecated("Deprecated in Java")
    override fun onDestroyOptionsMenu() {
        optionsMenu = null
        @Suppress("DEPRECATION")
        super.onDestroyOptionsMenu()
    }

    /**
     * The item [itemId] of the fragment's toolbar menu; null before the menu is created or when it
     * has no such item.
     */
    fun getMenuItem(@IdRes itemId: Int): MenuItem? = optionsMenu?.findItem(itemId)

    /**
     * Inflates [menuRes] into this menu, as [inflateMenu] does.
     */
    @JvmName("inflateMenuInto")
    fun Menu.inflateMenu(@MenuRes menuRes: Int) = inflateMenu(this, menuRes)

    /**
     * Whether the hosting screen draws behind a transparent status bar (false for a screen that is
     * not one of the app's activities).
     */
    val FragmentActivity.hasTransparentStatusBar: Boolean
        get() = (this as? ch.beekeeper.sdk.ui.activities.Activity)?.hasTransparentStatusBar == true

    /**
     * Fills the toolbar menu; see [inflateMenu].
     */
    open fun onCreateOptionsMenu(menu: Menu) = Unit

    @CallSuper
    override fun onStart() {
        super.onStart()
        restarter.start()
        viewRestarter.start()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        updateVisibility()
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        handler.removeAllCallbacks()
        updateVisibility()
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        viewRestarter.stop()
        restarter.stop()
    }

    @CallSuper
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateVisibility()
    }

    @CallSuper
    override fun onDestroyView() {
        isViewCreated = false
        dialogHandler.destroy()
        viewRestarter.stop()
        viewRestarter = Restarter()
        viewDestroyer.destroy()
        viewDestroyer = Destroyer()
        super.onDestroyView()
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        destroyer.destroy()
    }

    /**
     * Called when the fragment becomes visible to the user or stops being so (resumed and not
     * hidden, e.g. its tab selected), before the [FragmentVisibilityListener]s.
     */
    protected open fun onFragmentVisibilityChanged(visible: Boolean) = Unit

    fun addFragmentVisibilityListener(listener: FragmentVisibilityListener) {
        visibilityListeners.add(listener)
        listener.onVisibilityChanged(isVisibleToUser)
    }

    fun removeFragmentVisibilityListener(listener: FragmentVisibilityListener) {
        visibilityListeners.remove(listener)
    }

    private fun updateVisibility() {
        val visible = isResumed && !isHidden
        if (visible == isVisibleToUser) return
        isVisibleToUser = visible
        onFragmentVisibilityChanged(visible)
        visibilityListeners.toList().forEach { it.onVisibilityChanged(visible) }
    }

    /**
     * True while the fragment is attached with its view, i.e. can show something.
     */
    fun isOperational(): Boolean = isAdded && !isRemoving && !isDetached && activity != null && view != null

    /**
     * Performs an event of the fragment's view model; fragments with events of their own handle
     * them first and pass the rest here.
     */
    open fun handleEvent(event: BaseActivityEvent) {
        baseActivity?.handleEvent(event)
    }

    open fun showSnackbar(message: CharSequence, @DrawableRes icon: Int? = null) {
        val view = view ?: return
        SnackbarUtil.show(view, message, icon = icon)
    }

    fun showSnackbar(@StringRes messageId: Int, @DrawableRes icon: Int? = null) =
        showSnackbar(getString(messageId), icon)

    fun showSnackbar(message: Localizable, @DrawableRes icon: Int? = null) =
        showSnackbar(message.localize(requireContext()), icon)

    /**
     * Inflates [menuRes] into [menu] with the icons in the toolbar's icon colour.
     */
    fun inflateMenu(menu: Menu, @MenuRes menuRes: Int) {
        val activity = baseActivity
        if (activity != null) {
            activity.inflateMenu(menu, menuRes)
        } else {
            requireActivity().menuInflater.inflate(menuRes, menu)
        }
    }

    /**
     * Closes the screen hosting the fragment.
     */
    fun finish() {
        activity?.finish()
    }

    /**
     * Sets the result the hosting screen returns when it closes.
     */
    fun setResult(resultCode: Int, data: Intent? = null) {
        activity?.setResult(resultCode, data)
    }

    fun setTitle(@StringRes title: Int) {
        activity?.setTitle(title)
    }

    /**
     * The screen title, shown by the hosting activity's toolbar. Assignable, and settable through
     * the [setTitle] overloads (the setter has its own JVM name so that both forms exist).
     */
    @set:JvmName("assignTitle")
    var title: CharSequence?
        get() = activity?.title
        set(value) {
            activity?.title = value
        }

    fun setTitle(title: CharSequence?) {
        this.title = title
    }

    fun setTitle(title: Localizable?) {
        this.title = title?.localize(requireContext())
    }

    fun invalidateOptionsMenu() {
        activity?.invalidateOptionsMenu()
    }

    /**
     * The back button was pressed while the fragment is shown; true when the fragment handled it
     * (e.g. closed its search), false to let the screen go back.
     */
    open fun handleBackPressed(): Boolean = false

    /**
     * Blocks the screen with its loading view while a job of the fragment runs; fragments with a
     * loading view of their own extend it.
     */
    open fun showLoading(loading: Boolean) = setBlockingLoading(loading)

    fun showLoading() = showLoading(true)

    fun hideLoading() = showLoading(false)

    /**
     * Inflates [layoutResource] with the fragment's view as parent for its layout parameters, not
     * attached (e.g. the header of a list).
     */
    fun inflateView(@LayoutRes layoutResource: Int): View =
        layoutInflater.inflate(layoutResource, view as? ViewGroup, false)

    /**
     * Shows [icon] as the navigation (up) button of the fragment's toolbar, in the toolbar's icon
     * colour.
     */
    fun setToolbarNavigationIcon(@DrawableRes icon: Int) {
        val toolbar = toolbar ?: baseActivity?.toolbar ?: return
        toolbar.setNavigationIcon(icon)
        baseActivity?.let { toolbar.setIconColor(it.toolbarIconColor) }
    }

    /**
     * Draws the fragment's view in software on Android 8 (API 26 and 27), whose hardware renderer
     * fails on some of the views (text with emojis and spans); other versions keep hardware
     * acceleration. Called once the view exists.
     */
    fun disableHardwareAccelerationForAndroid8() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            view?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }

    fun hideSoftKeyboard() {
        val view = activity?.currentFocus ?: view ?: return
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun updateDialogState(dialogConfig: DialogConfig?, actionListener: WithDialog) {
        val context = context ?: return
        dialogHandler.updateDialogState(dialogConfig, actionListener, context, colors)
    }

    /** The dialog config that [updateDialogState] last showed, null while no dialog is shown. */
    fun getDialogConfig(): DialogConfig? = dialogHandler.dialogConfig
}

/**
 * Covers the hosting screen with its blocking loading view while [isLoading].
 */
fun Fragment.setBlockingLoading(isLoading: Boolean) {
    (activity as? BaseActivity)?.setBlockingLoading(isLoading)
}

/**
 * Shows [message] in a snackbar of the hosting screen.
 */
fun Fragment.showSnackbar(message: CharSequence) {
    (activity as? BaseActivity)?.showSnackbar(message)
}
