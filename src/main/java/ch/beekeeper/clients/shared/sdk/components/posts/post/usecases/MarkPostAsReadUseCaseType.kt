package ch.beekeeper.clients.shared.sdk.components.posts.post.usecases

import ch.beekeeper.clients.shared.sdk.components.analytics.domains.streams.PostViewedLocation
import com.github.kittinunf.result.Result

/**
 * Notes on the device that the user read a post; [SyncAndTrackReadPostsUseCaseType] reports it.
 */
interface MarkPostAsReadUseCaseType {
    suspend operator fun invoke(postId: String, viewedIn: PostViewedLocation): Result<Unit, Throwable>
}
