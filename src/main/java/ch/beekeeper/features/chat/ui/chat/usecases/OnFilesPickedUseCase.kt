package ch.beekeeper.features.chat.ui.chat.usecases

import android.content.Context
import android.net.Uri
import android.text.Spanned
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.ui.chat.viewmodels.ChatViewModel
import ch.beekeeper.features.chat.ui.sendconfirmation.files.SendFilesConfirmationActivity
import ch.beekeeper.features.chat.ui.sendconfirmation.media.SendGalleryMediaConfirmationActivity
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.core.utils.html.utils.toHtmlString
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import javax.inject.Inject

/**
 * Opens the confirmation of files picked for a chat, with the typed text as their caption and the
 * reply being written: photos (and videos, where videos can be sent in chats and are not to be
 * sent as files) are confirmed as gallery media, anything else as files. Nothing happens when no
 * file was picked.
 */
class OnFilesPickedUseCase @Inject constructor(
    private val fileUtils: FileUtils,
    private val featureFlags: FeatureFlags,
) : ParamsUseCase<OnFilesPickedUseCase.Params, BaseActivityEvent?>() {

    override fun buildUseCase(params: Params): BaseActivityEvent? {
        if (params.uris.isEmpty()) return null

        val caption = params.messageText.toHtmlString().takeIf { params.messageText.isNotBlank() }
        val canSendVideosAsMedia = featureFlags.canSendVideosInChats() && !params.enforceSendingVideosAsFiles
        val areAllMedia = params.uris.all { uri ->
            fileUtils.isImage(uri) || (canSendVideosAsMedia && fileUtils.isVideo(uri))
        }

        return if (areAllMedia) {
            BaseActivityEvent.ActionIntent(
                intent = SendGalleryMediaConfirmationActivity.IntentBuilder(
                    chatId = params.chatId,
                    mediaUrls = params.uris,
                    caption = caption,
                    replyStanzaId = params.replyStanzaId,
                ).build(params.context),
                requestCode = ChatViewModel.REQUEST_SEND_PHOTOS_CONFIRMATION,
            )
        } else {
            BaseActivityEvent.ActionIntent(
                intent = SendFilesConfirmationActivity.IntentBuilder(
                    chatId = params.chatId,
                    fileUrls = params.uris,
                    caption = caption,
                    replyStanzaId = params.replyStanzaId,
                ).build(params.context),
                requestCode = ChatViewModel.REQUEST_SEND_FILES_CONFIRMATION,
            )
        }
    }

    data class Params(
        val context: Context,
        val uris: List<Uri>,
        val enforceSendingVideosAsFiles: Boolean,
        val messageText: Spanned,
        val chatId: ChatId,
        val replyStanzaId: String?,
    )
}
