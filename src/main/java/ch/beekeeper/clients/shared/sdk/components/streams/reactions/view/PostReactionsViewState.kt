/*
 * View state for post reactions, which starts as an empty Reactions list.
 */
package ch.beekeeper.clients.shared.sdk.components.streams.reactions.view

data class PostReactionsViewState(
    val reactions: PartialPostReactionsViewState.Reactions = PartialPostReactionsViewState.Reactions()
)
