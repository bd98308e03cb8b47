package ch.beekeeper.sdk.ui.utils.extensions

import android.app.Activity
import android.os.Build
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import ch.beekeeper.sdk.ui.R

/**
 * On Android 12 and Android 12L, sets the original theme instead of installing the SplashScreen
 * compat lib.
 *
 * @return the [SplashScreen] on any version except for Build.VERSION_CODES.S or Build.VERSION_CODES.S_V2, where `null` is always returned
 */
internal fun Activity.installSplashScreenSafely(): SplashScreen? =
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2) {
        // Without the compat library nothing applies the app theme, so it is set here; callers
        // must handle the null result.
        setTheme(R.style.BeekeeperTheme)
        null
    } else {
        installSplashScreen()
    }
