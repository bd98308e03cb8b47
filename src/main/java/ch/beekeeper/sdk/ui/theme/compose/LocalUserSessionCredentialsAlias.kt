package ch.beekeeper.sdk.ui.theme.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import ch.beekeeper.sdk.core.authentication.model.UserCredentials
import ch.beekeeper.sdk.ui.utils.compose.ImmutableWrapper

/**
 * The same composition local as [LocalUserSessionCredentials], under the lower-case name that
 * composables such as AsyncImage read it by.
 */
val localUserSessionCredentials: ProvidableCompositionLocal<ImmutableWrapper<UserCredentials>>
    get() = LocalUserSessionCredentials
