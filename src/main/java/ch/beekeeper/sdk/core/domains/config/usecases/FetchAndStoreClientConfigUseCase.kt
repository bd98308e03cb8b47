/*
 * Refreshes the stored client config. Unless the call is forced, it first asks the repository
 * whether an update is needed, then fetches the config and stores it.
 */
package ch.beekeeper.sdk.core.domains.config.usecases

import ch.beekeeper.sdk.core.domains.config.models.ClientConfig
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await

internal class FetchAndStoreClientConfigUseCase @Inject constructor(
    private val fetchClientConfigUseCase: FetchClientConfigUseCase,
    private val storeClientConfigUseCase: StoreClientConfigUseCase,
    private val checkIfClientConfigUpdateNeededUseCase: CheckIfClientConfigUpdateNeededUseCase,
    dispatcher: CoroutineDispatcher
) : SuspendParamsUseCase<FetchAndStoreClientConfigUseCase.Params, Result<Unit>>(dispatcher) {

    override suspend fun buildUseCase(args: Params): Result<Unit> =
        suspendRunCatching {
            // Unless forced, only refresh when the repository reports the config as outdated
            if (!args.force && checkIfClientConfigUpdateNeededUseCase().await().not()) {
                // When not forced and no update is needed, this returns a successful Unit result
                // without fetching.
                return@suspendRunCatching
            }
            fetchAndStoreClientConfig()
        }

    private suspend fun fetchAndStoreClientConfig() {
        // getOrThrow turns a failed fetch into an exception, so storing is skipped.
        val config: ClientConfig = fetchClientConfigUseCase(FetchClientConfigUseCase.Params())
            .getOrThrow()
        storeClientConfigUseCase(
            StoreClientConfigUseCase.Params(config)
        ).getOrThrow()
    }

    /**
     * force defaults to false, so Params() refreshes only when the repository reports the config
     * as outdated.
     */
    data class Params(val force: Boolean = false)
}
