/*
 * Saves and looks up cached offline manifests per endpoint URL and user through
 * OfflineManifestModelQueries. A lookup goes through getOrNull, so the caller gets null when
 * nothing is stored for that URL and user. Saves and user-wide removals run inside
 * withTransaction, and each save is logged under OfflineModeSyncTag.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.dao

import ch.beekeeper.clients.shared.database.OfflineManifestModel
import ch.beekeeper.clients.shared.database.OfflineManifestModelQueries
import ch.beekeeper.clients.shared.sdk.components.database.SharedDatabaseInstance
import ch.beekeeper.clients.shared.sdk.components.database.type.shared.BaseDefaultDAO
import ch.beekeeper.clients.shared.sdk.components.logging.logDebug
import ch.beekeeper.clients.shared.sdk.components.offline.OfflineModeSyncTag
import ch.beekeeper.clients.shared.sdk.utils.coroutines.DispatcherProviderType

class OfflineManifestDaoImpl(
    databaseInstance: SharedDatabaseInstance,
    dispatchers: DispatcherProviderType,
) : BaseDefaultDAO<OfflineManifestModelQueries>(databaseInstance, dispatchers), OfflineManifestDao {

    override val dbQuery: OfflineManifestModelQueries get() = database.offlineManifestModelQueries

    override suspend fun getOfflineManifest(endpointUrl: String, userId: String): OfflineManifestModel? {
        return getOrNull(dbQuery.selectOfflineManifest(endpointUrl, userId))
    }

    override suspend fun removeAllOfflineManifests(userId: String) {
        withTransaction {
            dbQuery.removeAllOfflineManifests(userId)
        }
    }

    override suspend fun saveOfflineManifest(manifest: OfflineManifestModel) {
        withTransaction {
            // The log call comes before the insert inside the transaction block, so the message is
            // written even if the write that follows fails.
            logDebug(
                OfflineModeSyncTag,
                "Storing Offline Manifest (tag: ${manifest.entityTag}) for url: ${manifest.endpointUrl}"
            )
            // Arguments are positional, starting with entityTag, so this order must match the
            // parameters of insertOrUpdateOfflineManifest.
            dbQuery.insertOrUpdateOfflineManifest(
                manifest.entityTag,
                manifest.endpointUrl,
                manifest.manifestJson,
                manifest.updatedAt,
                manifest.userId
            )
        }
    }
}
