package ch.beekeeper.clients.shared.sdk.utils.coroutines

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers the shared code runs on, injected so that tests and platforms can replace them.
 */
interface DispatcherProviderType {
    val main: CoroutineDispatcher
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
}
