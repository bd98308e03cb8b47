/*
 * Defines a reusable composable lambda that draws a 50 dp filled circle, which
 * WavesAnimationPreview passes to WavesAnimation as its content.
 */
package ch.beekeeper.sdk.ui.customviews.composable.modern

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperTenantColors

/**
 * Being a lambda value, it can be passed straight to a content parameter, and tenant500 is read
 * when it is composed.
 */
internal val WavesAnimationContent: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .size(50.dp)
            .background(
                color = LocalBeekeeperTenantColors.current.tenant500,
                shape = CircleShape
            )
    )
}
