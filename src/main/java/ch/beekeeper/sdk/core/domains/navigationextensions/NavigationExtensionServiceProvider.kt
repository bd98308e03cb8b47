/*
 * Wraps the navigation extension endpoint of NavigationExtensionService and returns its result as
 * a Single of realm models through the base provider's call helper. The instance lives in
 * CoreScope.
 */
package ch.beekeeper.sdk.core.domains.navigationextensions

import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.services.BaseServiceProvider
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.domains.navigationextensions.dbmodels.NavigationExtensionRealmModel
import io.reactivex.Single
import javax.inject.Inject

@CoreScope
internal class NavigationExtensionServiceProvider @Inject constructor(
    apiManager: APIManager,
    client: BeekeeperClient,
) : BaseServiceProvider<NavigationExtensionService>(apiManager, client, NavigationExtensionService::class.java) {

    /**
     * localPosition is not set here; the repository assigns it before storing the list.
     */
    fun fetchNavigationExtensions(): Single<List<NavigationExtensionRealmModel>> {
        return call(service.getNavigationExtensions())
    }
}
