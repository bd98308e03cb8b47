package ch.beekeeper.clients.shared.sdk.components.posts.post.usecases

import ch.beekeeper.clients.shared.sdk.components.analytics.domains.streams.PostViewedLocation
import ch.beekeeper.clients.shared.sdk.components.data.daos.ReadPostDAO
import ch.beekeeper.clients.shared.sdk.extensions.suspendRunCatching
import ch.beekeeper.clients.shared.sdk.extensions.withIO
import ch.beekeeper.clients.shared.sdk.utils.coroutines.DispatcherProviderType
import com.github.kittinunf.result.Result

/**
 * The read is only stored through the DAO here; no server request is made.
 * SyncAndTrackReadPostsUseCase later sends the stored reads to the server.
 */
class MarkPostAsReadUseCase(
    private val dao: ReadPostDAO,
    private val dispatchers: DispatcherProviderType
) : MarkPostAsReadUseCaseType {

    /**
     * Records that a post was read.
     *
     * @param postId The ID of the post that has been read.
     * @param viewedIn The [PostViewedLocation] where the user viewed the post.
     */
    override suspend operator fun invoke(postId: String, viewedIn: PostViewedLocation): Result<Unit, Throwable> =
        suspendRunCatching {
            // The DAO write runs on the IO dispatcher, and its outcome is returned as a Result.
            withIO(dispatchers) {
                dao.markPostAsRead(postId, viewedIn)
            }
        }
}
