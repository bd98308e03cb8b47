package ch.beekeeper.sdk.core.domains.push.notifications.dbmodels

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The id of the summary notification that groups a user's notifications of one category.
 */
open class SummaryPushNotificationRealmModel(
    @PrimaryKey
    var notificationId: Int = 0,
    var userId: String = "",
    var category: String = "",
) : RealmObject()
