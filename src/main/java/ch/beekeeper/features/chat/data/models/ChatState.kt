package ch.beekeeper.features.chat.data.models

import java.util.Date

/**
 * The inbox state of one chat on the server.
 */
data class ChatState(
    val archived: Boolean,
    val mutedUntil: Date?,
    val read: Boolean,
) {
    val isMuted: Boolean
        get() = mutedUntil != null
}
