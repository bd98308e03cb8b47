package ch.beekeeper.sdk.ui.utils.extensions

import android.content.Context
import ch.beekeeper.clients.shared.sdk.ui.theme.color.BeekeeperTenantColors

/**
 * The tenant's colour palette for Compose content created outside a screen (dialogs, sheets).
 */
fun Context.composeTenantColors(): BeekeeperTenantColors = provideUIComponent().beekeeperColors().beekeeperTenantColors
