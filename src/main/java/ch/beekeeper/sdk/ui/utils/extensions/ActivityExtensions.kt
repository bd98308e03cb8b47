package ch.beekeeper.sdk.ui.utils.extensions

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner
import ch.beekeeper.sdk.ui.R

/**
 * Opens the system settings page of this app (e.g. to grant a permission that was denied for
 * good).
 */
fun Activity.openAppSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
    startActivity(intent)
}

/**
 * A dialog with the message and an OK button that closes the screen, for errors that leave the
 * screen without content (e.g. a file that cannot be downloaded).
 */
fun Activity.showErrorDialog(@StringRes message: Int = R.string.error_message_generic_error) {
    if (isFinishing) return
    AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(R.string.btn_ok) { _, _ -> finish() }
        .setOnCancelListener { finish() }
        .show()
}

/**
 * Shows the activity over the lock screen and turns the screen on (for incoming calls).
 */
fun Activity.turnScreenOn() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        setShowWhenLocked(true)
        setTurnScreenOn(true)
    } else {
        @Suppress("DEPRECATION")
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
        )
    }
}

/**
 * True for small screens (less than 600 pixels of height at the device's density), where layouts
 * leave out decorations.
 */
fun Context.isLowResolutionDevice(): Boolean =
    resources.displayMetrics.heightPixels / resources.displayMetrics.density < LOW_RESOLUTION_HEIGHT_DP

private const val LOW_RESOLUTION_HEIGHT_DP = 600

/**
 * Light or dark icons in the status and navigation bars: dark backgrounds get light icons.
 */
fun Activity.updateSystemBarsStyle(isStatusBarBackgroundDark: Boolean, isNavigationBarBackgroundDark: Boolean) {
    val window = window ?: return
    WindowCompat.getInsetsController(window, window.decorView).apply {
        isAppearanceLightStatusBars = !isStatusBarBackgroundDark
        isAppearanceLightNavigationBars = !isNavigationBarBackgroundDark
    }
}

/**
 * The activity this context belongs to, looking through context wrappers; null for other contexts.
 */
fun Context.findActivity(): Activity? {
    var current: Context? = this
    while (current != null) {
        if (current is Activity) return current
        current = (current as? ContextWrapper)?.baseContext
    }
    return null
}

fun Context.lifecycleOwner(): LifecycleOwner? = findActivity() as? LifecycleOwner

fun Context.savedStateRegistryOwner(): SavedStateRegistryOwner? = findActivity() as? SavedStateRegistryOwner

/**
 * Registers the receiver, also for broadcasts of other apps (e.g. the download manager's), as
 * newer Android versions require it to be said explicitly.
 */
fun Context.register(receiver: BroadcastReceiver, filter: IntentFilter) {
    ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
}
