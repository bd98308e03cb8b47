package ch.beekeeper.sdk.ui.pushnotifications

/**
 * Extras of the intents that notifications and shortcuts open. The splash screen reads [USER_ID]
 * to sign in with the account the notification belongs to.
 */
object PushNotificationExtras {
    const val USER_ID = "ch.beekeeper.sdk.ui.pushnotifications.PushNotificationExtras.userId"
    const val CATEGORY = "ch.beekeeper.sdk.ui.pushnotifications.PushNotificationExtras.category"
    const val NOTIFICATION_ID = "ch.beekeeper.sdk.ui.pushnotifications.PushNotificationExtras.notificationId"
    const val TYPE = "ch.beekeeper.sdk.ui.pushnotifications.PushNotificationExtras.type"
}
