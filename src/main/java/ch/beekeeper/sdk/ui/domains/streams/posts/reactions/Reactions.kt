package ch.beekeeper.sdk.ui.domains.streams.posts.reactions

import ch.beekeeper.sdk.ui.domains.streams.posts.reactions.models.ReactionUIModel

/**
 * A collection of unique emoji reactions with counters, keyed by emoji.
 *
 * It starts with a default set containing only the LIKE reaction. Only reactions already present
 * in the collection can be updated.
 *
 * Note: The list doesn't rearrange the given reactions; their insertion order is retained.
 */
internal class Reactions {

    companion object {

        /**
         * The keys here are the only emojis that updateReactionCount will ever accept.
         */
        private val DEFAULT = mapOf(ReactionUIModel.LIKE.emoji to ReactionUIModel.LIKE)
    }

    var reactionSum = 0
        private set

    /**
     * Each instance gets its own mutable copy, so updates never touch DEFAULT.
     */
    private val reactionsStats = DEFAULT.toMutableMap()

    val items
        get() = reactionsStats.values.toList()

    /**
     * Updates the counter value for the given reaction emoji.
     */
    fun updateReactionCount(emoji: String, count: Int) {

        // Unknown emojis are ignored. Negative counts are clamped, so -3 is stored as 0.
        reactionsStats[emoji]?.let { reaction ->
            reactionsStats[emoji] = reaction.copy(count = count.coerceAtLeast(0))
            // The sum is recomputed over all entries rather than adjusted by a delta.
            reactionSum = reactionsStats.values.sumOf { it.count }
        }
    }
}
