/*
 * Turns a yes/no update check into a Maybe. The Maybe emits Unit when an update should run now,
 * waits for the network first when offline, and completes empty when no update is needed. A
 * subclass supplies shouldUpdate, and callers subscribe to the returned Maybe and run the update
 * on emission.
 */
package ch.beekeeper.sdk.core.usecases

import ch.beekeeper.clients.shared.sdk.components.network.ConnectionMonitorType
import io.reactivex.Maybe
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxMaybe

abstract class UpdateIfNeededUseCase<in T>(
    private val networkMonitor: ConnectionMonitorType
) : ParamsUseCase<T, Maybe<Unit>>() {

    protected abstract fun shouldUpdate(params: T): Single<Boolean>

    override fun buildUseCase(params: T): Maybe<Unit> = shouldUpdate(params).flatMapMaybe { shouldUpdate ->
        if (shouldUpdate) {
            when {
                // Connectivity is read only after shouldUpdate has emitted true, not when invoke
                // is called.
                networkMonitor.isConnected -> Maybe.just(Unit)
                // Offline: defer the update until the connection is back
                else -> rxMaybe(Dispatchers.Unconfined) {
                    // Unconfined starts the coroutine on the subscribing thread. rxMaybe emits
                    // what awaitConnection returns, or completes empty if that is null.
                    networkMonitor.awaitConnection()
                }
            }
        } else {
            // Completing with no value tells subscribers to skip the update. An error from
            // shouldUpdate passes through flatMapMaybe unchanged.
            Maybe.empty()
        }
    }
}
