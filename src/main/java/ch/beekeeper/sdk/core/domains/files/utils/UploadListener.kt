package ch.beekeeper.sdk.core.domains.files.utils

import ch.beekeeper.sdk.core.domains.files.dto.UploadProgress
import ch.beekeeper.sdk.core.domains.files.models.FileUpload

/**
 * Told about each upload that the FileUploader processes; every call gets the upload as stored at
 * that moment.
 */
interface UploadListener {

    suspend fun onUploadProgress(fileUpload: FileUpload, uploadProgress: UploadProgress)

    suspend fun onUploadComplete(fileUpload: FileUpload)

    suspend fun onUploadFailed(fileUpload: FileUpload)
}
