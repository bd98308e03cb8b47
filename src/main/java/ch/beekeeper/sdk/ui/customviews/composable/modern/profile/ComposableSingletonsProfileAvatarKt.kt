/*
 * Holds composable lambdas as fields of one object, so each is built once and shared instead of
 * being recreated. Three of them render ProfileAvatar with the same fixed image URL and pass an
 * empty BoxScope lambda as the overlay. Three others render DefaultAvatar. All four BoxScope
 * lambdas are empty.
 */
package ch.beekeeper.sdk.ui.customviews.composable.modern.profile

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi

internal object ComposableSingletonsProfileAvatarKt {
    /**
     * Empty overlay, so nothing is drawn on top of the avatar image.
     */
    val lambda343034358: @Composable BoxScope.() -> Unit = {}

    /**
     * Uses iconOnly = true, while the other two ProfileAvatar lambdas pass fullRounded = true.
     */
    @OptIn(ExperimentalGlideComposeApi::class)
    val lambda_126499470: @Composable () -> Unit = {
        ProfileAvatar(
            imageUrl = "https://www.google.com/images/branding/googlelogo/1x/googlelogo_color_272x92dp.png",
            iconOnly = true,
            overlay = lambda343034358
        )
    }

    val lambda_1042416392: @Composable BoxScope.() -> Unit = {}

    @OptIn(ExperimentalGlideComposeApi::class)
    val lambda776087412: @Composable () -> Unit = {
        ProfileAvatar(
            imageUrl = "https://www.google.com/images/branding/googlelogo/1x/googlelogo_color_272x92dp.png",
            fullRounded = true,
            overlay = lambda_1042416392
        )
    }

    /**
     * DefaultAvatar gets no arguments here or in the next two lambdas, so its own defaults decide
     * how it looks.
     */
    val lambda_312385165: @Composable () -> Unit = {
        DefaultAvatar()
    }

    val lambda_1279025532: @Composable () -> Unit = {
        DefaultAvatar()
    }

    val lambda588682770: @Composable () -> Unit = {
        DefaultAvatar()
    }

    val lambda_706827547: @Composable BoxScope.() -> Unit = {}

    @OptIn(ExperimentalGlideComposeApi::class)
    val lambda_1687743511: @Composable () -> Unit = {
        ProfileAvatar(
            imageUrl = "https://www.google.com/images/branding/googlelogo/1x/googlelogo_color_272x92dp.png",
            fullRounded = true,
            overlay = lambda_706827547
        )
    }

    /**
     * Empty, and no lambda in this object uses it.
     */
    val lambda_2085095677: @Composable BoxScope.() -> Unit = {}
}
