package ch.beekeeper.clients.shared.sdk.components.filesystem.models

import ch.beekeeper.clients.shared.database.FileMetadataModel
import ch.beekeeper.clients.shared.sdk.components.network.client.JsonConverter
import ch.beekeeper.clients.shared.sdk.components.offline.cache.OfflineCacheRepository.DirectoryType
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Headers are stored as a JSON object of name to list of values, e.g. {"etag":["\"a1\""]}.
 */
private val headersSerializer = MapSerializer(String.serializer(), ListSerializer(String.serializer()))

fun FileMetadata.toDbModel(): FileMetadataModel = FileMetadataModel(
    url = url,
    responseCode = responseCode.toLong(),
    headers = JsonConverter.JSON.encodeToString(headersSerializer, headers),
    filePath = filePath,
    directoryType = directoryType.name,
    userId = userId,
)

/**
 * A directory type name that no longer exists fails the mapping, as does a headers text that is
 * not such a JSON object.
 */
fun FileMetadataModel.toDomainModel(): FileMetadata = FileMetadata(
    url = url,
    responseCode = responseCode.toInt(),
    headers = JsonConverter.JSON.decodeFromString(headersSerializer, headers),
    filePath = filePath,
    directoryType = DirectoryType.valueOf(directoryType),
    userId = userId,
)
