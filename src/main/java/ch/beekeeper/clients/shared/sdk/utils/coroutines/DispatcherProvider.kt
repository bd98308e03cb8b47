/*
 * Exposes the standard main, IO and default coroutine dispatchers. The class is open, so a
 * subclass can override any of them.
 */
package ch.beekeeper.clients.shared.sdk.utils.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal open class DispatcherProvider : DispatcherProviderType {
    override val main: CoroutineDispatcher = Dispatchers.Main
    override val io: CoroutineDispatcher = Dispatchers.IO
    override val default: CoroutineDispatcher = Dispatchers.Default
}
