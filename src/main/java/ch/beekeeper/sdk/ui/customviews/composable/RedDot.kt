/*
 * Wraps a circle of the theme's semantic error colour in AnimatedVisibility, which fades and
 * scales it in or out as isVisible changes. The caller's modifier and size apply to the circle
 * itself, not to the animated wrapper.
 */
package ch.beekeeper.sdk.ui.customviews.composable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp

import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors

/**
 * The red "something new" dot, e.g. on an account with unread notifications. It pops in and out
 * when [isVisible] changes.
 */
@Composable
fun RedDot(
    size: Dp,
    isVisible: Boolean,
    modifier: Modifier = Modifier,
) {
    // AnimatedVisibility keeps the dot composed during the exit animation and removes it
    // afterwards.
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn() + scaleIn(),
        exit = fadeOut() + scaleOut(),
    ) {
        // The colour is read from LocalBeekeeperSemanticColors when composing. Tests find the dot
        // by the "RedDot" tag.
        Box(
            modifier = modifier
                .size(size)
                .background(color = LocalBeekeeperSemanticColors.current.error, shape = CircleShape)
                .testTag("RedDot"),
        )
    }
}
