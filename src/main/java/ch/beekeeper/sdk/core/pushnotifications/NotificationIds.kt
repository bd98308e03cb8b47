package ch.beekeeper.sdk.core.pushnotifications

object NotificationIds {

    const val NOTIFICATION_DEFAULT_ID = -1

    const val NOTIFICATION_ID_CHATS_SYNC = -2

    const val NOTIFICATION_ID_FILE_UPLOAD = -3

    const val NOTIFICATION_ID_OFFLINE_MODE_SYNC = -4

    /**
     * An id for a summary when showing more than one notification on Android >= Nougat.
     */
    const val SUMMARY_NOTIFICATION_ID_SYSTEM_FOR_AT_LEAST_NOUGAT = -1999

    /**
     * Range of ids dedicated to summaries
     */
    private const val SUMMARY_NOTIFICATION_ID_MIN = -1999

    private const val SUMMARY_NOTIFICATION_ID_MAX = -1000

    /**
     * Counts down from -1000 to -1999, 1000 ids; the Nougat summary id is its last value, and the
     * fixed ids above lie outside it.
     */
    val SUMMARY_NOTIFICATION_ID_RANGE = SUMMARY_NOTIFICATION_ID_MAX downTo SUMMARY_NOTIFICATION_ID_MIN

}
