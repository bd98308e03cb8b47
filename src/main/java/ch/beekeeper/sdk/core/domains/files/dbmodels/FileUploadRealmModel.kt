package ch.beekeeper.sdk.core.domains.files.dbmodels

import android.net.Uri
import ch.beekeeper.sdk.core.domains.files.models.FileUpload

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Stored form of [FileUpload]: enums are kept as their string values. [sequence] orders the
 * uploads in the order they were queued; the DAO assigns it on insert.
 */
open class FileUploadRealmModel(
    @PrimaryKey
    var id: String = "",
    var originalFileUrl: String = "",
    var usageType: String = "",
    var status: String = FileUpload.Status.PENDING.value,
    var maxFileSize: Long? = null,
    var maxPixelSize: Int? = null,
    var originalFileMetadata: OriginalFileMetadataRealmModel? = null,
    var originUrl: String? = null,
    var progressPercentage: Int = 0,
    var processedFilePath: String? = null,
    var key: String? = null,
    var errorType: String? = null,
    var medium: MediumRealmModel? = null,
    var fileAttachment: FileAttachmentRealmModel? = null,
    var sequence: Int = 0,
) : RealmObject() {

    /**
     * The local file the upload was picked from, e.g. to preview it while it uploads.
     */
    val originalUri: Uri
        get() = Uri.parse(originalFileUrl)

    val hasReachedFreemiumUploadQuota: Boolean
        get() = errorType == FileUpload.ErrorType.FREEMIUM_UPLOAD_QUOTA_REACHED.value
}
