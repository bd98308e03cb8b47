package ch.beekeeper.clients.shared.sdk.components.offline.models

import ch.beekeeper.clients.shared.database.OfflineManifestModel
import ch.beekeeper.clients.shared.sdk.components.network.client.JsonConverter
import kotlinx.datetime.LocalDateTime

/**
 * The manifest's file lists are stored as the JSON of [OfflineManifestDTO]; its entity tag and
 * time of download go into their own columns.
 */
internal fun OfflineManifest.toDbModel(): OfflineManifestModel = OfflineManifestModel(
    entityTag = entityTag,
    endpointUrl = endpointUrl,
    manifestJson = JsonConverter.JSON.encodeToString(
        OfflineManifestDTO.serializer(),
        OfflineManifestDTO(
            entityTag = entityTag,
            data = data,
            assets = assets,
            manifests = manifests,
        ),
    ),
    updatedAt = updatedAt.toString(),
    userId = userId,
)

/**
 * [previousEntityTag] is the tag this manifest is compared with: the stored manifest read back
 * after the server confirmed it (304) carries its own tag there, so its assets are reused.
 */
internal fun OfflineManifestModel.toDomainModel(previousEntityTag: String? = null): OfflineManifest {
    val dto = JsonConverter.JSON.decodeFromString(OfflineManifestDTO.serializer(), manifestJson)
    return OfflineManifest(
        entityTag = entityTag,
        previousEntityTag = previousEntityTag,
        endpointUrl = endpointUrl,
        data = dto.data,
        assets = dto.assets,
        manifests = dto.manifests,
        updatedAt = LocalDateTime.parse(updatedAt),
        userId = userId,
    )
}

/**
 * The entity tag is the one of the response header (etag) where there is one, else the one of
 * the body; a manifest with neither gets an empty tag.
 */
internal fun OfflineManifestDTO.toDomainModel(
    manifestEndpoint: String,
    downloadedAt: LocalDateTime,
    userId: String,
    previousEntityTag: String? = null,
): OfflineManifest = OfflineManifest(
    entityTag = etag ?: entityTag ?: "",
    previousEntityTag = previousEntityTag,
    endpointUrl = manifestEndpoint,
    data = data,
    assets = assets,
    manifests = manifests,
    updatedAt = downloadedAt,
    userId = userId,
)
