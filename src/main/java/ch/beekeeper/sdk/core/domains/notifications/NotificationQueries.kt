/*
 * Builds the Realm queries the notification DAO runs, filtering and ordering by the id and created
 * fields. The queries are returned unexecuted, so callers choose between findFirst, findAll or
 * live results.
 */
package ch.beekeeper.sdk.core.domains.notifications

import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort

object NotificationQueries {

  fun getNotifications(realm: Realm): RealmQuery<NotificationRealmModel> {
    return realm
      .where(NotificationRealmModel::class.java)
      .sort("created", Sort.DESCENDING)
  }

  fun getNotificationById(realm: Realm, id: Long): RealmQuery<NotificationRealmModel> {
    return realm
      .where(NotificationRealmModel::class.java)
      .equalTo("id", id)
  }

  /**
   * Ascending order with a limit of 1 leaves only the earliest-created row, which the paginator
   * uses as its cursor.
   */
  fun getOldestNotification(realm: Realm): RealmQuery<NotificationRealmModel> {
    return realm
      .where(NotificationRealmModel::class.java)
      .sort("created", Sort.ASCENDING)
      .limit(1)
  }
}
