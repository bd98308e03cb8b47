/*
 * Exposes the typography singleton through a composition local; its default and its provided value
 * are the same object, so reads resolve alike with or without the wrapper.
 */
@file:JvmName("BeekeeperTypographyKt")

package ch.beekeeper.clients.shared.sdk.ui.theme.font

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf

val LocalBeekeeperTypography = compositionLocalOf { BeekeeperTypography }

@Composable
fun BeekeeperTypography(
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalBeekeeperTypography provides BeekeeperTypography,
        content = { content() },
    )
}
