package ch.beekeeper.features.chat.ui.sendconfirmation.files.events

import android.text.Spanned
import ch.beekeeper.features.chat.ui.mentions.viewmodels.TypingMentionChildViewModel
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent

/**
 * What the files confirmation's view model asks its screen to do.
 */
sealed class SendFilesConfirmationEvent : BaseActivityEvent() {

    /**
     * Puts [text] into the message bar, with the cursor at [cursorPosition] (kept when null).
     */
    data class SetMessageText(val text: Spanned, val cursorPosition: Int? = null) : SendFilesConfirmationEvent()

    data object OpenFilePicker : SendFilesConfirmationEvent()
}

fun TypingMentionChildViewModel.Event.toSendFilesConfirmationEvent(): SendFilesConfirmationEvent = when (this) {
    is TypingMentionChildViewModel.Event.SetMessageText -> SendFilesConfirmationEvent.SetMessageText(text, cursorPosition)
}
