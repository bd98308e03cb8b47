/*
 * Collects image URLs from streams, posts and comments into one list. It hands that list to the
 * injected cache use case and returns that use case's result unchanged.
 */
package ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase

import ch.beekeeper.clients.shared.sdk.components.posts.models.Comment
import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import ch.beekeeper.clients.shared.sdk.components.streams.models.Stream
import com.github.kittinunf.result.Result

class SyncStreamsAdditionalImagesUseCase(
    private val cacheStreamsAdditionalImagesUseCase: CacheStreamsAdditionalImagesUseCaseType,
) : SyncStreamsAdditionalImagesUseCaseType {

    override suspend operator fun invoke(
        streams: List<Stream>,
        posts: List<Post>,
        comments: List<Comment>,
    ): Result<Unit, Throwable> {
        val paths = extractAllImageUrls(streams, posts, comments)
        return cacheStreamsAdditionalImagesUseCase.invoke(paths)
    }

    /**
     * Extracts all image URLs (stream icons, post author avatars and comment author avatars) from the given collections.
     */
    private fun extractAllImageUrls(
        streams: List<Stream>,
        posts: List<Post>,
        comments: List<Comment>,
    ): List<String> {
        val streamUrls = streams.mapNotNull { it.iconPath }
        val postAvatars = posts.mapNotNull { it.avatar }
        val commentAvatars = comments.mapNotNull { it.avatar }
        // mapNotNull drops entries without an image. distinct keeps each URL's first occurrence,
        // so stream icons come first, then post avatars, then comment avatars, and an avatar
        // shared by a post and a comment is cached once.
        return (streamUrls + postAvatars + commentAvatars).distinct()
    }
}
