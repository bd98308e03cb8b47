/*
 * Keeps offline manifests in a local DAO and refreshes them through the web sync service, handing
 * results back as Result values. fetchOfflineManifest reads the cached row first so that its
 * entity tag goes out with the request. A Not Modified failure then falls back to that cached row
 * through failOrFallbackToCachedManifest, while any other error is logged and returned. Most
 * methods wrap their work in suspendRunCatching. Stored manifests take their timestamp from the
 * injected clock, and isOutdated judges the cached row against that same clock.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.repository

import ch.beekeeper.clients.shared.database.OfflineManifestModel
import ch.beekeeper.clients.shared.sdk.components.logging.logError
import ch.beekeeper.clients.shared.sdk.components.logging.logInfo
import ch.beekeeper.clients.shared.sdk.components.network.client.NetworkException
import ch.beekeeper.clients.shared.sdk.components.network.services.WebSyncServiceType
import ch.beekeeper.clients.shared.sdk.components.offline.OfflineModeSyncTag
import ch.beekeeper.clients.shared.sdk.components.offline.dao.OfflineManifestDao
import ch.beekeeper.clients.shared.sdk.components.offline.models.FetchedFile
import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineManifest
import ch.beekeeper.clients.shared.sdk.components.offline.models.toDbModel
import ch.beekeeper.clients.shared.sdk.components.offline.models.toDomainModel
import ch.beekeeper.clients.shared.sdk.extensions.suspendRunCatching
import ch.beekeeper.clients.shared.sdk.utils.clock.Clock

import com.github.kittinunf.result.Result
import com.github.kittinunf.result.flatMapError
import com.github.kittinunf.result.map
import com.github.kittinunf.result.onFailure

import io.ktor.http.HttpStatusCode

internal class OfflineManifestRepository(
    private val webSyncService: WebSyncServiceType,
    private val offlineManifestDao: OfflineManifestDao,
    private val clock: Clock,
) : OfflineManifestRepositoryType {

    override suspend fun fetchData(dataEndpoint: String): Result<FetchedFile, Throwable> =
        suspendRunCatching {
            // get() throws the service's own error on failure, which suspendRunCatching catches
            // and turns back into a failure Result.
            webSyncService.getResponseBytesWithMetadata(dataEndpoint).get()
        }

    override suspend fun storeOfflineManifest(manifest: OfflineManifest): Result<Unit, Throwable> =
        suspendRunCatching {
            // updatedAt is overwritten with the current clock time on every save, whatever the
            // caller passed.
            offlineManifestDao.saveOfflineManifest(
                manifest
                    .copy(updatedAt = clock.date())
                    .toDbModel()
            )
        }

    override suspend fun removeCachedOfflineManifests(userId: String): Result<Unit, Throwable> =
        suspendRunCatching {
            // The DAO call is keyed by userId alone, with no manifest endpoint.
            offlineManifestDao.removeAllOfflineManifests(userId)
        }

    override suspend fun fetchOfflineManifest(
        manifestEndpoint: String,
        userId: String,
    ): Result<OfflineManifest, Throwable> {
        val cachedManifestDbModel = offlineManifestDao.getOfflineManifest(manifestEndpoint, userId)
        // With no cached row the tag is null, and the fallback then has no manifest to return, so
        // even a 304 would end as a failure.
        val entityTag = cachedManifestDbModel?.entityTag

        // A 304 arrives as a failure; in that case the cached manifest is returned instead.
        return webSyncService.getOfflineManifest(manifestEndpoint, entityTag)
            .map { manifestDto ->
                manifestDto.toDomainModel(
                    manifestEndpoint = manifestEndpoint,
                    downloadedAt = clock.date(),
                    userId = userId,
                )
            }
            .flatMapError { throwable ->
                failOrFallbackToCachedManifest(
                    throwable,
                    cachedManifestDbModel,
                    entityTag,
                )
            }
    }

    override suspend fun isOutdated(manifestEndpoint: String, userId: String): Result<Boolean, Throwable> =
        suspendRunCatching {
            // A missing row gives true. A DAO exception is not turned into true: it is logged
            // below and returned as a failure.
            offlineManifestDao.getOfflineManifest(manifestEndpoint, userId)
                ?.toDomainModel()
                ?.isOutdated(clock.date())
                ?: true
        }.onFailure { exception ->
            logError(OfflineModeSyncTag, "Failed to check if offline manifest is outdated: ${exception.stackTraceToString()}")
        }

    private fun failOrFallbackToCachedManifest(
        error: Throwable,
        offlineManifestModel: OfflineManifestModel?,
        entityTag: String?,
    ): Result<OfflineManifest, Throwable> {
        // The tag sent with the request is passed into the domain model, so the returned manifest
        // carries the tag the server just confirmed.
        val manifest = offlineManifestModel?.toDomainModel(entityTag)
        return when {
            // Success needs all three conditions at once. For example, a 304 with a cached row
            // returns that row, while a 304 with no cached row, or a 500 response, goes to the
            // else branch.
            error is NetworkException && error.statusCode == HttpStatusCode.NotModified &&
                manifest != null -> {
                logInfo(
                    OfflineModeSyncTag,
                    "Server confirmed that we have up-to-date offline manifest, returning it.",
                )
                Result.success(manifest)
            }
            else -> {
                logError(
                    OfflineModeSyncTag,
                    "Failed to fetch offline manifest from the server: ${error.message}",
                )
                // The original throwable is returned unchanged, so callers can still inspect its
                // type and status code.
                Result.failure(error)
            }
        }
    }
}
