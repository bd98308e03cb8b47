/*
 * Builds ongoing notifications for a given notification channel, with optional body text, progress
 * bar and action. createOngoingNotification assembles a NotificationCompat builder step by step,
 * and tapping the result opens the app's launch activity through getDefaultContentIntent. The
 * small icon comes from getSmallIconCompat, which prefers an explicit resource, then the lazily
 * converted app icon bitmap, then a transparent color resource.
 */
package ch.beekeeper.sdk.core.pushnotifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.utils.AppUtil
import ch.beekeeper.sdk.core.utils.extensions.convertToBitmap
import javax.inject.Inject

@CoreScope
class SystemNotificationsCreator @Inject constructor(private val context: Context) {

    companion object {
        private const val NO_REQUEST_CODE = 0
    }

    /**
     * Computed once on first use and then cached; stays null if the app icon can't be obtained or
     * converted.
     */
    private val appIcon: Bitmap? by lazy {
        AppUtil.getAppIcon(context)?.convertToBitmap()
    }

    fun createOngoingNotification(
        channelId: String,
        title: String,
        text: String? = null,
        smallIcon: Int? = null,
        withInfiniteProgressBar: Boolean = false,
        progressPercentage: Int? = null,
        action: NotificationCompat.Action? = null
    ): Notification {

        val defaultContentIntent = getDefaultContentIntent()
        val smallIconCompat = getSmallIconCompat(smallIcon)
        var builder = NotificationCompat.Builder(context, channelId)
            .setAutoCancel(true)
            .setContentIntent(defaultContentIntent)
            .setContentTitle(title)
            .setTicker(title)

        text?.let {
            builder = builder.setContentText(text)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
        }

        // If both progress options are given, the percentage wins because it is applied
        // afterwards; for example, 40 gives a determinate bar of 40 out of 100.
        if (withInfiniteProgressBar) {
            builder = builder.setProgress(0, 0, true)
        }

        progressPercentage?.let {
            builder = builder.setProgress(100, progressPercentage, false)
        }

        action?.let {
            builder = builder.addAction(action)
        }

        // FOREGROUND_SERVICE_IMMEDIATE asks the system to show the notification without the usual
        // delay when it is attached to a foreground service.
        return builder
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            .setSmallIcon(smallIconCompat)
            .setOngoing(true)
            .build()
    }

    /**
     * With a fixed request code and FLAG_UPDATE_CURRENT, every call yields the same PendingIntent,
     * updated in place; FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
     */
    private fun getDefaultContentIntent(): PendingIntent {

        val defaultAppIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)

        return PendingIntent.getActivity(
            context,
            NO_REQUEST_CODE,
            defaultAppIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun getSmallIconCompat(customIcon: Int?): IconCompat {

        if (customIcon != null) return IconCompat.createWithResource(context, customIcon)

        return appIcon?.let { IconCompat.createWithBitmap(appIcon!!) }
            ?: IconCompat.createWithResource(context, android.R.color.transparent)
    }

}
