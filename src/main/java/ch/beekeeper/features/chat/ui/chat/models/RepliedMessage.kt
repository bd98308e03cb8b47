package ch.beekeeper.features.chat.ui.chat.models

import android.net.Uri
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachmentType
import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * The message that another message replies to (or that the user is replying to), as shown above
 * it. [Loading] while the message or its sender is not known yet.
 */
sealed class RepliedMessage {

    data object Loading : RepliedMessage()

    /**
     * [isRecalled] for a deleted or unsupported message; [preview] is the smallest version of its
     * image or video, [previewType] the kind of its file.
     */
    data class Message(
        val title: Localizable,
        val text: Localizable,
        val isRecalled: Boolean,
        val icon: Icon?,
        val preview: Uri?,
        val previewType: FileAttachmentType?,
    ) : RepliedMessage()

    enum class Icon {
        FILE,
        IMAGE,
        VOICE_RECORDING,
    }
}
