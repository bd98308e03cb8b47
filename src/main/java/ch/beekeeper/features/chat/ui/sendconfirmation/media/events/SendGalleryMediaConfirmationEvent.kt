/*
 * Requests from the gallery media confirmation's view model to its screen. It also maps text
 * events from the typing mentions child view model into this type.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.media.events

import android.text.Spanned
import ch.beekeeper.features.chat.ui.mentions.viewmodels.TypingMentionChildViewModel
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent

/**
 * What the gallery media confirmation's view model asks its screen to do.
 */
sealed class SendGalleryMediaConfirmationEvent : BaseActivityEvent() {

    data class SetMessageText(val text: Spanned, val cursorPosition: Int? = null) : SendGalleryMediaConfirmationEvent()

    data object OpenGallery : SendGalleryMediaConfirmationEvent()

    data object OpenAppSettings : SendGalleryMediaConfirmationEvent()
}

/**
 * The `when` has no `else`, so a new `TypingMentionChildViewModel.Event` subclass does not compile
 * until it is mapped here. Text and cursor position are passed through unchanged.
 */
fun TypingMentionChildViewModel.Event.toSendGalleryMediaConfirmationEvent(): SendGalleryMediaConfirmationEvent = when (this) {
    is TypingMentionChildViewModel.Event.SetMessageText -> SendGalleryMediaConfirmationEvent.SetMessageText(text, cursorPosition)
}
