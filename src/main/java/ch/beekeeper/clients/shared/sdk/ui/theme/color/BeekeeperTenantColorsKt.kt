/*
 * Sets the JVM class name to BeekeeperTenantColorsKt and lets composables read or scope-override
 * the tenant palette.
 */
@file:JvmName("BeekeeperTenantColorsKt")

package ch.beekeeper.clients.shared.sdk.ui.theme.color

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Composables with no provider above them get the default palette. Readers recompose when the
 * provided value changes.
 */
val LocalBeekeeperTenantColors: ProvidableCompositionLocal<BeekeeperTenantColors> =
    compositionLocalOf { BeekeeperTenantColors() }

@Composable
fun BeekeeperTenantColors(
    tenantColors: BeekeeperTenantColors,
    content: @Composable () -> Unit
) {
    // Composables read tenantColors only inside content.
    CompositionLocalProvider(
        LocalBeekeeperTenantColors provides tenantColors,
    ) {
        content()
    }
}
