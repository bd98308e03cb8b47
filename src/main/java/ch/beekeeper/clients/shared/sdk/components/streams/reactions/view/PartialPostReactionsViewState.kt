/*
 * Holds partial reaction state: a Reactions value carries a list of reaction details, which is
 * empty by default.
 */
package ch.beekeeper.clients.shared.sdk.components.streams.reactions.view

import ch.beekeeper.clients.shared.sdk.components.streams.reactions.models.ReactionDetail

sealed interface PartialPostReactionsViewState {
    data class Reactions(val data: List<ReactionDetail> = emptyList()) : PartialPostReactionsViewState
}
