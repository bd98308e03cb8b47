/*
 * Ties the notification REST service to the local store. Fetches write the server's result through
 * the DAO before passing the same list on to the caller. Marking a single notification opened
 * reads the stored row first, and a missing row maps to false, so the server is skipped while the
 * local update still runs. A server failure there is swallowed, but marking all opened does not
 * swallow it.
 */
package ch.beekeeper.sdk.core.domains.notifications

import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel
import ch.beekeeper.sdk.core.domains.notifications.models.NotificationType
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject

class NotificationRepository @Inject constructor(
  private val notificationDAO: NotificationDAO,
  private val notificationService: NotificationServiceProvider
) {

  // A fetch without a date is the first page and replaces the stored notifications.
  fun fetchNotifications(before: Date? = null, limit: Int = 30): Single<List<NotificationRealmModel>> =
    notificationService.fetchNotifications(before, limit)
      .flatMap { newNotifications ->
        (if (before == null) notificationDAO.replaceNotifications(newNotifications) else notificationDAO.appendNotifications(newNotifications))
          .toSingleDefault(newNotifications)
      }

  /**
   * Emits the stored list again each time it changes, newest first, which lets the UI follow the
   * writes made by fetches.
   */
  fun getObservableNotifications(): Observable<List<NotificationRealmModel>> =
    notificationDAO.getObservableNotifications()

  fun getOldestNotification(): Single<NotificationRealmModel> =
    notificationDAO.getOldestNotification()

  fun replaceNotifications(notifications: List<NotificationRealmModel>): Completable =
    notificationDAO.replaceNotifications(notifications)

  fun appendNotifications(notifications: List<NotificationRealmModel>): Completable =
    notificationDAO.appendNotifications(notifications)

  // The server is only told about URI notifications that were not opened yet: the stored one is
  // read before it is marked opened.
  fun markNotificationOpened(notificationId: Long): Completable =
    notificationDAO.getNotification(notificationId)
      .map { notification -> notification.notificationType == NotificationType.URI && !notification.isOpened }
      .onErrorReturnItem(false)
      .flatMapCompletable { tellServer ->
        notificationDAO.markNotificationAsOpened(notificationId).mergeWith(
          if (tellServer) notificationService.markNotificationAsOpened(notificationId).onErrorComplete() else Completable.complete()
        )
      }

  /**
   * mergeWith runs the local update and the server call together and completes only when both
   * finish. A server error fails the whole Completable, even though the local rows may already be
   * marked.
   */
  fun markAllNotificationsAsOpened(): Completable =
    notificationDAO.markAllNotificationsAsOpened().mergeWith(notificationService.markAllNotificationsAsOpened())

  fun shouldUpdateNotifications(): Single<Boolean> =
    notificationDAO.shouldUpdateNotifications()

}
