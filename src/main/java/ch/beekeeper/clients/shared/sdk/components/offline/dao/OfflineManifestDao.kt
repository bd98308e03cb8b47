package ch.beekeeper.clients.shared.sdk.components.offline.dao

import ch.beekeeper.clients.shared.database.OfflineManifestModel

/**
 * Stored offline manifests, one per endpoint and user.
 */
interface OfflineManifestDao {
    suspend fun getOfflineManifest(endpointUrl: String, userId: String): OfflineManifestModel?

    suspend fun removeAllOfflineManifests(userId: String)

    /**
     * Inserts the manifest, or replaces the one stored for the same endpoint and user.
     */
    suspend fun saveOfflineManifest(manifest: OfflineManifestModel)
}
