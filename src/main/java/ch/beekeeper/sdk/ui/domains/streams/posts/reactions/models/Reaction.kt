package ch.beekeeper.sdk.ui.domains.streams.posts.reactions.models

import androidx.compose.runtime.Immutable

/**
 * An emoji of a reaction bar with its count, [selected] when it is the current user's reaction.
 * Its [name] and [cldrShortName] are empty unless given.
 */
@Immutable
data class Reaction(
    override val emoji: String,
    val count: Int = 0,
    val selected: Boolean = false,
    override val name: String = "",
    override val cldrShortName: String = "",
) : ReactionItem
