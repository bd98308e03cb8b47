package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import ch.beekeeper.clients.shared.sdk.components.offline.models.CachedFile
import com.github.kittinunf.result.Result

/**
 * The user's cached copy of a resource of the offline web content.
 */
interface GetCachedFileUseCaseType {
    suspend operator fun invoke(resourceUrl: String, userId: String): Result<CachedFile, Throwable>
}
