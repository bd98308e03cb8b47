/*
 * Stores application status in Realm through BaseDAO helpers, and every method locates the record
 * with StatusQueries.getStatus. Writes go through commitTransaction and return a Completable,
 * which the suspending insert awaits. Observation turns a live-updating query into a Flow.
 */
package ch.beekeeper.sdk.core.domains.status

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.BaseDAO
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.status.dbmodels.StatusRealmModel
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider

import io.reactivex.Completable

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await

internal class StatusDAOImpl(
    realmFactory: RealmFactory,
    accountRealmTransactionHandler: AccountRealmTransactionHandler,
    schedulerProvider: SchedulerProvider
) : BaseDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider), StatusDAO {

    override fun resetNotificationCount(): Completable {
        return commitTransaction { realm ->
            val status = StatusQueries.getStatus(realm).findFirst()
            // findFirst touches only the first stored status; when none exists, the ?. leaves the
            // transaction without changes.
            status?.notifications = 0
        }
    }

    override suspend fun insertOrReplace(status: StatusRealmModel) {
        // await suspends until the transaction completes, so a failed commit reaches the caller as
        // an exception.
        commitTransaction(CreateOrUpdateTransaction(status)).await()
    }

    override fun observeStatus(): Flow<StatusRealmModel> {
        return queryItemWithLiveUpdating {
            StatusQueries.getStatus(it)
        }.asFlow()
    }
}
