package ch.beekeeper.sdk.ui.pushnotifications

import android.app.NotificationManager
import android.content.Context

/**
 * The system's notification manager; null where the system has none (some test environments).
 */
internal fun Context.getNotificationManager(): NotificationManager? =
    getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
