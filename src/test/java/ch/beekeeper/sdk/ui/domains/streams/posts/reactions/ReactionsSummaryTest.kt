/*
 * Checks how ReactionsSummary combines the server's reaction counts with the user's current
 * reaction and a pending one. The helpers build the server list and the pending reaction, and
 * setNewData is then called on one instance with a series of states. Each test compares the
 * resulting topItems and reactionSum with expected values. Every call passes the whole server
 * list, and each expected result follows from that list alone, not from the call before it.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.reactions

import ch.beekeeper.clients.shared.sdk.components.streams.models.PostReaction
import ch.beekeeper.clients.shared.sdk.components.streams.models.ReactionSummary
import ch.beekeeper.sdk.core.domains.streams.models.TemporaryPostReaction
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The reactions a post shows: the server's counts, with the reaction the user just gave (not yet
 * confirmed) laid over them, so the summary changes at once.
 */
class ReactionsSummaryTest {

    /**
     * Keeps the given order, and derives each reaction's name and CLDR short name from its emoji,
     * so a check can tell which server entry's data reached topItems.
     */
    private fun summary(vararg counts: Pair<String, Int>) =
        counts.map { (emoji, count) -> ReactionSummary(count, PostReaction(emoji, "name of $emoji", "cldr $emoji")) }

    /**
     * A reaction on post 1 that the server has not yet confirmed; a null emoji withdraws the
     * user's reaction, as the last step of the first test shows.
     */
    private fun pending(emoji: String?) = TemporaryPostReaction(postId = 1, emoji = emoji, name = null, cldrShortName = null)

    /**
     * Turns topItems into a map from emoji to count, so the comparison ignores order; associate
     * keeps the last of any duplicate emoji.
     */
    private fun ReactionsSummary.counts() = topItems.associate { it.emoji to it.count }

    @Test
    fun `a pending reaction is added, moved from the user's current one, or removes it`() {
        val reactions = ReactionsSummary()

        // No current reaction and pending 🎉: 🎉 is new, so it enters with 1, and the sum is 2 + 1 =
        // 3.
        reactions.setNewData(summary("👍" to 2), currentPostReactionEmoji = null, temporaryPostReaction = pending("🎉"))
        assertEquals(mapOf("👍" to 2, "🎉" to 1), reactions.counts())
        assertEquals(3, reactions.reactionSum)

        // Current 👍 and pending 🎉: the user's reaction moves, so 👍 becomes 2 - 1 = 1 and 🎉 becomes
        // 1 + 1 = 2, and the sum stays 3.
        reactions.setNewData(summary("👍" to 2, "🎉" to 1), currentPostReactionEmoji = "👍", temporaryPostReaction = pending("🎉"))
        assertEquals(mapOf("👍" to 1, "🎉" to 2), reactions.counts())
        assertEquals(3, reactions.reactionSum)

        // Withdrawing the last reaction of an emoji drops that emoji from the summary.
        reactions.setNewData(summary("👍" to 1, "🎉" to 2), currentPostReactionEmoji = "👍", temporaryPostReaction = pending(null))
        assertEquals(mapOf("🎉" to 2), reactions.counts())
        // One reaction is withdrawn and none is added, so 1 + 2 - 1 = 2.
        assertEquals(2, reactions.reactionSum)
    }

    @Test
    fun `without a pending reaction the server counts stand, the top five first, the all-reactions entry aside`() {
        val reactions = ReactionsSummary()

        // The entry with a null reaction (count 99) is left out of topItems and of the sum, which
        // is 1 + 4 + 2 + 2 + 1 + 3 = 13.
        reactions.setNewData(
            summary("a" to 1, "b" to 4, "c" to 2, "d" to 2, "e" to 1, "f" to 3) + ReactionSummary(count = 99, reaction = null),
            currentPostReactionEmoji = "b",
            temporaryPostReaction = null,
        )

        // Sorted by count, highest first, and cut to five. The ties c/d and a/e keep their input
        // order, so e is dropped. b stays first because no pending reaction changes the counts.
        assertEquals(listOf("b", "f", "c", "d", "a"), reactions.topItems.map { it.emoji })
        assertEquals("name of b", reactions.topItems.first().name)
        assertEquals(13, reactions.reactionSum)
    }
}
