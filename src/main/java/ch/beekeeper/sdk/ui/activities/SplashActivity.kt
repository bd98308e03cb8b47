/*
 * Shows the launch splash screen while background app initialization finishes, then authenticates
 * the user and forwards the launching intent to HomeActivity. onCreate records its start time,
 * installs the system splash screen, picks a background color, builds the Compose UI and then
 * collects the initializer's completion signal; each emission starts authentication through the
 * ActivityAuthManager, which reports back through the EventListener callbacks. On success it waits
 * out any remaining minimum display time, starts HomeActivity and finishes. The Compose-observed
 * progress flag is cleared on either authentication outcome and tracks dialog visibility.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.core.splashscreen.SplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import ch.beekeeper.sdk.core.utils.AppUtil
import ch.beekeeper.sdk.core.utils.colors.ColorUtils
import ch.beekeeper.sdk.core.utils.extensions.getElapsedRealtimeSince
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.pushnotifications.DynamicShortcutsHandler
import ch.beekeeper.sdk.ui.theme.compose.DeprecatedComponentLibraryColors
import ch.beekeeper.sdk.ui.theme.compose.DeprecatedComposeTheme
import ch.beekeeper.sdk.ui.utils.IntentUtils
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.installSplashScreenSafely
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.startActivityWithSplashScreenIcon
import ch.beekeeper.sdk.ui.utils.initialization.BackgroundAppInitializer
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : Activity(), ActivityNotProtectedByPinCode, ActivityAuthManager.EventListener {

    @Inject
    lateinit var activityAuthManagerFactory: ActivityAuthManagerFactory

    @Inject
    lateinit var backgroundAppInitializer: BackgroundAppInitializer

    override val transitionType: ActivityTransitionType
        get() = ActivityTransitionType.SystemOpenFadeOnClose

    /**
     * A minimum display time applies only when the intent carries a data URI; otherwise it is 0,
     * so onUserAuthenticated never delays.
     */
    private val minTransitionDuration: Long
        get() = intent.data?.let {
            resources.getInteger(R.integer.activity_transition_time_default).toLong()
        } ?: 0L

    internal var splashScreenBackgroundColor: Int = Color.BLACK

    /**
     * Lazy, so the injected factory is read only on first use in startUserAuthentication, after
     * onCreate.
     */
    private val activityAuthManager: ActivityAuthManager by lazy {
        activityAuthManagerFactory.create(this, this)
    }

    /**
     * Baseline in elapsedRealtime milliseconds for remainingDisplayTime.
     */
    private var activityCreatedTime: Long = 0

    override val statusBarColor get() = splashScreenBackgroundColor
    override val navigationBarColor get() = splashScreenBackgroundColor

    /**
     * Backed by Compose state, so the UI recomposes when callbacks change it; only this class can
     * write it.
     */
    internal var isProgressBarVisible: Boolean by mutableStateOf(true)
        private set

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Taken first so that time spent in setup counts toward the minimum display time.
        activityCreatedTime = SystemClock.elapsedRealtime()

        // Must run before super.onCreate, as the androidx splash screen requires; the result may
        // be null.
        val splashScreen = installSplashScreenSafely()

        // Falls back to the white background resource when the app supplies no splash color; the
        // status and navigation bar getters return this value.
        splashScreenBackgroundColor =
            AppUtil.getSplashScreenBackground(this) ?: color(R.color.background_white)

        super.onCreate(savedInstanceState)

        setupUI()

        setupSplashScreenExit(splashScreen)

        waitForBackgroundAppInitialization()
    }

    private fun setupUI() {
        val splashScreenIconId = AppUtil.getSplashScreenIconId(this)
        val surfaceColor = getContrastColor(splashScreenBackgroundColor)

        setContent {
            DeprecatedComposeTheme(colors.beekeeperTenantColors) {
                SplashActivitySetupUi(
                    splashScreenIconId = splashScreenIconId,
                    surfaceColor = surfaceColor,
                )
            }
        }
    }

    private fun waitForBackgroundAppInitialization() {
        lifecycleScope.launch {
            backgroundAppInitializer.completionSignal.collect {
                startUserAuthentication()
            }
        }
    }

    internal fun startUserAuthentication() {
        // An absent shortcut extra becomes an empty string, and the lookup may then yield null.
        val intentShortcut = intent.getStringExtra(Intent.EXTRA_SHORTCUT_ID) ?: ""
        val shortcutId = DynamicShortcutsHandler.ShortcutId.fromSystemShortcutId(intentShortcut)

        val userId = extras.getString("ch.beekeeper.sdk.ui.pushnotifications.PushNotificationExtras.userId")

        // A user id from a push notification takes precedence over the shortcut's; null is passed
        // when neither exists.
        activityAuthManager.startAuthentication(userId ?: shortcutId?.userId)
    }

    override fun onAccountSwitchFailed() {
        Toast.makeText(
            this,
            R.string.error_message_switch_account_non_existing,
            Toast.LENGTH_SHORT,
        ).show()

        // Removed so a later startUserAuthentication on this intent no longer resolves the failed
        // shortcut's user.
        intent.removeExtra(Intent.EXTRA_SHORTCUT_ID)
    }

    override fun onUserAuthenticated() {
        isProgressBarVisible = false

        lifecycleScope.launch {
            // Read once so the log message and the delay use the same value.
            val remainingDisplayTime = remainingDisplayTime

            if (remainingDisplayTime > 0) {
                logDebug("Waiting for $remainingDisplayTime ms to start HomeActivity...")
                delay(remainingDisplayTime)
            }

            IntentUtils.prepareIntentForForwarding(intent, this@SplashActivity, HomeActivity::class.java)
                .startActivityWithSplashScreenIcon(this@SplashActivity)

            finish()
        }
    }

    /**
     * With a 300 ms minimum and 120 ms already elapsed this yields 180; once the minimum has
     * passed it is zero or negative, and no delay happens.
     */
    private val remainingDisplayTime: Long
        get() {
            val displayedTime = activityCreatedTime.getElapsedRealtimeSince()
            return minTransitionDuration - displayedTime.inWholeMilliseconds
        }

    override fun onUserNotAuthenticated() {
        isProgressBarVisible = false
    }

    private fun setupSplashScreenExit(splashScreen: SplashScreen?) {
        // Returning CONSUMED stops the insets from being dispatched to child views.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, _ ->
            WindowInsetsCompat.CONSUMED
        }
        // Without a splash screen no exit listener is set; otherwise the splash view is removed
        // before the system bar colors are applied.
        splashScreen?.setOnExitAnimationListener { splashScreenProvider ->
            splashScreenProvider.remove()

            applyColorsToSystemBars()
        }
    }

    /**
     * A pure white background gets the library's primary color; any other color gets its computed
     * on-color.
     */
    private fun getContrastColor(splashScreenBackgroundColor: Int): Int {
        return if (splashScreenBackgroundColor == Color.WHITE) {
            DeprecatedComponentLibraryColors.primary.toArgb()
        } else {
            ColorUtils.calculateOnColor(splashScreenBackgroundColor)
        }
    }

    override fun updateDialogState(dialogConfig: DialogConfig?, actionListener: WithDialog) {
        super.updateDialogState(dialogConfig, actionListener)
        // Hides the progress bar while a dialog is shown and shows it again when the dialog is
        // cleared.
        isProgressBarVisible = (dialogConfig == null)
    }

    companion object {
        val ICON_SIZE = 288.dp
    }
}
