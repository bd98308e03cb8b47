package ch.beekeeper.features.chat.ui.sendconfirmation.files.models

import android.net.Uri
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachmentType
import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * A file to be sent: its name, kind and size, its upload, and why it cannot be sent ([error]).
 */
data class FilePreviewData(
    val uri: Uri,
    val name: String,
    val type: FileAttachmentType,
    val size: Long?,
    val fileUploadId: String? = null,
    val isUploading: Boolean = false,
    val error: Localizable? = null,
    val hasFreemiumUploadQuotaReachedError: Boolean = false,
) {
    val hasError: Boolean
        get() = error != null || hasFreemiumUploadQuotaReachedError

    /**
     * Uploaded and without problem: it can be sent.
     */
    val isReady: Boolean
        get() = fileUploadId != null && !isUploading && !hasError
}
