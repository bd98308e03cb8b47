/*
 * Runs the repository's public tenant config request with the given credentials and suspends until
 * its Rx result arrives, returning it as a Result.
 */
package ch.beekeeper.sdk.core.domains.config.usecases

import ch.beekeeper.sdk.core.authentication.model.ApiCredentials
import ch.beekeeper.sdk.core.domains.config.ConfigRepository
import ch.beekeeper.sdk.core.domains.config.models.TenantConfig
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await

/**
 * Fetches the public part of a tenant's config, which needs no sign-in (used on the login screen).
 */
class FetchPublicTenantConfigUseCase @Inject constructor(
    private val configRepository: ConfigRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendParamsUseCase<FetchPublicTenantConfigUseCase.Params, Result<TenantConfig>>(dispatcher) {

    /**
     * await suspends until the Single emits; an error it signals becomes a failed Result instead
     * of being thrown.
     */
    override suspend fun buildUseCase(params: Params): Result<TenantConfig> = suspendRunCatching {
        configRepository.fetchPublicTenantConfig(customApiCredentials = params.credentials).await()
    }

    /**
     * Unlike FetchClientConfigUseCase.Params, credentials are required here: no signed-in session
     * is assumed.
     */
    data class Params(
        val credentials: ApiCredentials,
    )
}
