package ch.beekeeper.sdk.core.utils.workers

import android.os.PersistableBundle
import androidx.work.Data

/**
 * What the ongoing notification of a foreground job or worker shows. It travels with the job (in
 * its extras or input data) so the service can build the notification when it starts.
 */
data class ServiceNotificationDetails(
    val notificationId: Int,
    val notificationChannelId: String,
    /**
     * The title while the work gets ready (or the only title).
     */
    val notificationTitlePreparing: Int,
    /**
     * A title with a placeholder for the progress, e.g. "Uploading %1$d of %2$d".
     */
    val notificationTitleTemplate: Int? = null,
    val notificationIconId: Int,
    val cancelActionLabel: String? = null,
    val cancelActionIconId: Int? = null,
) {

    constructor(id: Int, channelId: String, titleResId: Int, iconResId: Int) : this(
        notificationId = id,
        notificationChannelId = channelId,
        notificationTitlePreparing = titleResId,
        notificationIconId = iconResId,
    )

    val notificationTitleResId: Int
        get() = notificationTitlePreparing

    internal fun toMap(): Map<String, Any> = buildMap {
        put(KEY_NOTIFICATION_ID, notificationId)
        put(KEY_CHANNEL_ID, notificationChannelId)
        put(KEY_TITLE_PREPARING, notificationTitlePreparing)
        notificationTitleTemplate?.let { put(KEY_TITLE_TEMPLATE, it) }
        put(KEY_ICON_ID, notificationIconId)
        cancelActionLabel?.let { put(KEY_CANCEL_ACTION_LABEL, it) }
        cancelActionIconId?.let { put(KEY_CANCEL_ACTION_ICON_ID, it) }
    }

    internal companion object {
        const val KEY_NOTIFICATION_ID = "notification_id"
        const val KEY_CHANNEL_ID = "notification_channel_id"
        const val KEY_TITLE_PREPARING = "notification_title_preparing"
        const val KEY_TITLE_TEMPLATE = "notification_title_template"
        const val KEY_ICON_ID = "notification_icon_id"
        const val KEY_CANCEL_ACTION_LABEL = "cancel_action_label"
        const val KEY_CANCEL_ACTION_ICON_ID = "cancel_action_icon_id"

        /**
         * Null unless id, channel, title and icon are all there.
         */
        fun fromValues(get: (String) -> Any?): ServiceNotificationDetails? {
            return ServiceNotificationDetails(
                notificationId = get(KEY_NOTIFICATION_ID) as? Int ?: return null,
                notificationChannelId = get(KEY_CHANNEL_ID) as? String ?: return null,
                notificationTitlePreparing = get(KEY_TITLE_PREPARING) as? Int ?: return null,
                notificationTitleTemplate = get(KEY_TITLE_TEMPLATE) as? Int,
                notificationIconId = get(KEY_ICON_ID) as? Int ?: return null,
                cancelActionLabel = get(KEY_CANCEL_ACTION_LABEL) as? String,
                cancelActionIconId = get(KEY_CANCEL_ACTION_ICON_ID) as? Int,
            )
        }
    }
}

fun Data.extractNotificationDetails(): ServiceNotificationDetails? =
    ServiceNotificationDetails.fromValues { keyValueMap[it] }

@JvmName("extractNotificationDetailsFrom")
fun extractNotificationDetails(data: Data): ServiceNotificationDetails? = data.extractNotificationDetails()

fun PersistableBundle.extractNotificationDetails(): ServiceNotificationDetails? =
    ServiceNotificationDetails.fromValues { if (containsKey(it)) get(it) else null }

/**
 * Stores the details in the bundle; null stores nothing.
 */
fun PersistableBundle.addNotificationDetails(details: ServiceNotificationDetails?) {
    details?.toMap()?.forEach { (key, value) ->
        when (value) {
            is Int -> putInt(key, value)
            is String -> putString(key, value)
        }
    }
}
