/*
 * Reads and writes the stored navigation extensions through Rx: one-shot reads as Single, live
 * updates as Observable, and writes as Completable.
 */
package ch.beekeeper.sdk.core.domains.navigationextensions

import ch.beekeeper.sdk.core.domains.navigationextensions.dbmodels.NavigationExtensionRealmModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Stored navigation extensions, in the order the API delivered them.
 */
internal interface NavigationExtensionDAO {

    fun getNavigationExtensions(): Single<List<NavigationExtensionRealmModel>>

    fun getObservableNavigationExtensions(): Observable<List<NavigationExtensionRealmModel>>

    /**
     * The given list replaces the stored one as a whole.
     */
    fun replaceNavigationExtensions(navigationExtensions: List<NavigationExtensionRealmModel>): Completable

    fun shouldUpdateNavigationExtensions(): Single<Boolean>
}
