package ch.beekeeper.sdk.core.domains.notifications.models

/**
 * How a notification is opened: a URI notification links to content by its uri; the server is
 * told when one is opened. Types this app version does not know are OTHER.
 */
enum class NotificationType(val value: String) {
    URI("uri"),
    OTHER("");

    companion object {
        fun parse(value: String?): NotificationType =
            entries.firstOrNull { it != OTHER && it.value.equals(value, ignoreCase = true) } ?: OTHER
    }
}
