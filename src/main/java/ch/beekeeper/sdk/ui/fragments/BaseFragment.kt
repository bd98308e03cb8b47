package ch.beekeeper.sdk.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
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
abstract class BaseFragment : Fragment() {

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

    var title: CharSequence?
        get() = activity?.title
        set(value) {
            activity?.title = value
        }

    private val visibilityListeners = mutableSetOf<FragmentVisibilityListener>()

    private var isVisibleToUser = false

    abstract fun inject()

    override fun onAttach(context: Context) {
        inject()
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (layoutResource != 0) inflater.inflate(layoutResource, container, false) else null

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
        viewRestarter.stop()
        viewRestarter = Restarter()
        super.onDestroyView()
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        destroyer.destroy()
    }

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
