/*
 * Holds user credentials in a composition local, with a default wrapper around UserCredentials().
 * A composable provides a chosen wrapper to its content.
 */
package ch.beekeeper.sdk.ui.theme.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.CompositionLocalProvider
import ch.beekeeper.sdk.core.authentication.model.UserCredentials
import ch.beekeeper.sdk.ui.utils.compose.ImmutableWrapper

val LocalUserSessionCredentials: ProvidableCompositionLocal<ImmutableWrapper<UserCredentials>> =
    compositionLocalOf { ImmutableWrapper(UserCredentials()) }

@Composable
fun UserSessionCredentials(wrapper: ImmutableWrapper<UserCredentials> = ImmutableWrapper(UserCredentials()), content: @Composable () -> Unit) {
    // Only content composed inside this block sees wrapper; reads outside it get the default.
    CompositionLocalProvider(LocalUserSessionCredentials provides wrapper) {
        content()
    }
}
