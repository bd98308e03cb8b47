package ch.beekeeper.features.chat.xmpp.dto

import ch.beekeeper.features.chat.xmpp.JIDTranslator

/**
 * The users mentioned in a message.
 */
data class MentionsDTO(val users: Set<User>) {

    data class User(val id: String, val jid: JID?) {
        /**
         * The JID is worked out from the user id.
         */
        constructor(id: String, jidTranslator: JIDTranslator) : this(id, jidTranslator.getJIDForUserId(id))
    }

    val userIds: Set<String>
        get() = users.mapTo(LinkedHashSet()) { it.id }
}
