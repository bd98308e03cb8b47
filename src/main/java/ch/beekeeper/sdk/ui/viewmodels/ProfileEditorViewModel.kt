package ch.beekeeper.sdk.ui.viewmodels

import ch.beekeeper.sdk.core.logging.Logging
import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileUploadUseCase
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * The profile editor's avatar upload, kept across configuration changes: the id of the upload
 * started for a new picture ([avatarFileUploadId]) and its state as it goes ([avatarUpload]).
 */
class ProfileEditorViewModel @Inject constructor(
    application: Application,
    private val fileUploadUseCase: FileUploadUseCase,
    private val observeFileUploadUseCase: ObserveFileUploadUseCase,
) : AndroidViewModel(application) {

    /**
     * The latest state of the upload whose updates are set as [data]; setting other data stops
     * following the earlier upload. Updates arrive on the main thread.
     */
    class FileUploadLiveData : LiveData<FileUpload?>() {

        private var subscription: Disposable? = null

        var data: Observable<FileUpload>? = null
            set(value) {
                field = value
                subscription?.dispose()
                subscription = value
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe({ upload -> setValue(upload) }, { error -> Logging.exception(error) })
            }

        val item: FileUpload?
            get() = value

        internal fun stop() {
            subscription?.dispose()
            subscription = null
        }
    }

    /**
     * Whether the toolbar's content was visible at the last scroll, null before the first one.
     */
    var toolbarContentVisibleBefore: Boolean? = null

    val avatarFileUploadId = MutableLiveData<String>()

    val avatarUpload = FileUploadLiveData()

    /**
     * The id of the failed upload whose error was already reported.
     */
    private var reportedFailedUploadId: String? = null

    val isUploadInProgress: Boolean
        get() = avatarUpload.item?.isOngoing() == true

    /**
     * A new picture can be chosen unless one is still uploading.
     */
    val isAvatarChangeAllowed: Boolean
        get() = !isUploadInProgress

    private val finishedUpload: FileUpload?
        get() = avatarUpload.item?.takeIf { it.status == FileUpload.Status.DONE }

    val didAvatarChange: Boolean
        get() = finishedUpload != null

    /**
     * The address of the uploaded picture once the upload is done.
     */
    val newAvatarUrl: String?
        get() = finishedUpload?.uploadedUrl?.toString()

    /**
     * True once for a failed upload, so its error is shown only once.
     */
    fun checkForAvatarUploadError(): Boolean {
        val upload = avatarUpload.item ?: return false
        if (upload.status != FileUpload.Status.FAILED || upload.id == reportedFailedUploadId) return false
        reportedFailedUploadId = upload.id
        return true
    }

    /**
     * Starts uploading [file] as the new avatar; emits the upload's id.
     */
    fun createProfileAvatarUpload(file: Uri): Single<String> =
        fileUploadUseCase(
            FileUploadUseCase.Params(
                uri = file,
                fileUsageType = FileUsageType.ATTACHMENT_IMAGE,
            )
        ).map { upload -> upload.id }

    fun getFileUploadData(fileUploadId: String): Observable<FileUpload> =
        observeFileUploadUseCase(ObserveFileUploadUseCase.Params(fileUploadId))

    override fun onCleared() {
        avatarUpload.stop()
        super.onCleared()
    }
}
