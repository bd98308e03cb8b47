/*
 * Builds Mentions from sets of ids, in which "all" marks a mention of everybody, and checks its
 * three flags against a chat whose members are 1 and 2.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.models.Mentions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The mention rules the chat reports on: "@all" against mentions of single users, and users
 * mentioned who are not members of the chat.
 */
class MentionsTest {

    /**
     * Member ids used by every non-member check in this class.
     */
    private val members = listOf("1", "2")

    @Test
    fun allIsAMentionOfEverybodyButOfNoSingleUserAndOfNoNonMember() {
        val mentions = Mentions(setOf("all"))

        assertTrue(mentions.containsAllMention)
        assertFalse(mentions.containsIndividualMention)
        // "all" is not looked up among the members, so it does not count as a non-member mention.
        assertFalse(mentions.containsChatNonMemberMention(members))
    }

    @Test
    fun singleUsersAreIndividualMentionsAndNonMembersAreFoundAmongThem() {
        val ofMembers = Mentions(setOf("1", "all"))
        val ofOutsider = Mentions(setOf("2", "9"))

        assertEquals(listOf(true, true, false), listOf(ofMembers.containsAllMention, ofMembers.containsIndividualMention, ofMembers.containsChatNonMemberMention(members)))
        // 9 is not a member, so the outsider set reports a non-member mention, and 2 on its own is
        // enough to make the set individual.
        assertEquals(listOf(false, true, true), listOf(ofOutsider.containsAllMention, ofOutsider.containsIndividualMention, ofOutsider.containsChatNonMemberMention(members)))
        // An empty mention set checked against an empty member list finds no non-member.
        assertFalse(Mentions(emptySet()).containsChatNonMemberMention(emptyList()))
    }
}
