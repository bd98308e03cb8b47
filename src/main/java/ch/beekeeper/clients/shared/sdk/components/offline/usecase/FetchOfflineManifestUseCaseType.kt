/*
 * Contract for a suspending call that fetches a user's offline manifest from an endpoint and
 * returns it wrapped in a Result.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineManifest
import com.github.kittinunf.result.Result

interface FetchOfflineManifestUseCaseType {
    suspend operator fun invoke(
        manifestEndpoint: String,
        userId: String,
    ): Result<OfflineManifest, Throwable>
}
