package ch.beekeeper.sdk.core.database

import ch.beekeeper.sdk.core.domains.push.notifications.dbmodels.PushNotificationRealmModel
import ch.beekeeper.sdk.core.domains.push.notifications.dbmodels.SummaryPushNotificationRealmModel
import io.realm.annotations.RealmModule

/**
 * Schema of the database that keeps the received push notifications, kept apart from the account
 * data so that it survives account switches.
 */
@RealmModule(classes = [PushNotificationRealmModel::class, SummaryPushNotificationRealmModel::class])
class PushNotificationRealmModule
