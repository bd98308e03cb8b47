package ch.beekeeper.sdk.ui.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Whether the app holds the permissions that some features need.
 */
class PermissionChecker(private val context: Context) {

    /**
     * Whether the app may install downloaded app updates.
     */
    fun canInstallPackages(): Boolean = context.packageManager.canRequestPackageInstalls()

    /**
     * Whether files may be written to the shared storage; from Android 10 no permission is needed
     * for the app's own downloads.
     */
    fun hasExternalStorageWritePermission(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun hasMicrophoneAccess(): Boolean = isGranted(Manifest.permission.RECORD_AUDIO)

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
