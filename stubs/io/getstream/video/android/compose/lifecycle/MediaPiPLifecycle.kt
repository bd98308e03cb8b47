// Stand-in for io.getstream.video.android.compose.lifecycle.MediaPiPLifecycle of the Stream Video
// SDK's Compose UI, which the registry does not serve: while the screen is away (stopped, not in
// picture-in-picture) the camera of the call is paused, and resumed when it comes back.
package io.getstream.video.android.compose.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import io.getstream.video.android.core.Call

@Composable
fun MediaPiPLifecycle(call: Call, enableInPictureInPicture: Boolean = false) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, call) {
        var pausedCamera = false
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> if (!enableInPictureInPicture && call.camera.isEnabled.value) {
                    call.camera.disable()
                    pausedCamera = true
                }

                Lifecycle.Event.ON_START -> if (pausedCamera) {
                    call.camera.enable()
                    pausedCamera = false
                }

                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
