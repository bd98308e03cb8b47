/*
 * Processes an offline manifest recursively: nested manifest endpoints are fetched and processed
 * first, then the manifest's own data files and assets are fetched and stored. The result lists
 * every manifest handled in pre-order, starting with the given one. The first nested failure is
 * logged and stops the run.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import ch.beekeeper.clients.shared.sdk.components.logging.logError
import ch.beekeeper.clients.shared.sdk.components.logging.logInfo
import ch.beekeeper.clients.shared.sdk.components.offline.OfflineModeSyncTag
import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineManifest
import ch.beekeeper.clients.shared.sdk.extensions.suspendRunCatching
import ch.beekeeper.clients.shared.sdk.utils.result.assertSuccessOrThrow

import com.github.kittinunf.result.Result
import com.github.kittinunf.result.onFailure

open class ProcessOfflineManifestUseCase(
    private val fetchManifest: FetchOfflineManifestUseCaseType,
    private val fetchAndStoreManifestFiles: FetchAndStoreManifestFilesUseCaseType,
) : ProcessOfflineManifestUseCaseType {

    override suspend fun invoke(manifest: OfflineManifest): Result<List<OfflineManifest>, Throwable> = suspendRunCatching {
        logInfo(
            tag = OfflineModeSyncTag,
            message = "Processing manifest with ${manifest.data.size} data files, " +
                    "${manifest.assets.size} assets and ${manifest.manifests.size} nested manifests..."
        )

        // Nested work runs before this manifest's files, so a nested failure skips storing them.
        val nestedManifests = processNestedManifests(manifest)

        fetchAndStoreManifestFiles(manifest).forEach { it.assertSuccessOrThrow() }

        logInfo(
            tag = OfflineModeSyncTag,
            message = "Successfully processed manifest with ${manifest.data.size} data files, " +
                    "${manifest.assets.size} assets and ${manifest.manifests.size} nested manifests",
        )

        // Example: A with nested B and C, where B nests D, yields [A, B, D, C].
        listOf(manifest) + nestedManifests
    }

    private suspend fun processNestedManifests(manifest: OfflineManifest): List<OfflineManifest> {
        return manifest.manifests
            .map { nestedEndpoint ->
                val nestedManifest = fetchManifest(
                    manifestEndpoint = nestedEndpoint,
                    userId = manifest.userId
                ).onFailure { logError(OfflineModeSyncTag, "Failed to fetch nested manifest: ${it.message}") }
                    .get()

                // Recursing through invoke means deeper levels are processed the same way and
                // return their own flattened list.
                val allNestedManifests = invoke(nestedManifest)
                    .onFailure { logError(OfflineModeSyncTag, "Failed to process nested manifest: ${it.message}") }

                // The nested result already starts with the nested manifest itself.
                allNestedManifests.get()
            }
            .flatten()
    }
}
