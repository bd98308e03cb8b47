package ch.beekeeper.sdk.ui.domains.files.models

/**
 * A file attached to a message, as its attachment view shows it: name, kind, size in bytes (when
 * known) and download status.
 */
data class FileAttachment(
    val name: String,
    val type: FileAttachmentType,
    val status: FileAttachmentStatus,
    val size: Long? = null,
)
