/*
 * Writes the given config through the repository and suspends until the write completes.
 */
package ch.beekeeper.sdk.core.domains.config.usecases

import ch.beekeeper.sdk.core.domains.config.ConfigRepository
import ch.beekeeper.sdk.core.domains.config.models.ClientConfig
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await

/**
 * Stores the config as the one of the current account, replacing any stored one.
 */
class StoreClientConfigUseCase @Inject constructor(
    private val configRepository: ConfigRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendParamsUseCase<StoreClientConfigUseCase.Params, Result<Unit>>(dispatcher) {

    /**
     * The Result only reports success or failure; a failed write is returned, not thrown, so
     * callers must check it.
     */
    override suspend fun buildUseCase(params: Params): Result<Unit> = suspendRunCatching {
        configRepository.storeClientConfig(params.config).await()
    }

    /**
     * Holds the config to be written.
     */
    data class Params(
        val config: ClientConfig,
    )
}
