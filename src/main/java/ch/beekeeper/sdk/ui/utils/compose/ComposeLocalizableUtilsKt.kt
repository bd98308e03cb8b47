/*
 * Composable helpers that turn a Localizable into a String with the current Context; the nullable
 * overload returns null for null and otherwise delegates to the non-null one.
 */
@file:JvmName("ComposeLocalizableUtilsKt")

package ch.beekeeper.sdk.ui.utils.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import ch.beekeeper.sdk.ui.utils.localization.Localizable

@Composable
fun localizable(localizable: Localizable): String {
    // Read the configuration so texts recompose on configuration changes.
    LocalConfiguration.current
    val context = LocalContext.current
    // The result of localize is converted with toString, so callers always receive a plain String.
    return localizable.localize(context).toString()
}

@Composable
fun localizable(localizable: Localizable? = null): String? {
    return if (localizable != null) localizable(localizable) else null
}
