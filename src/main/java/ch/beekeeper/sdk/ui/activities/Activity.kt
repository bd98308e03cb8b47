/*
 * Base activity that injects dependencies, logs each lifecycle step and colours the system bars.
 * It also runs the configured open and close animations and shows at most one dialog, driven by a
 * DialogConfig. Three helpers share the activity's lifetime: destroyer releases what it owns in
 * onDestroy, restarter is started in onStart and stopped in onStop, and handler has its callbacks
 * removed in onPause. Subclasses must implement inject, which runs first in onCreate so the
 * lateinit fields are set before anything else uses them.
 */
package ch.beekeeper.sdk.ui.activities

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import ch.beekeeper.sdk.core.analytics.Analytics
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.logging.LoggingUtils
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.destroyer.DestroyableHandler
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dialogs.DialogManager
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.utils.extensions.updateSystemBarsStyle
import ch.beekeeper.sdk.ui.utils.restarter.Restarter
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import javax.inject.Inject

abstract class Activity : AppCompatActivity(), DialogManager {

    @Inject
    lateinit var colors: BeekeeperColors

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Used in log lines; for example AnnouncementActivity gives "Announcement", while a class name
     * without the suffix is kept whole.
     */
    protected open val screenName: String
        get() = this::class.java.simpleName.removeSuffix("Activity")

    /**
     * Last config passed to updateDialogState; compared with == there so that a repeated config
     * does nothing.
     */
    private var dialogConfig: DialogConfig? = null
    /**
     * Dialog built from dialogConfig; it stays null when no dialog is shown or createDialog
     * returned null, and it is dismissed in onDestroy.
     */
    private var dialogWindow: Dialog? = null

    open val hasTransparentStatusBar: Boolean = false

    /**
     * Set `true` if the status bar's background color is a **dark** color.
     *
     * **Note:**
     *
     * This should follow the same pattern as in [Activity.applyColorsToSystemBars].
     */
    protected open val isStatusBarBackgroundDark: Boolean = false

    /**
     * Set `true` if the navigation bar's background color is a **dark** color.
     *
     * **Note:**
     *
     * This should follow the same pattern as in [Activity.applyColorsToSystemBars].
     */
    protected open val isNavigationBarBackgroundDark: Boolean = false

    /**
     * True only when onCreate received a saved-state bundle, i.e. the activity is being restored
     * rather than started fresh.
     */
    var isRecreated = false
        private set

    /**
     * All disposables that should be disposed when the Activity is destroyed.
     */
    protected val destroyer: Destroyer = Destroyer()

    /**
     * Used for activity side effects that should be attached as long as the activity is started
     * (e.g. subscribing to a data stream such as attributes or providing a predicate callback).
     */
    val restarter: Restarter = Restarter()

    /**
     * Owned by destroyer, so it is destroyed in onDestroy; onPause also drops its pending
     * callbacks, so posted work never runs while the activity is paused.
     */
    protected val handler = destroyer.own(DestroyableHandler())

    /**
     * Colors applied to the system bars by [applyColorsToSystemBars].
     */
    protected open val statusBarColor: Int
        get() = ContextCompat.getColor(this, R.color.background_white)

    protected open val navigationBarColor: Int
        get() = ContextCompat.getColor(this, R.color.background_white)

    /**
     * Note that this may not be the topmost view of the UI, but rather the
     * first child of the content view, so it may not include any
     * actionbars or other menu items that might be
     * part of the UI.
     */
    val baseView: ViewGroup?
        get() {
            val view = findViewById<ViewGroup>(android.R.id.content)
            // Null while the content view has no child yet, for example before setContentView.
            return view?.getChildAt(0) as ViewGroup?
        }

    val context: Context
        get() = this

    open val transitionType: ActivityTransitionType
        get() = ActivityTransitionType.Default

    val extras: Bundle
        get() = intent?.extras ?: Bundle()

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the injected fields are ready for the steps below and for
        // subclass code.
        inject()

        overrideTransitions(true)

        super.onCreate(savedInstanceState)

        logDebug("onCreate: $screenName (${LoggingUtils.serializeBundle(extras)})")
        // Must be set before logActivityState, which reports this flag.
        isRecreated = savedInstanceState != null
        logActivityState()

        if (hasTransparentStatusBar) {
            // Lets the content lay out under the status bar, keeping the layout stable as the bars
            // show or hide.
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }

        // Subclasses that override the dark-background flags need them set by this point, because
        // the bar style is derived from them here.
        applyColorsToSystemBars()
    }

    private fun logActivityState() {
        val activityName = localClassName
        Logging.setActivityState(activityName, isRecreated)
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        logDebug("onStart: $screenName")
        logActivityState()
        // Paired with restarter.stop in onStop, so attached side effects run only while the
        // activity is started.
        restarter.start()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        logDebug("onResume: $screenName (${LoggingUtils.serializeBundle(extras)})")
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        logDebug("onPause: $screenName")
        handler.removeAllCallbacks()
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        logDebug("onStop: $screenName")
        restarter.stop()
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        logDebug("onDestroy: $screenName")
        analytics.flush()
        // Releases everything owned by destroyer, including handler.
        destroyer.destroy()
        // Dismisses any dialog still open so it does not outlive the activity.
        dialogWindow?.dismiss()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the close animation replaces the default exit animation.
        overrideTransitions(false)
    }

    /**
     * Calls colorSetter only when the current colour is unknown (null) or differs: for example
     * current 0xFFFFFFFF and new 0xFFFFFFFF writes nothing.
     */
    open fun updateSystemBarColor(
        newColor: Int,
        colorGetter: () -> Int?,
        colorSetter: (Int) -> Unit
    ) {
        val currentColor = colorGetter()
        if (currentColor == null || currentColor != newColor) {
            colorSetter(newColor)
        }
    }

    private fun updateStatusBarColor(newColor: Int) = updateSystemBarColor(
        newColor = newColor,
        colorGetter = { window?.statusBarColor },
        colorSetter = { window?.statusBarColor = it },
    ).also {
        // The bar style is refreshed on every call, even when the colour was left unchanged.
        updateSystemBarsStyle(isStatusBarBackgroundDark, isNavigationBarBackgroundDark)
    }

    private fun updateNavigationBarColor(newColor: Int) = updateSystemBarColor(
        newColor = newColor,
        colorGetter = { window?.navigationBarColor },
        colorSetter = { window?.navigationBarColor = it }
    ).also {
        updateSystemBarsStyle(isStatusBarBackgroundDark, isNavigationBarBackgroundDark)
    }

    /**
     * Make sure current [isStatusBarBackgroundDark] and [isNavigationBarBackgroundDark] values are
     * updated before calling this.
     */
    protected fun applyColorsToSystemBars() {
        // The window paints statusBarColor and navigationBarColor only with this flag set.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        updateStatusBarColor(statusBarColor)
        updateNavigationBarColor(navigationBarColor)
    }

    /**
     * SystemDefault never overrides, SystemOpenFadeOnClose overrides only on close,
     * FadeOnOpenSystemClose only on open, and every other type on both.
     */
    private fun overrideTransitions(isStarting: Boolean) {
        // Skip overriding transition
        if (transitionType == ActivityTransitionType.SystemDefault) {
            return
        }

        if (transitionType == ActivityTransitionType.SystemOpenFadeOnClose && isStarting) {
            return
        }

        if (transitionType == ActivityTransitionType.FadeOnOpenSystemClose && !isStarting) {
            return
        }

        if (isStarting) {
            overridePendingTransition(
                transitionType.transitionOpenEnter,
                transitionType.transitionOpenExit,
            )
        } else {
            overridePendingTransition(
                transitionType.transitionCloseEnter,
                transitionType.transitionCloseExit,
            )
        }
    }

    /**
     * A null config dismisses and clears the dialog. If a config and dialog already exist, the
     * dialog is updated in place; otherwise a new one is created and shown. If createDialog
     * returns null, the next different config tries to create it again.
     */
    override fun updateDialogState(dialogConfig: DialogConfig?, actionListener: WithDialog) {
        if (dialogConfig == this.dialogConfig) return

        // Read before dialogConfig is overwritten on the next line.
        val wasShowing = this.dialogConfig != null && dialogWindow != null
        this.dialogConfig = dialogConfig

        when {
            dialogConfig == null -> {
                dialogWindow?.dismiss()
                dialogWindow = null
            }

            wasShowing -> dialogWindow?.also { dialogConfig.updateDialog(this, it, actionListener) }

            else -> {
                dialogWindow = dialogConfig.createDialog(this, actionListener, colors)?.apply {
                    showIfPossible()
                }
            }
        }
    }

    abstract fun inject()
}
