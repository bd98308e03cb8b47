package ch.beekeeper.features.chat.ui.chat.events

import android.text.Spanned
import ch.beekeeper.features.chat.ui.chat.models.AttachmentType
import ch.beekeeper.features.chat.ui.mentions.viewmodels.TypingMentionChildViewModel
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent

/**
 * What the chat's view model asks the chat screen to do, besides the events of every screen.
 */
sealed class ChatEvent : BaseActivityEvent() {

    /**
     * Puts [text] into the message bar, with the cursor at [cursorPosition] (kept where it is when
     * null).
     */
    data class SetMessageBarText(val text: Spanned, val cursorPosition: Int? = null) : ChatEvent()

    data object ScrollToBottom : ChatEvent()

    /**
     * Scrolls the list to the row at [messagePosition].
     */
    data class ScrollToMessage(val messagePosition: Int) : ChatEvent()

    /**
     * Opens the camera to take a photo, or to record a video when [isVideo].
     */
    data class OpenCamera(val isVideo: Boolean) : ChatEvent()

    data object RequestMicrophoneAccess : ChatEvent()

    /**
     * Opens the picker of [attachmentType] (camera, gallery or files).
     */
    data class ShowAttachmentPicker(val attachmentType: AttachmentType) : ChatEvent()
}

/**
 * The typing mentions' request to update the message bar, for the chat screen.
 */
fun TypingMentionChildViewModel.Event.toChatEvent(): ChatEvent = when (this) {
    is TypingMentionChildViewModel.Event.SetMessageText -> ChatEvent.SetMessageBarText(text, cursorPosition)
}
