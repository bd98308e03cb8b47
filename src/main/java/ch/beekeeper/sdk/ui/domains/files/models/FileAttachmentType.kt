package ch.beekeeper.sdk.ui.domains.files.models

/**
 * The kind of a file attachment, as far as it gets its own icon.
 */
enum class FileAttachmentType(private val mimeTypes: Set<String>) {
    PDF(setOf("application/pdf")),
    DOC(
        setOf(
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.oasis.opendocument.text",
            "application/rtf",
        )
    ),
    XLS(
        setOf(
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.oasis.opendocument.spreadsheet",
            "text/csv",
        )
    ),
    PPT(
        setOf(
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/vnd.oasis.opendocument.presentation",
        )
    ),
    MP4(setOf("video/mp4")),
    JPG(setOf("image/jpeg", "image/jpg")),
    PNG(setOf("image/png")),
    GIF(setOf("image/gif")),
    OTHER(emptySet());

    companion object {
        /**
         * Matches the MIME type without its parameters and case-insensitively; an unknown or
         * missing type is [OTHER].
         */
        fun fromMimeType(mimeType: String?): FileAttachmentType {
            val type = mimeType?.substringBefore(';')?.trim()?.lowercase() ?: return OTHER
            return entries.firstOrNull { type in it.mimeTypes } ?: OTHER
        }
    }
}
