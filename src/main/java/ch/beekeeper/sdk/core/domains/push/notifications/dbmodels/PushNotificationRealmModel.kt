package ch.beekeeper.sdk.core.domains.push.notifications.dbmodels

import io.realm.RealmObject

/**
 * A push notification that is currently shown, kept so it can be grouped, updated or removed
 * later. The notification itself is stored as JSON in [dtoJson]; [created] is in epoch
 * milliseconds. Several stored notifications share one [notificationId] (e.g. the messages of one
 * chat, shown together), so it is no primary key.
 */
open class PushNotificationRealmModel(
    var userId: String? = null,
    id: Int = 0,
    var category: String = "",
    var dtoJson: String = "",
    var created: Long = 0L,
) : RealmObject() {

    var notificationId: Int = id
}
