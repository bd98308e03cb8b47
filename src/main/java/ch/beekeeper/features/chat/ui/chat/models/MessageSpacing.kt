package ch.beekeeper.features.chat.ui.chat.models

/**
 * The vertical gap between two neighbouring messages.
 */
enum class MessageSpacing {
    /**
     * Messages of different senders, time intervals or around the unread marker.
     */
    DIFFERENT_GROUPS,

    /**
     * Messages of one group written more than a few minutes apart.
     */
    SAME_GROUP_LARGE_TIME_GAP,

    SAME_GROUP_SMALL_TIME_GAP,
}
