/*
 * Pages through notifications by creation date, using the date of the oldest stored notification
 * as the cursor for the next page. The first page, with no offset, replaces what is stored, and
 * later pages are appended.
 */
package ch.beekeeper.sdk.core.domains.notifications

import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel
import ch.beekeeper.sdk.core.utils.Paginator
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Date

class NotificationPaginator(private val notificationRepository: NotificationRepository, private val limit: Int) : Paginator<List<NotificationRealmModel>, Date>() {

  override fun fetchData(offset: Date?): Single<List<NotificationRealmModel>> =
    notificationRepository.fetchNotifications(offset, limit)

  /**
   * A page as large as the limit may have more behind it: with a limit of 30, 30 results gives
   * true and 29 gives false.
   */
  override fun hasMore(result: List<NotificationRealmModel>): Boolean =
    result.size >= limit

  // The next page starts before the oldest stored notification; none stored means no offset.
  override fun nextOffset(): Maybe<Date> =
    notificationRepository.getOldestNotification().map { it.created }.toMaybe().onErrorComplete()

  /**
   * A null offset marks the first page, so its result takes the place of the stored list.
   */
  override fun onResult(offset: Date?, result: List<NotificationRealmModel>): Completable =
    if (offset == null) notificationRepository.replaceNotifications(result) else notificationRepository.appendNotifications(result)
}
