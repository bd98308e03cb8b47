/*
 * Draws an ImageVector through the Material Icon composable. Unless a tint is passed, it uses the
 * icon color of the nearest BeekeeperSemanticColors provider, or the default palette when none is
 * above.
 */
package ch.beekeeper.clients.shared.sdk.ui.components.icon

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors

/**
 * Draws one of the BeekeeperIcons in [tint], by default the semantic icon color.
 */
@Composable
fun BeekeeperIcon(
    iconPack: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalBeekeeperSemanticColors.current.icon,
) {
    // A null contentDescription leaves the icon without an accessibility label, which fits icons
    // that only decorate nearby text.
    Icon(
        imageVector = iconPack,
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
}
