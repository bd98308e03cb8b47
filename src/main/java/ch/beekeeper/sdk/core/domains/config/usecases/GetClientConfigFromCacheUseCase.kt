/*
 * Takes the first emission of the stored-config observable and unwraps it.
 */
package ch.beekeeper.sdk.core.domains.config.usecases

import ch.beekeeper.sdk.core.domains.config.ConfigRepository
import ch.beekeeper.sdk.core.domains.config.models.ClientConfig
import ch.beekeeper.sdk.core.usecases.SuspendUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await

/**
 * Reads the stored client config once, without fetching. Null when none is stored.
 */
class GetClientConfigFromCacheUseCase @Inject constructor(
    private val configRepository: ConfigRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<ClientConfig?>(dispatcher) {

    /**
     * Not wrapped in suspendRunCatching, so errors are thrown to the caller; firstOrError fails if
     * the observable completes without emitting.
     */
    override suspend fun buildUseCase(): ClientConfig? =
        configRepository.observeClientConfig().firstOrError().await().value
}
