/*
 * Composable helper that loads a vector drawable resource, tinted with a Compose color as an ARGB
 * int at the requested width, through Vector.getVectorDrawable and the current context.
 */
@file:JvmName("ComposeIllustrationUtilsKt")

package ch.beekeeper.sdk.ui.utils.compose

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import ch.beekeeper.sdk.ui.customviews.Vector
import com.devs.vectorchildfinder.VectorDrawableCompat

@Composable
fun illustration(@DrawableRes id: Int, tint: Color, desiredWidth: Int): VectorDrawableCompat {
    // Read the configuration so this recomposes on configuration changes.
    LocalConfiguration.current

    val context = LocalContext.current
    // The result is not wrapped in remember, so this call repeats on every recomposition.
    return Vector.getVectorDrawable(
        context, id, tint.toArgb(), desiredWidth
    )
}
