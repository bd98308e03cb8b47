package ch.beekeeper.sdk.ui.pushnotifications

import android.app.NotificationManager
import android.content.Context

/**
 * Function form of [Context.getNotificationManager].
 */
internal fun getNotificationManager(context: Context): NotificationManager? = context.getNotificationManager()
