package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions

import ch.beekeeper.clients.shared.sdk.components.streams.models.ReactionSummary
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.compose.ImmutableWrapper
import ch.beekeeper.sdk.ui.utils.compose.toImmutableWrapper
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StaticLocalizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable

/**
 * One page of the reactions sheet: the reaction (or all reactions when the summary has none) with
 * how often it was given, and the profiles that gave it.
 */
data class ReactionDetailUIModel(
    val item: ImmutableWrapper<ReactionSummary>,
    val profiles: ProfileReactionsUIModel,
) {
    /**
     * The tab label: the emoji and its count, e.g. "👍 3", or "All 5" for the page of all
     * reactions.
     */
    val summary: Localizable
        get() {
            val summary = item.get()
            val count = summary.count ?: 0
            val emoji = summary.reaction?.emoji
            return if (emoji == null) {
                StringResLocalizable(R.string.post_reactions_all, count)
            } else {
                StaticLocalizable("$emoji $count")
            }
        }
}
