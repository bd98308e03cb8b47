package ch.beekeeper.sdk.ui.utils.extensions

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Build
import android.window.SplashScreen
import androidx.fragment.app.Fragment

/**
 * Starts the intent from any context; outside an activity it gets a task of its own. With a
 * request code the starting activity receives the result.
 */
@Suppress("DEPRECATION")
fun Intent.startActivity(context: Context, requestCode: Int? = null) {
    val activity = context.findActivity()
    when {
        activity != null && requestCode != null -> activity.startActivityForResult(this, requestCode)
        activity == null -> context.startActivity(addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        else -> context.startActivity(this)
    }
}

/**
 * Starts the intent; with a request code the fragment receives the result.
 */
@Suppress("DEPRECATION")
fun Intent.startActivity(fragment: Fragment, requestCode: Int? = null) {
    if (requestCode != null) {
        fragment.startActivityForResult(this, requestCode)
    } else {
        fragment.startActivity(this)
    }
}

/**
 * Starts the activity showing the app icon on its splash screen (Android 13 and later), so the
 * launch continues the splash of the screen that starts it.
 */
fun Intent.startActivityWithSplashScreenIcon(activity: Activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val options = ActivityOptions.makeBasic().setSplashScreenStyle(SplashScreen.SPLASH_SCREEN_STYLE_ICON)
        activity.startActivity(this, options.toBundle())
    } else {
        activity.startActivity(this)
    }
}
