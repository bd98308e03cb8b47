/*
 * Shows the looping progress animation from a raw Lottie resource and recolours its strokes with
 * the theme's action background colour, so it follows the active theme; the preview wraps it in
 * the theme preview container that supplies those colours.
 */
package ch.beekeeper.sdk.ui.customviews.composable.modern

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.sdk.ui.R

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty

@Composable
fun ProgressIndicator(modifier: Modifier = Modifier) {
    // The composition value stays null until the raw resource has loaded, and the animation draws
    // nothing until then.
    val composition = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.progress_indicator),
    ).value
    val color = LocalBeekeeperSemanticColors.current.backgroundAction
    // Both key paths use the "**" wildcard to reach the "Stroke 1" content at any depth under each
    // shape layer, and both receive the same ARGB colour.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.STROKE_COLOR,
            value = color.toArgb(),
            keyPath = arrayOf("Shape Layer 1", "**", "Stroke 1")
        ),
        rememberLottieDynamicProperty(
            property = LottieProperty.STROKE_COLOR,
            value = color.toArgb(),
            keyPath = arrayOf("Shape Layer 2", "**", "Stroke 1")
        )
    )

    LottieAnimation(
        composition = composition,
        modifier = modifier,
        iterations = LottieConstants.IterateForever,
        dynamicProperties = dynamicProperties
    )
}

@Composable
@ThemePreviews
private fun ProgressIndicatorPreview() {
    BeekeeperComposePreview {
        ProgressIndicator()
    }
}
