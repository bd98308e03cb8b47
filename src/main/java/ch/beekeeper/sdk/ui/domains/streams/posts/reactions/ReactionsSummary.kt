/*
 * Keeps per-emoji reaction counts for a post and derives the total and the most frequent reactions
 * from them. setNewData rebuilds the counts from a summary list. It then applies the user's
 * pending reaction change through the same increase and decrease methods, so the counts include
 * that change.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.reactions

import ch.beekeeper.clients.shared.sdk.components.streams.models.ReactionSummary
import ch.beekeeper.sdk.core.domains.streams.models.TemporaryPostReaction
import ch.beekeeper.sdk.ui.domains.streams.posts.reactions.models.ReactionUIModel
import ch.beekeeper.sdk.ui.domains.streams.posts.reactions.models.toUIModel

class ReactionsSummary {
    /**
     * Keyed by emoji; each value carries that emoji's count.
     */
    private val reactionsStats = mutableMapOf<String, ReactionUIModel>()

    val reactionSum: Int
        get() = reactionsStats.map { it.value.count }.sum()

    /**
     * Sorts by count descending and breaks ties by emoji ascending, then keeps at most five. For
     * example, counts A=3, B=3 and C=5 give C, A, B.
     */
    val topItems: List<ReactionUIModel>
        get() = reactionsStats.values.sortedWith(
            compareBy({ -it.count }, { it.emoji }))
            .take(MAX_TOP_REACTIONS_COUNT)

    /**
     * A missing emoji first gets a zero-count entry with empty strings, so the copy below always
     * has an entry to update.
     */
    fun increaseEmojiCounter(emoji: String) {
        val emojiUiModel = reactionsStats[emoji]

        if (emojiUiModel == null) {
            reactionsStats[emoji] = ReactionUIModel(emoji, "", "", 0)
        }

        reactionsStats[emoji] = reactionsStats[emoji]!!.copy(
            count = maxOf(0, reactionsStats[emoji]!!.count + 1)
        )
    }

    /**
     * Unknown emojis are ignored. An entry at one is removed rather than kept at zero, so it drops
     * out of topItems.
     */
    fun decreaseEmojiCounter(emoji: String) {
        val emojiUiModel = reactionsStats[emoji]

        if (emojiUiModel == null) {
            return
        }

        if (emojiUiModel.count == 1) {
            reactionsStats.remove(emoji)
        } else {
            reactionsStats[emoji] = reactionsStats[emoji]!!.copy(
                count = maxOf(0, reactionsStats[emoji]!!.count - 1)
            )
        }
    }

    fun setNewData(
        reactionsSummary: List<ReactionSummary>,
        currentPostReactionEmoji: String?,
        temporaryPostReaction: TemporaryPostReaction?
    ) {
        reactionsStats.apply { clear() }

        // Summaries with no reaction or emoji are skipped, and a repeated emoji keeps the later
        // summary.
        reactionsSummary.forEach {
            it.reaction?.emoji?.let { emoji -> reactionsStats[emoji] = it.toUIModel() }
        }

        val addedEmoji = temporaryPostReaction?.emoji

        // For example, summary A=2 and B=1, with current A and temporary B, gives A=1 and B=2. A
        // temporary reaction without an emoji only removes the current one.
        if (currentPostReactionEmoji != null && addedEmoji != null) {
            decreaseEmojiCounter(currentPostReactionEmoji)
            increaseEmojiCounter(addedEmoji)
        } else if (currentPostReactionEmoji != null && temporaryPostReaction != null) {
            decreaseEmojiCounter(currentPostReactionEmoji)
        } else if (addedEmoji != null) {
            increaseEmojiCounter(addedEmoji)
        }
    }

    companion object {
        private const val MAX_TOP_REACTIONS_COUNT = 5
    }
}
