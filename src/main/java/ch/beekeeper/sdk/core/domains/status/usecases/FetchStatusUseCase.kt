/*
 * Fetches the status once the device is online. It suspends on the connectivity flow until that
 * flow emits true, then runs the repository fetch inside withBackOff with the injected
 * configuration. Everything is wrapped in suspendRunCatching, so the use case itself returns Unit.
 */
package ch.beekeeper.sdk.core.domains.status.usecases

import ch.beekeeper.sdk.core.domains.status.StatusRepository
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.BackOffConfiguration
import ch.beekeeper.sdk.core.utils.withBackOff
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

public class FetchStatusUseCase(
    private val statusRepository: StatusRepository,
    private val backOffConfiguration: BackOffConfiguration,
    private val network: ConnectivityService,
    dispatcher: CoroutineDispatcher,
) : SuspendParamsUseCase<FetchStatusUseCase.Params, Unit>(dispatcher) {

    override suspend fun buildUseCase(params: Params) {
        suspendRunCatching {
            // Wait until the device is online before fetching
            network.connectivityState.filter { it }.first()
            withBackOff(backOffConfiguration) {
                // getOrThrow turns a failed Result into an exception, so the failure reaches
                // withBackOff and suspendRunCatching rather than being dropped as a value.
                statusRepository.fetchStatus(params.isInstalledFromPlayStore).getOrThrow()
            }
        }
    }

    public data class Params(val isInstalledFromPlayStore: Boolean)

}
