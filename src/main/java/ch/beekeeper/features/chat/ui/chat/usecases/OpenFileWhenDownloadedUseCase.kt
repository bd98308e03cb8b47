/*
 * Emits intents that open chat file attachments once their download finishes, but only for
 * attachments shown in the currently visible messages. It watches finished downloads under a tag
 * for the chat. Each emission is compared with the ids from the previous one, and only downloads
 * whose uri is in the list set by setVisibleMessage are kept. Each kept download is then mapped to
 * an intent that opens the file. The visibility list is shared mutable state that is read on every
 * emission, so nothing passes the filter until setVisibleMessage has been called.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import android.content.Intent
import android.net.Uri

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.dbmodels.ChatMessage
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileDownloadsUseCase
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloadUIUtils
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel

import io.reactivex.Observable

import javax.inject.Inject

class OpenFileWhenDownloadedUseCase @Inject internal constructor(
    private val observeFileDownloadsUseCase: ObserveFileDownloadsUseCase,
    private val fileDownloadTagUseCase: FileDownloadTagUseCase,
    private val fileDownloadUIUtils: FileDownloadUIUtils,
) : ParamsUseCase<OpenFileWhenDownloadedUseCase.Params, Observable<BaseActivityEvent.ActionIntent>>() {

    /**
     * Replaced as a whole by setVisibleMessage and starts empty, so no file is opened before the
     * first call.
     */
    private var visibleFileAttachmentUris: List<Uri> = listOf()

    data class Params(val chatId: ChatId)

    override fun buildUseCase(params: Params): Observable<BaseActivityEvent.ActionIntent> {
        // There is one history per buildUseCase call, and null means no emission has been seen
        // yet.
        var previousFinishedDownLoads: List<Long>? = null
        return fileDownloadTagUseCase(FileDownloadTagUseCase.Params(params.chatId)).let { tag ->
            observeFileDownloadsUseCase(
                ObserveFileDownloadsUseCase.Params(tag, FileDownloadState.FINISHED)
            )
        }.map { finishedDownloads ->
            // Select items that were previously not finished
            val newlyFinishedDownloads = previousFinishedDownLoads?.let { previous ->
                finishedDownloads.filter { it.downloadManagerId !in previous }
            } ?: emptyList()
            // On the first emission the previous list is null, so downloads that had already
            // finished are not opened. For example, a first emission of [1,2] yields nothing, and
            // a next emission of [1,2,3] yields only 3.
            previousFinishedDownLoads = finishedDownloads.map { it.downloadManagerId }
            newlyFinishedDownloads
        }.map { newlyFinishedDownloads ->
            // Select items that are visible
            newlyFinishedDownloads.filter { it.uri in visibleFileAttachmentUris }
        }.flatMap(::toActionIntents)
    }

    /**
     * A single emission with several new downloads becomes several events, and a download with no
     * opening intent is dropped.
     */
    private fun toActionIntents(
        newlyFinishedDownloads: List<FileDownloadRealmModel>
    ): Observable<BaseActivityEvent.ActionIntent> = newlyFinishedDownloads
        .mapNotNull { getIntentForOpening(it)?.let(BaseActivityEvent::ActionIntent) }
        .let { Observable.fromIterable(it) }

    private fun getIntentForOpening(fileDownload: FileDownloadRealmModel): Intent? =
        fileDownloadUIUtils.getIntentForOpeningFile(
            downloadManagerId = fileDownload.downloadManagerId,
            mimeType = fileDownload.mimeType,
        )

    /**
     * Messages without an attachment or without an attachment uri add nothing to the list.
     */
    fun setVisibleMessage(visibleMessages: List<ChatMessage>) {
        this.visibleFileAttachmentUris = visibleMessages.mapNotNull { chatMessage ->
            chatMessage.attachment?.uri
        }
    }
}
