package ch.beekeeper.sdk.ui.pushnotifications

import android.media.RingtoneManager
import android.net.Uri

import androidx.annotation.PluralsRes

import ch.beekeeper.sdk.ui.R

/**
 * The kinds of push notifications; each account has a notification channel per kind (see
 * [PushNotificationChannels]) and the notifications of one kind are grouped under a summary.
 *
 * @property key the name of the kind in push messages and in storage.
 * @property quantityStringRes "n new messages" and the like, for grouped notifications.
 * @property usesMessagingStyle shown as a conversation (sender, message, time) rather than a list.
 * @property mergeNotificationWithTheSameUri notifications about the same thing (same link) are
 * shown as one notification, e.g. all new messages of one chat.
 */
enum class BeekeeperPushNotificationCategory(
    val key: String,
    @PluralsRes val quantityStringRes: Int,
    val usesMessagingStyle: Boolean,
    val mergeNotificationWithTheSameUri: Boolean,
) {
    STREAMS("streams", R.plurals.push_notification_count_streams, false, true),
    CHATS("chats", R.plurals.push_notification_count_chats, true, true),
    TASKS("tasks", R.plurals.push_notification_count_tasks, false, false),
    OTHER("other", R.plurals.push_notification_count_other, false, false),
    SYSTEM("system", R.plurals.push_notification_count_other, false, false),
    ;

    /**
     * The default notification sound; system notifications are silent.
     */
    val soundUri: Uri?
        get() = when (this) {
            SYSTEM -> null
            else -> RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        }

    /**
     * The fixed id of the notification this kind is always shown in for the account of [userId],
     * or null when each notification gets its own. An account's system notifications replace one
     * another; their id is kept with the account's summary ids (see
     * [PushNotificationChannels.getSystemNotificationId]), apart from the ids given to account
     * notifications (1 and up).
     */
    suspend fun notificationId(pushNotificationChannels: PushNotificationChannels, userId: String): Int? =
        when (this) {
            SYSTEM -> pushNotificationChannels.getSystemNotificationId(userId)
            else -> null
        }

    companion object {
        /**
         * The kind named [key]; an unknown or missing key counts as [OTHER].
         */
        fun parse(key: String?): BeekeeperPushNotificationCategory =
            entries.firstOrNull { it.key == key } ?: OTHER
    }
}
