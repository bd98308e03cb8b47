package ch.beekeeper.features.chat.ui.inbox.dialogs

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours

/**
 * The choice of the mute dialog: notifications are muted for [mutedForHours] hours.
 */
data class MuteConversation(val mutedForHours: Long) {

    val duration: Duration
        get() = mutedForHours.hours
}
