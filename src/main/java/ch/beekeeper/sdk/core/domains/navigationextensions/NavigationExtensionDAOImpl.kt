/*
 * Stores and reads navigation extension records in the account database through RxJava types: a
 * one-shot list read, a live-updating list stream, a wholesale replace and a staleness check. All
 * four operations use the same query from NavigationExtensionQueries. Reads therefore come back
 * ordered by localPosition, and the replace is handed that same unfiltered query.
 */
package ch.beekeeper.sdk.core.domains.navigationextensions

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.BaseDAO
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.transactions.ReplaceTransaction
import ch.beekeeper.sdk.core.domains.navigationextensions.dbmodels.NavigationExtensionRealmModel
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

internal class NavigationExtensionDAOImpl(
    realmFactory: RealmFactory,
    accountRealmTransactionHandler: AccountRealmTransactionHandler,
    schedulerProvider: SchedulerProvider,
) : BaseDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider), NavigationExtensionDAO {

    override fun getNavigationExtensions(): Single<List<NavigationExtensionRealmModel>> {
        return queryList { realm ->
            NavigationExtensionQueries.getNavigationExtensions(realm)
        }
    }

    override fun getObservableNavigationExtensions(): Observable<List<NavigationExtensionRealmModel>> {
        return queryListWithLiveUpdating { realm ->
            NavigationExtensionQueries.getNavigationExtensions(realm)
        }
    }

    /**
     * The query reference given to ReplaceTransaction has no filter, so it spans every stored
     * navigation extension and not just the ids in the new list.
     */
    override fun replaceNavigationExtensions(navigationExtensions: List<NavigationExtensionRealmModel>): Completable {
        return commitTransaction(
            ReplaceTransaction(
                navigationExtensions,
                NavigationExtensionQueries::getNavigationExtensions,
            ),
        )
    }

    /**
     * The staleness check uses the same query, and the model implements Updatable with a
     * cacheTimestamp field and a five-minute maxCacheAge.
     */
    override fun shouldUpdateNavigationExtensions(): Single<Boolean> {
        return shouldUpdate<NavigationExtensionRealmModel> { realm ->
            NavigationExtensionQueries.getNavigationExtensions(realm)
        }
    }
}
