package ch.beekeeper.sdk.core.utils

import android.content.Context
import android.os.Build

object InstallUtil {

    private val STORE_INSTALLERS = setOf(
        "com.android.vending",
        "com.google.android.feedback",
    )

    /**
     * Whether the app came from the Play Store (as opposed to a side-loaded or test build).
     */
    fun isAppInstalledFromStore(context: Context): Boolean {
        val installer = runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getInstallerPackageName(context.packageName)
            }
        }.getOrNull()
        return installer in STORE_INSTALLERS
    }
}
