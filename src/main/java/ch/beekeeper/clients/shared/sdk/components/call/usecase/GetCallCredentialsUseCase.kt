/*
 * Reads the call token and API key from the tenant credentials in the client configuration and
 * wraps them as CallCredentials. A configuration failure passes through unchanged. A missing token
 * or key gives a failed Result holding a NullPointerException.
 */
package ch.beekeeper.clients.shared.sdk.components.call.usecase

import ch.beekeeper.clients.shared.sdk.components.config.usecase.GetClientConfigurationUseCaseType

import com.github.kittinunf.result.Result
import com.github.kittinunf.result.map

open class GetCallCredentialsUseCase internal constructor(
    private val getConfigurationUseCase: GetClientConfigurationUseCaseType
) : GetCallCredentialsUseCaseType {

    /**
     * userId is not read here. The credentials come only from the configuration.
     */
    override suspend fun invoke(userId: String): Result<CallCredentials, Throwable> {
        return getConfigurationUseCase()
            .map { conf ->
                with(conf.tenantConfig.credentials) {
                    // This return exits invoke itself, which works because map's lambda is
                    // inlined. The token is checked first, so when both values are null the token
                    // error is reported.
                    val token = tokenStreamIO
                        ?: return Result.failure(NullPointerException("Token is null"))
                    val apiKey = apiKeyStreamIO
                        ?: return Result.failure(NullPointerException("API key is null"))
                    CallCredentials(token, apiKey)
                }
            }
    }
}
