/*
 * Holds the response code, headers (each name mapping to a list of values), local file path,
 * directory type and user id recorded for one URL.
 */
package ch.beekeeper.clients.shared.sdk.components.filesystem.models

import ch.beekeeper.clients.shared.sdk.components.offline.cache.OfflineCacheRepository.DirectoryType

data class FileMetadata(
    val url: String,
    val responseCode: Int,
    val headers: Map<String, List<String>>,
    val filePath: String,
    val directoryType: DirectoryType,
    val userId: String,
)
