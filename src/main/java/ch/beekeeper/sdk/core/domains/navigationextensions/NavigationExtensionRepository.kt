/*
 * Joins the network service and the DAO. Reads and the staleness check go straight to the
 * database. Fetching downloads the list, stamps each item's position and then replaces the stored
 * set.
 */
package ch.beekeeper.sdk.core.domains.navigationextensions

import ch.beekeeper.sdk.core.domains.navigationextensions.dbmodels.NavigationExtensionRealmModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

internal class NavigationExtensionRepository @Inject constructor(
    private val navigationExtensionDAO: NavigationExtensionDAO,
    private val navigationExtensionService: NavigationExtensionServiceProvider,
) {

    fun getNavigationExtensions(): Single<List<NavigationExtensionRealmModel>> {
        return navigationExtensionDAO.getNavigationExtensions()
    }

    fun getObservableNavigationExtensions(): Observable<List<NavigationExtensionRealmModel>> {
        return navigationExtensionDAO.getObservableNavigationExtensions()
    }

    /**
     * Giving each item its list index as localPosition is what lets the sorted query reproduce the
     * API order; for example, items A, B and C get 0, 1 and 2. If the network Single fails, the
     * mapper never runs and nothing is replaced.
     */
    fun fetchNavigationExtensions(): Completable {
        return navigationExtensionService.fetchNavigationExtensions()
            .flatMapCompletable { navigationExtensions ->
                navigationExtensions.forEachIndexed { index, navigationExtension ->
                    navigationExtension.localPosition = index
                }

                // Positions must be assigned before this call, because the objects are stored
                // exactly as they are passed in.
                navigationExtensionDAO.replaceNavigationExtensions(navigationExtensions)
            }
    }

    fun shouldUpdateNavigationExtensions(): Single<Boolean> {
        return navigationExtensionDAO.shouldUpdateNavigationExtensions()
    }
}
