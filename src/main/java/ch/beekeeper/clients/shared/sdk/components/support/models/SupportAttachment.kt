package ch.beekeeper.clients.shared.sdk.components.support.models

import ch.beekeeper.clients.shared.sdk.utils.formattedSize

/**
 * A file the user attached to a support request. [filePath] is the file's URI as a string.
 */
data class SupportAttachment(
    val identifier: String,
    val filename: String,
    val filePath: String,
    val fileType: FileType,
    val fileSize: Long,
) {

    /**
     * An attachment can be sent when it is not larger than [MAX_FILE_SIZE].
     */
    fun isValid(): Boolean = fileSize <= MAX_FILE_SIZE

    fun formattedSize(): String = fileSize.formattedSize()

    companion object {
        /**
         * 50 MB, the largest file the support service accepts.
         */
        const val MAX_FILE_SIZE: Long = 50L * 1024 * 1024
    }
}
