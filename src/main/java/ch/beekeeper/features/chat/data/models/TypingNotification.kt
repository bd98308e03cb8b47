package ch.beekeeper.features.chat.data.models

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * A user typing (or having paused) in a chat.
 */
data class TypingNotification(
    val chatId: ChatId,
    val userId: String,
    val state: State,
) {
    enum class State {
        COMPOSING,
        PAUSED,
    }

    companion object {
        /**
         * Without a change of the text for this long, typing counts as paused.
         */
        val PAUSED_TIMEOUT: Duration = 5.seconds

        /**
         * While typing goes on, "composing" is sent again after this long, so that receivers do
         * not let it expire.
         */
        val RESEND_COMPOSING_TIMEOUT: Duration = 20.seconds
    }
}
