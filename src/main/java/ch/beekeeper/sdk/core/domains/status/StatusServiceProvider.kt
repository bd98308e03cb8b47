/*
 * Calls the status endpoint of StatusService, passing whether the app was installed from the Play
 * Store. callWithResult from BaseServiceProvider wraps the reply in a Result.
 */
package ch.beekeeper.sdk.core.domains.status

import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.services.BaseServiceProvider
import ch.beekeeper.sdk.core.client.v2.services.StatusService
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.domains.status.dtos.StatusDTO

import javax.inject.Inject

@CoreScope
internal class StatusServiceProvider @Inject constructor(
    apiManager: APIManager,
    client: BeekeeperClient
) : BaseServiceProvider<StatusService>(apiManager, client, StatusService::class.java) {

    suspend fun fetchStatus(isInstalledFromPlayStore: Boolean): Result<StatusDTO> {
        return callWithResult(service.getStatus(isInstalledFromPlayStore))
    }
}
