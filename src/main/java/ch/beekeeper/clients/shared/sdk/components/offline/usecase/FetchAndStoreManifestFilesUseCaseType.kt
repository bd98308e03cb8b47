package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineManifest
import com.github.kittinunf.result.Result

/**
 * Fetches the files a manifest lists into the user's TEMP cache; one result per file.
 */
interface FetchAndStoreManifestFilesUseCaseType {
    suspend operator fun invoke(manifest: OfflineManifest): List<Result<Unit, Throwable>>
}
