package ch.beekeeper.sdk.ui.domains.streams.posts.editor

import android.os.Build
import android.view.View
import androidx.fragment.app.Fragment

/**
 * On Android 8.0 and 8.1 (API 26 and 27) the fragment's view is drawn in software instead of with
 * hardware acceleration, which the text fields of the editor do not cope with on those versions.
 * Other versions keep hardware acceleration. Call it once the view exists (onViewCreated).
 */
internal fun Fragment.disableHardwareAccelerationForAndroid8() {
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
        view?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }
}
