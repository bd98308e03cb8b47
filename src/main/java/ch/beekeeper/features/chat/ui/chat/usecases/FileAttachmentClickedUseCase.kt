/*
 * Decides what a click on a chat file attachment leads to, based on whether content sharing is
 * allowed and on the stored download state for the attachment's URI. buildUseCase looks up that
 * download once and then routes to one of four outcomes: start a download, remove it, open or
 * share the finished file, or show the action menu. The result is a Maybe: either an Event for the
 * UI to act on, or completion with no value when the work needs nothing shown.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import android.content.Intent
import android.net.Uri
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.ui.chat.dialogs.FileAttachmentMenuDialogConfig
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.toOptional
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.domains.files.usecases.DeleteDownloadUseCase
import ch.beekeeper.sdk.ui.domains.files.usecases.FileDownloadUseCase
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloadUIUtils
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

class FileAttachmentClickedUseCase @Inject internal constructor(
    private val fileRepository: FileRepository,
    private val fileDownloadUseCase: FileDownloadUseCase,
    private val fileDownloadTagUseCase: FileDownloadTagUseCase,
    private val fileDownloadUIUtils: FileDownloadUIUtils,
    private val featureFlags: FeatureFlags,
    private val deleteDownloadUseCase: DeleteDownloadUseCase
) : ParamsUseCase<FileAttachmentClickedUseCase.Params, Maybe<FileAttachmentClickedUseCase.Event>>() {

    /**
     * The action is null for a plain click on the attachment; it is set when the user has picked
     * an entry from the action menu.
     */
    data class Params(
        val messageId: MessageId,
        val uri: Uri,
        val fileName: String? = null,
        val mimeType: String? = null,
        val action: FileAttachmentMenuDialogConfig.ActionType? = null
    )

    sealed interface Event {
        data class OpenIntent(val intent: Intent) : Event
        data class OpenDialog(val dialogConfig: DialogConfig) : Event
    }

    override fun buildUseCase(params: Params): Maybe<Event> {
        if (!featureFlags.canShareContent()) {
            // When sharing is disabled, the repository is never queried and the click only yields
            // an alert dialog.
            return generateFeatureFlagErrorDialog().toMaybe()
        }

        // The download is looked up by the URI's string form; a missing entry leaves the state
        // null, which the when below treats as "not downloaded yet".
        return fileRepository.getFileDownload(params.uri.toString()).toOptional()
            .flatMapMaybe { fileDownloadOptional ->
                val fileDownload = fileDownloadOptional.value
                // No download yet starts one; a running or failed download is removed on click.
                when (fileDownload?.state) {
                    // Completable results are turned into a Maybe with toMaybe, which finishes
                    // with no value, so these branches give the caller no Event.
                    null -> startDownload(params).toMaybe()
                    FileDownloadState.DOWNLOADING, FileDownloadState.FAILED -> deleteFile(fileDownload!!.downloadManagerId).toMaybe()
                    FileDownloadState.FINISHED ->
                        when (params.action) {
                            FileAttachmentMenuDialogConfig.ActionType.OPEN -> openFile(fileDownload!!.downloadManagerId, params.mimeType, share = false)
                            FileAttachmentMenuDialogConfig.ActionType.SHARE -> openFile(fileDownload!!.downloadManagerId, params.mimeType, share = true)
                            FileAttachmentMenuDialogConfig.ActionType.DELETE -> deleteFile(fileDownload!!.downloadManagerId).toMaybe()
                            // A finished download with no chosen action returns the menu dialog
                            // for the file name and message id.
                            null -> generateDialog(params.fileName, params.messageId).toMaybe()
                        }
                }

            }
    }

    private fun startDownload(parameters: Params): Completable {
        // The tag comes from the chat id alone, so every download started from the same chat gets
        // the same tag.
        val downloadTag = fileDownloadTagUseCase.invoke(FileDownloadTagUseCase.Params(parameters.messageId.chatId))

        // Only success or error of the download call matters here; ignoreElement drops its value.
        return fileDownloadUseCase.invoke(
            FileDownloadUseCase.Params(
                parameters.uri,
                parameters.fileName,
                parameters.mimeType,
                false,
                downloadTag,
            )
        ).ignoreElement()
    }

    private fun deleteFile(downloadManagerId: Long): Completable {
        return deleteDownloadUseCase.invoke(DeleteDownloadUseCase.Params(downloadManagerId))
    }

    private fun generateDialog(fileName: String?, messageId: MessageId): Single<Event.OpenDialog> {
        return Single.just(Event.OpenDialog(FileAttachmentMenuDialogConfig.create(fileName?.toLocalizable(), messageId)))
    }

    private fun openFile(downloadManagerId: Long, mimeType: String?, share: Boolean): Maybe<Event.OpenIntent> {
        val intent = if (share) {
            fileDownloadUIUtils.getIntentForSharingFile(downloadManagerId, mimeType)
        } else {
            fileDownloadUIUtils.getIntentForOpeningFile(downloadManagerId, mimeType)
        }

        // If the utils return no intent, the result is an empty Maybe and no Event is emitted.
        return intent?.let { Maybe.just(Event.OpenIntent(intent)) } ?: Maybe.empty()
    }

    private fun generateFeatureFlagErrorDialog(): Single<Event> {
        return Single.just(
            Event.OpenDialog(
                AlertDialogConfig(
                    message = StringResLocalizable(R.string.message_downloading_disabled),
                    positiveButtonLabel = StringResLocalizable(R.string.btn_ok)
                )
            )
        )
    }
}
