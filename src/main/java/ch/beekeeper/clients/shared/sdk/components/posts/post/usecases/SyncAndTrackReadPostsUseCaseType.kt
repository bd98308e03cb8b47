package ch.beekeeper.clients.shared.sdk.components.posts.post.usecases

import com.github.kittinunf.result.Result

/**
 * Reports the posts read on the device to the server and tracks each as viewed.
 */
interface SyncAndTrackReadPostsUseCaseType {
    suspend operator fun invoke(): Result<Unit, Throwable>
}
