package ch.beekeeper.sdk.core.domains.files.dto

/**
 * Bytes of a file sent so far out of its total size.
 */
data class UploadProgress(
    val uploadedBytes: Long,
    val totalBytes: Long,
) {
    /**
     * Whole percent, from 0 to 100; an unknown (non-positive) total counts as nothing sent.
     */
    val percentage: Int
        get() = if (totalBytes > 0) ((uploadedBytes * 100) / totalBytes).coerceIn(0, 100).toInt() else 0
}
