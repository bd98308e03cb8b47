package ch.beekeeper.clients.shared.sdk.components.offline.models

import ch.beekeeper.clients.shared.sdk.components.filesystem.models.FileMetadata

/**
 * A file of the offline cache: where it came from and how it was answered ([metadata]), and its
 * bytes; [content] is null for a directory.
 */
class CachedFile(
    val metadata: FileMetadata,
    val content: ByteArray?,
) {
    override fun equals(other: Any?): Boolean =
        other is CachedFile && metadata == other.metadata &&
            (content?.contentEquals(other.content) ?: (other.content == null))

    override fun hashCode(): Int = 31 * metadata.hashCode() + (content?.contentHashCode() ?: 0)
}
