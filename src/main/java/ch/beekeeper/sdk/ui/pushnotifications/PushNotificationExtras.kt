package ch.beekeeper.sdk.ui.pushnotifications

import android.content.Context
import android.content.Intent

/**
 * Extras of the intents that notifications and shortcuts open. The splash screen reads [USER_ID]
 * to sign in with the account the notification belongs to.
 */
object PushNotificationExtras {
    const val USER_ID = "ch.beekeeper.sdk.ui.pushnotifications.PushNotificationExtras.userId"
    const val CATEGORY = "ch.beekeeper.sdk.ui.pushnotifications.PushNotificationExtras.category"
    const val NOTIFICATION_ID = "ch.beekeeper.sdk.ui.pushnotifications.PushNotificationExtras.notificationId"
    const val TYPE = "ch.beekeeper.sdk.ui.pushnotifications.PushNotificationExtras.type"

    /**
     * The receiver that hears a notification swiped away, as the manifest names it. It is named
     * rather than referenced: it is injected from the UI graph, which the notification publisher
     * does not need.
     */
    const val DISMISS_RECEIVER = "ch.beekeeper.sdk.ui.pushnotifications.PushNotificationDismissReceiver"

    /**
     * The broadcast a notification sends when it is dismissed: which user's notification
     * [notificationId] of [category] it was.
     */
    fun createDismissIntent(
        context: Context,
        userId: String,
        category: BeekeeperPushNotificationCategory,
        notificationId: Int,
    ): Intent = Intent()
        .setClassName(context.packageName, DISMISS_RECEIVER)
        .putExtra(USER_ID, userId)
        .putExtra(CATEGORY, category.key)
        .putExtra(NOTIFICATION_ID, notificationId)
}
