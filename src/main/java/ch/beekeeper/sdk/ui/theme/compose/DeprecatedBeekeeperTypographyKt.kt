/*
 * Publishes the typography to Compose through a composition local and a wrapper composable that
 * provides it. The JvmName keeps the generated JVM class name fixed for Java callers. Readers use
 * LocalDeprecatedBeekeeperTypes.current, and with no enclosing provider the compositionLocalOf
 * factory supplies a fresh default instance.
 */
@file:JvmName("DeprecatedBeekeeperTypographyKt")

package ch.beekeeper.sdk.ui.theme.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

@Deprecated("Use LocalBeekeeperTypography instead", ReplaceWith("LocalBeekeeperTypography.current", "ch.beekeeper.clients.shared.sdk.ui.theme.font.LocalBeekeeperTypography"))
val LocalDeprecatedBeekeeperTypes: ProvidableCompositionLocal<DeprecatedBeekeeperTypography> = compositionLocalOf { DeprecatedBeekeeperTypography() }

@Deprecated("Use BeekeeperTypography instead", ReplaceWith("CompositionLocalProvider(LocalBeekeeperTypography provides BeekeeperTypography) { content() }", "ch.beekeeper.clients.shared.sdk.ui.theme.font.LocalBeekeeperTypography"))
@Composable
fun DeprecatedBeekeeperTypography(content: @Composable () -> Unit) {
    // With no arguments this resolves to the data class constructor, not this composable, which
    // needs a content lambda.
    val typography = DeprecatedBeekeeperTypography()
    // compositionLocalOf compares values structurally by default, so the equal instance rebuilt on
    // each recomposition does not invalidate readers.
    CompositionLocalProvider(
        LocalDeprecatedBeekeeperTypes provides typography
    ) {
        // Everything composed here sees this typography.
        content()
    }
}
