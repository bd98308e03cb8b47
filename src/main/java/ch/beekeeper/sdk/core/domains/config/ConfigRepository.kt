/*
 * Sits between callers and two sources of client configuration: the local ConfigDAO store and the
 * remote ConfigServiceProvider. Results read from the store or fetched from the network are mapped
 * into domain models before being returned, and domain models are mapped back to database models
 * on write. Fetching stores nothing, so a caller that wants a fetched ClientConfig cached must
 * pass it to storeClientConfig itself.
 */
package ch.beekeeper.sdk.core.domains.config

import ch.beekeeper.sdk.core.authentication.model.ApiCredentials
import ch.beekeeper.sdk.core.domains.config.mappers.toDbModel
import ch.beekeeper.sdk.core.domains.config.mappers.toDomainModel
import ch.beekeeper.sdk.core.domains.config.models.ClientConfig
import ch.beekeeper.sdk.core.domains.config.models.TenantConfig
import ch.beekeeper.sdk.core.domains.config.models.XMPPConfig
import ch.beekeeper.sdk.core.utils.Optional

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

public class ConfigRepository @Inject constructor(
    private val configDAO: ConfigDAO,
    private val configServiceProvider: ConfigServiceProvider,
) {

    public fun observeClientConfig(): Observable<Optional<ClientConfig>> =
        configDAO.observeClientConfig().map { Optional(it.value?.toDomainModel()) }

    public fun getClientConfig(): Single<ClientConfig> =
        configDAO.getClientConfig().map { it.toDomainModel() }

    public fun shouldUpdateClientConfig(): Single<Boolean> =
        configDAO.shouldUpdateClientConfig()

    public fun fetchClientConfig(
        handleAuthErrors: Boolean = true,
        customApiCredentials: ApiCredentials? = null,
    ): Single<ClientConfig> =
        configServiceProvider.fetchClientConfig(handleAuthErrors, customApiCredentials)
            .map { it.toDomainModel() }

    public fun fetchPublicTenantConfig(
        customApiCredentials: ApiCredentials? = null,
    ): Single<TenantConfig> =
        configServiceProvider.fetchPublicTenantConfig(customApiCredentials)

    public fun storeClientConfig(clientConfig: ClientConfig): Completable =
        configDAO.storeClientConfig(clientConfig.toDbModel())

    public fun observeXMPPConfig(): Observable<XMPPConfig> =
        configDAO.getXMPPConfig().map { it.toDomainModel() }
}
