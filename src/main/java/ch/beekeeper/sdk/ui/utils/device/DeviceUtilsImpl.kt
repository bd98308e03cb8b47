/*
 * Asks the injected context's package manager; a camera facing either way, or an external one,
 * counts.
 */
package ch.beekeeper.sdk.ui.utils.device

import android.content.Context
import android.content.pm.PackageManager
import javax.inject.Inject

class DeviceUtilsImpl @Inject constructor(private val context: Context) : DeviceUtils {

    override fun hasCamera(): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
}
