package ch.beekeeper.features.chat.ui.sendconfirmation.media.viewstate

import android.net.Uri
import ch.beekeeper.features.chat.ui.chat.models.MessageBarState
import ch.beekeeper.features.chat.ui.chat.models.RepliedMessage
import ch.beekeeper.features.chat.ui.chat.models.SendButtonState
import ch.beekeeper.features.chat.ui.chat.models.UserSuggestionListItem
import ch.beekeeper.features.chat.ui.sendconfirmation.media.models.MediaError
import ch.beekeeper.features.chat.ui.sendconfirmation.media.models.MediaPreviewData
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * One part of the gallery media confirmation screen's state, put into
 * [SendGalleryMediaConfirmationViewState] in place of the part's previous value.
 */
sealed class PartialSendMediaConfirmationViewState {

    data class Toolbar(val title: Localizable?) : PartialSendMediaConfirmationViewState()

    data class SendButton(val state: SendButtonState) : PartialSendMediaConfirmationViewState()

    data class RemoveMediaButton(val visible: Boolean) : PartialSendMediaConfirmationViewState()

    /**
     * What is wrong with the list (e.g. too many media); empty when nothing is.
     */
    data class MediaListErrorState(val title: Localizable?) : PartialSendMediaConfirmationViewState() {
        val error: Localizable
            get() = title ?: Localizable.EMPTY
    }

    /**
     * The medium shown large: its picture, whether it still loads, and what is wrong with it.
     */
    data class ActivePreview(
        val uri: Uri?,
        val isLoading: Boolean,
        val isVideo: Boolean,
        val error: MediaError?,
    ) : PartialSendMediaConfirmationViewState()

    /**
     * The media to send; the strip of them is [visible] from two media on.
     */
    data class MediaPreviews(val visible: Boolean, val data: List<MediaPreviewData>) : PartialSendMediaConfirmationViewState()

    data class MessageErrorState(val title: Localizable?) : PartialSendMediaConfirmationViewState() {
        val error: Localizable
            get() = title ?: Localizable.EMPTY
    }

    data class MessageBarViewState(val message: MessageBarState) : PartialSendMediaConfirmationViewState() {
        val data: MessageBarState
            get() = message
    }

    data class Replying(val state: RepliedMessage?) : PartialSendMediaConfirmationViewState() {
        val repliedMessage: RepliedMessage?
            get() = state
    }

    data class MentionsSuggestions(
        val suggestions: List<UserSuggestionListItem>,
        val isLoadingItems: Boolean,
        val isLoadingMoreItems: Boolean,
    ) : PartialSendMediaConfirmationViewState()

    data class Dialog(val dialog: DialogConfig? = null) : PartialSendMediaConfirmationViewState() {
        val data: DialogConfig?
            get() = dialog
    }
}
