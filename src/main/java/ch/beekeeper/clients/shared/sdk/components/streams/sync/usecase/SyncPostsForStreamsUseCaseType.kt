package ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase

import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import com.github.kittinunf.result.Result
import ch.beekeeper.clients.shared.sdk.components.streams.models.Stream
import ch.beekeeper.clients.shared.sdk.components.streams.sync.errors.ErrorTolerantList
import kotlinx.datetime.Instant

/**
 * Second step of the streams sync: fetches and stores the posts of each stream made after
 * [syncContentAfter] (all recent ones when null). Streams that fail are listed in the failures.
 */
interface SyncPostsForStreamsUseCaseType {
    suspend operator fun invoke(
        streams: List<Stream>,
        syncContentAfter: Instant?,
    ): Result<ErrorTolerantList<Post>, Throwable>
}
