package ch.beekeeper.sdk.core.domains.files.dbmodels

import android.net.Uri

import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A download handed to the system DownloadManager, keyed by the id it returned. The state is
 * stored as its index in [serializedState], which queries filter on.
 */
open class FileDownloadRealmModel(
    @PrimaryKey
    var downloadManagerId: Long = 0,
    var url: String = "",
    var fileName: String = "",
    var mimeType: String? = null,
    var tag: String? = null,
    var serializedState: Int = FileDownloadState.DOWNLOADING.index,
    var downloadProgressPercentage: Int = 0,
) : RealmObject() {

    val isFinished: Boolean
        get() = state == FileDownloadState.FINISHED

    /**
     * The download has ended, finished or failed.
     */
    val isTerminated: Boolean
        get() = state != FileDownloadState.DOWNLOADING

    var state: FileDownloadState
        get() = FileDownloadState.fromIndex(serializedState)
        set(value) {
            serializedState = value.index
        }

    /**
     * The downloaded file's address, as attachments name their files; not stored.
     */
    val uri: Uri
        get() = Uri.parse(url)
}
