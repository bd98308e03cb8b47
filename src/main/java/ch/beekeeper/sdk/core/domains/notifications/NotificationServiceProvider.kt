/*
 * Wraps the notification REST service and adapts its calls to Rx types through the inherited call
 * helper. The list fetch needs a limit, and a date is sent only when one is given; both opened
 * calls drop the response body.
 */
package ch.beekeeper.sdk.core.domains.notifications

import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.services.BaseServiceProvider
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel
import ch.beekeeper.sdk.core.utils.DateUtil
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject

@CoreScope
class NotificationServiceProvider @Inject constructor(apiManager: APIManager, client: BeekeeperClient) :
  BaseServiceProvider<NotificationService>(apiManager, client, NotificationService::class.java) {

  fun fetchNotifications(before: Date?, limit: Int): Single<List<NotificationRealmModel>> =
    if (before != null)
      /**
       * The date is sent in DateUtil's string format, and without a date the overload that only
       * takes a limit asks for the newest page.
       */
      call(service.getNotifications(limit, DateUtil.formatDate(before)))
    else
      call(service.getNotifications(limit))

  /**
   * ignoreElement keeps only success or failure, dropping whatever body the server returns.
   */
  fun markAllNotificationsAsOpened(): Completable =
    call(service.markAllOpened()).ignoreElement()

  fun markNotificationAsOpened(notificationId: Long): Completable =
    call(service.markOpened(notificationId)).ignoreElement()
}
