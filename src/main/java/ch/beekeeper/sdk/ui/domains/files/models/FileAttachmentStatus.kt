package ch.beekeeper.sdk.ui.domains.files.models

/**
 * Where the download of a file attachment stands, as the attachment shows it.
 */
sealed class FileAttachmentStatus {
    /**
     * Not downloaded yet; a tap starts the download.
     */
    object Initial : FileAttachmentStatus()

    data class Downloading(val progressPercentage: Int) : FileAttachmentStatus() {
        val percentage: Int
            get() = progressPercentage
    }

    object Downloaded : FileAttachmentStatus()

    object Failed : FileAttachmentStatus()

    /**
     * Downloads are not allowed for the user (e.g. by the tenant's settings).
     */
    object Locked : FileAttachmentStatus()

    /**
     * The attachment cannot be downloaded here at all; no status is shown.
     */
    object Disabled : FileAttachmentStatus()
}
