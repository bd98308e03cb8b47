/*
 * Contract for replacing a post's reaction; failures come back as the Result's Throwable side
 * instead of being thrown.
 */
package ch.beekeeper.clients.shared.sdk.components.posts.post.usecases

import ch.beekeeper.clients.shared.sdk.components.streams.models.PostReaction
import com.github.kittinunf.result.Result

interface ChangePostReactionUseCaseType {
    suspend operator fun invoke(
        postId: String,
        reactionId: String,
        newPostReaction: PostReaction
    ): Result<PostReaction, Throwable>
}
