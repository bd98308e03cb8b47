// Stand-in for io.getstream.video.android.compose.pip of the Stream Video SDK's Compose UI, which
// the registry does not serve: whether the activity is in picture-in-picture mode, updated as it
// changes.
package io.getstream.video.android.compose.pip

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer

@Composable
fun rememberIsInPipMode(): Boolean {
    val activity = LocalContext.current.findActivity()
    var isInPipMode by remember { mutableStateOf(activity?.isInPictureInPictureMode == true) }
    DisposableEffect(activity) {
        val componentActivity = activity as? ComponentActivity
        val observer = Consumer<PictureInPictureModeChangedInfo> { info -> isInPipMode = info.isInPictureInPictureMode }
        componentActivity?.addOnPictureInPictureModeChangedListener(observer)
        onDispose { componentActivity?.removeOnPictureInPictureModeChangedListener(observer) }
    }
    return isInPipMode
}

private fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
