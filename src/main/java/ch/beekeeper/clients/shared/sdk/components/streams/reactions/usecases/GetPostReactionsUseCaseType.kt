/*
 * Contract for loading a page of a post's reactions, returning profile reactions and whether more
 * exist.
 */
package ch.beekeeper.clients.shared.sdk.components.streams.reactions.usecases

import ch.beekeeper.clients.shared.sdk.components.streams.reactions.models.ReactionsProfile
import ch.beekeeper.clients.shared.sdk.utils.clock.CommonDate
import com.github.kittinunf.result.Result
import kotlinx.datetime.Instant

interface GetPostReactionsUseCaseType {

    /**
     * before is set to the current time when Params is built, so leaving it unset starts paging
     * from now.
     */
    data class Params(
        val postId: String,
        val emoji: String? = null,
        val before: Instant = CommonDate.now,
    )

    data class ProfileReactionsResult(
        val reactions: List<ReactionsProfile>,
        val hasMore: Boolean
    )

    suspend operator fun invoke(params: Params): Result<ProfileReactionsResult, Throwable>
}
