/*
 * Holds one FileMetadataModel row as plain values.
 */
package ch.beekeeper.clients.shared.database

data class FileMetadataModel(
    val url: String,
    val responseCode: Long,
    val headers: String,
    val filePath: String,
    val directoryType: String,
    val userId: String
)
