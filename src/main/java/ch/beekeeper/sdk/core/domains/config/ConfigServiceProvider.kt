/*
 * Sends the remote config requests through the ConfigService built by BaseServiceProvider, and
 * routes each one through the inherited call helper. Any ApiCredentials given are serialized to
 * JSON and handed to the service. Whether credentials were supplied is passed to call as its third
 * argument.
 */
package ch.beekeeper.sdk.core.domains.config

import ch.beekeeper.sdk.core.authentication.model.ApiCredentials
import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.services.BaseServiceProvider
import ch.beekeeper.sdk.core.client.v2.services.ConfigService
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.domains.config.dto.ClientConfigDTO
import ch.beekeeper.sdk.core.domains.config.models.TenantConfig
import ch.beekeeper.sdk.core.utils.extensions.toJson

import io.reactivex.Single

import javax.inject.Inject

@CoreScope
class ConfigServiceProvider @Inject constructor(
    apiManager: APIManager,
    client: BeekeeperClient,
) : BaseServiceProvider<ConfigService>(
    apiManager = apiManager,
    client = client,
    serviceClass = ConfigService::class.java
) {

    fun fetchClientConfig(
        handleAuthErrors: Boolean = true,
        customApiCredentials: ApiCredentials? = null,
    ): Single<ClientConfigDTO> =
        call(
            service.getClientConfig(customApiCredentials?.toJson()),
            handleAuthErrors,
            customApiCredentials != null
        )

    fun fetchPublicTenantConfig(
        customApiCredentials: ApiCredentials? = null,
    ): Single<TenantConfig> =
        call(
            service.getPublicTenantConfig(customApiCredentials?.toJson()),
            false,
            customApiCredentials != null
        )
}
