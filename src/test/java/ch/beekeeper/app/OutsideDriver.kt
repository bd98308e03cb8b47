package ch.beekeeper.app

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import ch.beekeeper.sdk.ui.activities.HomeActivity
import ch.beekeeper.sdk.ui.activities.SplashActivity

/**
 * The signed-in start, and Android's part for what comes from outside the app: an intent resolved
 * by the manifest's filters, as the system resolves one from another app, a notification or a
 * shortcut.
 */
internal object OutsideDriver {

    /** Signs in from the launcher through the login form; the home screen. */
    fun signIn(email: String, password: String): Activity {
        val (_, login) = AppStartDriver.open(AppStartDriver.launcherIntent())
        val (loginScreen, _) = AppStartDriver.open(requireNotNull(login) { "the launcher opened no screen" }, timeoutMs = 0)
        return signInOn(loginScreen.get(), email, password)
    }

    /** Signs in through the form of the login screen [login]; the home screen. */
    fun signInOn(login: Activity, email: String, password: String): Activity {
        AppStartDriver.signIn(login, email, password)
        var next = AppStartDriver.nextScreen(login)
        while (next != null && next.component?.className != HomeActivity::class.java.name) {
            next = AppStartDriver.open(next).second
        }
        return AppStartDriver.open(requireNotNull(next) { "the login opened no home screen" }, timeoutMs = 0).first.get()
    }

    /** [intent] with the activity that the manifest's filters resolve it to. */
    fun resolve(intent: Intent): Intent {
        val resolved = requireNotNull(AppStartDriver.application.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            "no activity of the app takes $intent"
        }
        return Intent(intent).setComponent(ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name))
    }

    /**
     * Delivers [intent] as Android does and follows the app through the splash and the home
     * screen; the screen that opens last and the intent of the screen it opens (null when it
     * opens none within [timeoutMs]).
     */
    fun openFromOutside(intent: Intent, timeoutMs: Long = 30_000): Pair<Activity, Intent?> {
        var (controller, next) = AppStartDriver.open(resolve(intent), timeoutMs)
        while (next != null && next.component?.className in ENTRY_SCREENS) {
            val opened = AppStartDriver.open(next, timeoutMs)
            controller = opened.first
            next = opened.second
        }
        return controller.get() to next
    }

    private val ENTRY_SCREENS = setOf(SplashActivity::class.java.name, HomeActivity::class.java.name)
}
