package ch.beekeeper.sdk.ui.domains.streams.posts.reactions.models

import androidx.compose.runtime.Immutable

/**
 * The reactions a bar or summary shows, in the order given; a stable value for Compose.
 */
@Immutable
data class ReactionCollection(val items: List<ReactionItem> = emptyList()) {

    fun filter(predicate: (ReactionItem) -> Boolean): ReactionCollection = ReactionCollection(items.filter(predicate))
}
