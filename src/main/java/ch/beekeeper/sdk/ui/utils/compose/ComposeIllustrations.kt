package ch.beekeeper.sdk.ui.utils.compose

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import ch.beekeeper.sdk.ui.customviews.Vector
import com.devs.vectorchildfinder.VectorDrawableCompat

/**
 * The illustration with this drawable id, its first [numberOfColoredElements] coloured paths
 * ("colored_1", "colored_2", ...) filled with [themeColor].
 */
@Composable
fun @receiver:DrawableRes Int.illustration(themeColor: Color, numberOfColoredElements: Int): VectorDrawableCompat {
    // Read the configuration so this recomposes on configuration changes.
    LocalConfiguration.current
    return Vector.getVectorDrawable(LocalContext.current, this, themeColor.toArgb(), numberOfColoredElements)
}
