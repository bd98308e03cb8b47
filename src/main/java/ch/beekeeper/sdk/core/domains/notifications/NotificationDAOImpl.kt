/*
 * Keeps notifications in the account's Realm database. Every query comes from NotificationQueries,
 * and the inherited BaseDAO helpers run it. Reads come back as a live-updating Observable or as a
 * Single holding one item. Writes are wrapped as Completable transactions through
 * commitTransaction. A replace receives the full notification query, so the whole stored set is
 * what new data replaces, while an append creates or updates rows by the list it is given.
 */
package ch.beekeeper.sdk.core.domains.notifications

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.BaseDAO
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.ReplaceTransaction
import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel
import ch.beekeeper.sdk.core.utils.extensions.forEach
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class NotificationDAOImpl(
  realmFactory: RealmFactory,
  accountRealmTransactionHandler: AccountRealmTransactionHandler,
  schedulerProvider: SchedulerProvider
) : BaseDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider), NotificationDAO {

  override fun getObservableNotifications(): Observable<List<NotificationRealmModel>> =
    queryListWithLiveUpdating { realm ->
      NotificationQueries.getNotifications(realm)
    }

  override fun getNotification(notificationId: Long): Single<NotificationRealmModel> =
    queryItem { realm ->
      NotificationQueries.getNotificationById(realm, notificationId)
    }

  override fun getOldestNotification(): Single<NotificationRealmModel> =
    queryItem { realm ->
      NotificationQueries.getOldestNotification(realm)
    }

  /**
   * The full, newest-first notification query is passed so the transaction knows which stored rows
   * the new list takes the place of.
   */
  override fun replaceNotifications(newNotifications: List<NotificationRealmModel>): Completable =
    commitTransaction(ReplaceTransaction(
      newNotifications,
      NotificationQueries::getNotifications
    ))

  override fun appendNotifications(newNotifications: List<NotificationRealmModel>): Completable =
    commitTransaction(CreateOrUpdateTransaction(newNotifications))

  /**
   * When no row has this id, findFirst yields null and the safe calls turn the transaction into a
   * no-op rather than an error.
   */
  override fun markNotificationAsOpened(notificationId: Long): Completable =
    commitTransaction { realm -> NotificationQueries.getNotificationById(realm, notificationId)?.findFirst()?.isOpened = true }

  /**
   * Sets the flag on every row the unfiltered query matches, so all stored notifications end up
   * opened in one transaction.
   */
  override fun markAllNotificationsAsOpened(): Completable =
    commitTransaction { realm -> NotificationQueries.getNotifications(realm).forEach { it.isOpened = true } }

  override fun shouldUpdateNotifications(): Single<Boolean> =
    shouldUpdate { realm -> NotificationQueries.getNotifications(realm) }
}
