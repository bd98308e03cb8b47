/*
 * Manages one image attachment on a comment draft: it uploads a picked or pasted image, tracks the
 * upload's status, and removes or replaces the image. uploadFile sends the image and stores the
 * returned id as the repository's draft image id. observeFileStatus then rebuilds wrapper from
 * each status emission and notifies the subclass. A paste over an existing image waits in
 * pastedImageUri until the replace dialog is confirmed. clearMedia resets all of this state, and
 * subclasses supply the three abstract hooks that render state and show the dialog.
 */
package ch.beekeeper.sdk.ui.domains.streams.comments.viewmodels

import android.app.Application
import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.sdk.core.domains.files.mappers.toDBModel
import ch.beekeeper.sdk.core.domains.files.mappers.toDbModel
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount
import ch.beekeeper.sdk.core.domains.streams.comments.CommentRepository
import ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapperRealmModel
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileUploadUseCase
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import kotlinx.coroutines.launch

abstract class BaseCommentViewModel<ViewState : Any, PartialViewState : Any>(
    application: Application,
    private val network: ConnectivityService,
    private val schedulerProvider: SchedulerProvider,
    private val commentRepository: CommentRepository,
    private val fileUploadUseCase: FileUploadUseCase,
    private val resourceUtils: ResourceUtils,
    private val observeFileUploadUseCase: ObserveFileUploadUseCase,
    private val markFileForDeletionForFreemiumAccount: MarkFileForDeletionForFreemiumAccount
) : BaseActivityViewModel<ViewState, PartialViewState>(application) {

    /**
     * Handle of the current status subscription; only one is kept, so an older upload stops
     * writing into wrapper.
     */
    private var fileUploadObserverJob: Destroyable? = null
    /**
     * Last uri given to uploadFile, kept so onRetryUploadClick can send it again.
     */
    private var fileUri: Uri? = null
    /**
     * Pasted image waiting for the replace dialog's answer; uploadFile's doFinally resets it when
     * any upload succeeds or fails.
     */
    private var pastedImageUri: Uri? = null
    /**
     * Null means no attachment, and onImagePasted relies on that to decide whether to ask before
     * replacing.
     */
    protected var wrapper: MediumWrapperRealmModel? = null

    fun uploadFile(fileUri: Uri) {
        this.fileUri = fileUri

        // The image is compressed to the size in the integer resource and the original file is
        // kept; on failure only a snackbar is shown and fileUri stays set for a retry.
        fileUploadUseCase(
            FileUploadUseCase.Params(
                uri = fileUri,
                fileUsageType = FileUsageType.ATTACHMENT_IMAGE,
                targetResolution = resourceUtils.getIntegerValue(R.integer.message_photo_compress_size_in_pixels),
                deleteOriginal = false
            )
        )
            .observeOn(schedulerProvider.mainThread())
            .doFinally { pastedImageUri = null }
            .subscribe(
                { fileUpload ->
                    commentRepository.draftCommentImageFileId = fileUpload.id
                    observeFileStatus(fileUpload)
                },
                { showErrorUploadSnackbar(R.string.error_photo_upload) }
            )
            .ownedBy(destroyer)
    }

    private fun observeFileStatus(fileUpload: FileUpload) {
        // Stops the previous stream so two uploads never both rewrite wrapper.
        fileUploadObserverJob?.destroy()

        fileUploadObserverJob = observeFileUploadUseCase(ObserveFileUploadUseCase.Params(fileUpload.id))
            .observeOn(schedulerProvider.mainThread())
            .subscribe {
                // When it.media is null, the wrapper carries only the converted upload model.
                wrapper = MediumWrapperRealmModel(it.media?.toDBModel(), it.toDbModel())
                onUploadStatusUpdate()
            }
            .ownedBy(destroyer)
    }

    fun onRemoveImageClick() {
        // Marking reads the id from wrapper, so it has to run before clearMedia sets wrapper to
        // null.
        markMediaAsDeleted()
        clearMedia()
    }

    fun markMediaAsDeleted() {
        wrapper?.fileUpload?.id?.let {
            // The deletion mark runs in the ViewModel's coroutine scope and is not awaited before
            // clearing.
            viewModelScope.launch {
                markFileForDeletionForFreemiumAccount
                    .invoke(MarkFileForDeletionForFreemiumAccount.Params(it))
            }
        }
    }

    fun onRetryUploadClick() {
        // Does nothing before the first upload or after clearMedia, since fileUri is then null.
        fileUri?.let { uploadFile(it) }
    }

    fun clearMedia() {
        fileUploadObserverJob?.destroy()
        wrapper = null
        fileUri = null
        pastedImageUri = null
        commentRepository.draftCommentImageFileId = null
        onMediaCleared()
    }

    fun onImagePasted(imageUri: Uri) {
        if (wrapper != null) {
            pastedImageUri = imageUri
            showReplaceImageDialog()
        } else {
            uploadFile(imageUri)
        }
    }

    /**
     * Connected with a message shows that message; offline always shows the no-connection message;
     * connected without a message shows nothing.
     */
    private fun showErrorUploadSnackbar(@StringRes errorText: Int? = null) = when {
        network.isConnected && errorText != null -> showSnackbar(errorText)
        !network.isConnected -> showSnackbar(R.string.error_no_connection)
        else -> Unit
    }

    fun onReplaceImageDialogEvent(event: AlertDialogButtonClicked) {
        when (event.button) {
            AlertDialogButtonClicked.Button.POSITIVE -> {
                // The old observer is destroyed once the new upload's id arrives; on negative or
                // neutral the parked uri stays until the next upload ends or clearMedia runs.
                pastedImageUri?.let { uploadFile(it) }
            }
            AlertDialogButtonClicked.Button.NEGATIVE -> Unit
            AlertDialogButtonClicked.Button.NEUTRAL -> Unit
        }
    }

    /**
     * Invoked on the main thread after wrapper has been set from the latest status.
     */
    abstract fun onUploadStatusUpdate()

    abstract fun onMediaCleared()

    /**
     * Invoked only when an image is pasted while wrapper is set; the button pressed is handled by
     * onReplaceImageDialogEvent.
     */
    abstract fun showReplaceImageDialog()
}
