package ch.beekeeper.sdk.ui.pushnotifications

import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * Opens the system's notification settings of this app.
 */
fun getNotificationSettingsIntent(context: Context): Intent =
    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
