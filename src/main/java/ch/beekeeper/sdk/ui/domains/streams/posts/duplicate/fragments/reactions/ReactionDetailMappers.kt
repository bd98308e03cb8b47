package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions

import ch.beekeeper.clients.shared.sdk.components.profiles.models.ProfileUIModel
import ch.beekeeper.clients.shared.sdk.components.streams.models.PostReaction
import ch.beekeeper.clients.shared.sdk.components.streams.models.ReactionSummary
import ch.beekeeper.clients.shared.sdk.components.streams.reactions.models.ReactionDetail
import ch.beekeeper.clients.shared.sdk.components.streams.reactions.models.ReactionsProfiles
import ch.beekeeper.sdk.ui.utils.compose.ImmutableList
import ch.beekeeper.sdk.ui.utils.compose.toImmutableWrapper
import ch.beekeeper.sdk.ui.utils.compose.toImmutableList as toImmutable

/**
 * The reaction pages of the view state as the sheet shows them, in the same order.
 */
internal fun List<ReactionDetail>.toImmutableList(): ImmutableList<ReactionDetailUIModel> =
    map { detail ->
        ReactionDetailUIModel(
            item = detail.summary.toImmutableWrapper(),
            profiles = detail.profiles.toUIModel(),
        )
    }.toImmutable()

private fun ReactionsProfiles.toUIModel() = ProfileReactionsUIModel(
    items = profiles.map {
        ProfileReactionUIModel(
            profile = ProfileUIModel(it.profile).toImmutableWrapper(),
            reaction = it.reaction.toImmutableWrapper(),
        )
    }.toImmutable(),
    loadState = loadState,
    loadMoreState = loadMoreState,
    error = error?.toImmutableWrapper(),
)

/**
 * The summaries handed over in the fragment's arguments, back as the view model takes them.
 * Empty texts (written for missing values) become missing values again.
 */
internal fun List<PostReactionsFragment.ReactionLayover>.toReactionSummary(): List<ReactionSummary> =
    map { layover ->
        val emoji = layover.emoji.toString().takeIf { it.isNotEmpty() }
        ReactionSummary(
            count = layover.count,
            reaction = emoji?.let {
                PostReaction(
                    emoji = it,
                    name = layover.name.toString().takeIf { name -> name.isNotEmpty() },
                    cldrShortName = layover.cldrShortName.toString().takeIf { name -> name.isNotEmpty() },
                )
            },
        )
    }
