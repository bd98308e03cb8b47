/*
 * Supplies main and IO coroutine scopes, each backed by a SupervisorJob so that one failing child
 * does not cancel the scope or its siblings.
 */
package ch.beekeeper.clients.shared.sdk

import ch.beekeeper.clients.shared.sdk.utils.coroutines.DispatcherProviderType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

open class CoroutinesScopeProviderImpl(
    dispatcherProvider: DispatcherProviderType,
) : CoroutinesScopeProviderType {
    override val appMainScope = CoroutineScope(SupervisorJob() + dispatcherProvider.main)
    override val ioScope = CoroutineScope(SupervisorJob() + dispatcherProvider.io)
}
