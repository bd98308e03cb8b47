package ch.beekeeper.sdk.ui.utils.compose

import androidx.compose.runtime.Composable
import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * Extension form of [localizable]: the text of this localizable in the current composition.
 */
@Composable
fun Localizable.localizable(): String = localizable(this)
