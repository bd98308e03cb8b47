/*
 * Pairs a reaction summary with the profiles that reacted; emoji is null when the summary carries
 * no reaction.
 */
package ch.beekeeper.clients.shared.sdk.components.streams.reactions.models

import ch.beekeeper.clients.shared.sdk.components.streams.models.ReactionSummary

data class ReactionDetail(
    val summary: ReactionSummary,
    val profiles: ReactionsProfiles = ReactionsProfiles(),
) {
    val emoji = summary.reaction
        ?.emoji
}
