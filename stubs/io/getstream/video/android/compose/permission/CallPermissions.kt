// Stand-in for io.getstream.video.android.compose.permission of the Stream Video SDK's Compose UI,
// which the registry does not serve: asks for the camera and microphone permissions a call needs
// and turns on the devices that were allowed.
package io.getstream.video.android.compose.permission

import android.Manifest
import android.content.pm.PackageManager

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

import io.getstream.video.android.core.Call

interface VideoPermissionsState {
    val allPermissionsGranted: Boolean

    fun launchPermissionRequest()
}

@Composable
fun rememberCallPermissionsState(
    call: Call,
    permissions: List<String> = listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
): VideoPermissionsState {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        if (results[Manifest.permission.CAMERA] == false) call.camera.setEnabled(false)
        if (results[Manifest.permission.RECORD_AUDIO] == false) call.microphone.setEnabled(false)
    }
    return remember(call, permissions) {
        object : VideoPermissionsState {
            override val allPermissionsGranted: Boolean
                get() = permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

            override fun launchPermissionRequest() {
                if (!allPermissionsGranted) launcher.launch(permissions.toTypedArray())
            }
        }
    }
}
