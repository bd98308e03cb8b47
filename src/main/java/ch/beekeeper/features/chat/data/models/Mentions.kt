package ch.beekeeper.features.chat.data.models

/**
 * The users mentioned in a message, by user id. Mentioning everybody in the chat ("@all") stands
 * as the id [ALL_PARTICIPANTS_ID].
 */
data class Mentions(val userIds: Set<String>) {

    /**
     * Everybody in the chat is mentioned.
     */
    val containsAllMention: Boolean
        get() = ALL_PARTICIPANTS_ID in userIds

    /**
     * At least one user is mentioned by name (not only through "@all").
     */
    val containsIndividualMention: Boolean
        get() = individualUserIds.isNotEmpty()

    /**
     * A user who is not a member of the chat is mentioned; "@all" names only members.
     */
    fun containsChatNonMemberMention(chatMemberIds: Collection<String>): Boolean =
        individualUserIds.any { userId -> userId !in chatMemberIds }

    private val individualUserIds: List<String>
        get() = userIds.filter { it != ALL_PARTICIPANTS_ID }

    companion object {
        const val ALL_PARTICIPANTS_ID = "all"
    }
}
