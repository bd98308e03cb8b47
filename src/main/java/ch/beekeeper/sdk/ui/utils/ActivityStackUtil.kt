package ch.beekeeper.sdk.ui.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import ch.beekeeper.sdk.ui.authentication.AuthenticatorActivity

/**
 * Moves between the app's top-level states by replacing the whole activity stack.
 */
object ActivityStackUtil {

    /**
     * Starts the app afresh (from its launcher screen) and lets it open the URL, e.g. a tab of the
     * home screen that can only be reached from there.
     */
    @JvmStatic
    fun restartAppWithUrl(context: Context, url: Uri) {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        launchIntent
            .setData(url)
            .setAction(Intent.ACTION_VIEW)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(launchIntent)
    }

    /**
     * Opens the login, at the custom URL when given. With [withProtection] the login replaces the
     * app's screens, so the user cannot go back into the app without logging in; without it
     * (adding another account) back returns to where the user came from.
     */
    @JvmStatic
    @JvmOverloads
    fun goToLogin(activity: Activity, url: String? = null, withProtection: Boolean = true) {
        val intent = AuthenticatorActivity.IntentBuilder()
            .apply { url?.let { customLoginUrl(it) } }
            .build(activity)
        if (withProtection) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            activity.finishAffinity()
        } else {
            activity.startActivity(intent)
        }
    }

    /**
     * Closes all of the app's screens.
     */
    @JvmStatic
    fun closeApp(activity: Activity) {
        activity.finishAffinity()
    }
}
