package ch.beekeeper.sdk.core.domains.config.usecases

import ch.beekeeper.sdk.core.authentication.model.ApiCredentials
import ch.beekeeper.sdk.core.domains.config.ConfigRepository
import ch.beekeeper.sdk.core.domains.config.UserRepository
import ch.beekeeper.sdk.core.domains.config.models.ClientConfig
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await

/**
 * Fetches the client config without storing it. Failures come back as a failed Result.
 */
class FetchClientConfigUseCase @Inject constructor(
    private val configRepository: ConfigRepository,
    private val userRepository: UserRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendParamsUseCase<FetchClientConfigUseCase.Params, Result<ClientConfig>>(dispatcher) {

    override suspend fun buildUseCase(params: Params): Result<ClientConfig> = suspendRunCatching {
        // Auth errors are handled (session invalidated) only for the session's own credentials;
        // credentials of an account being added must not affect the signed-in one.
        val config = configRepository.fetchClientConfig(
            handleAuthErrors = params.credentials == null,
            customApiCredentials = params.credentials,
        ).await()

        // A config without its user is completed from the current-user endpoint, which is only
        // reachable with the session's credentials.
        if (config.user != null || params.credentials != null) {
            config
        } else {
            config.copy(user = userRepository.fetchCurrentUser().await())
        }
    }

    /**
     * Null credentials fetch the config of the signed-in account.
     */
    data class Params(
        val credentials: ApiCredentials? = null,
    )
}
