package ch.beekeeper.features.chat.xmpp

import ch.beekeeper.features.chat.xmpp.dto.JID

/**
 * Translates between user and group chat ids and their JIDs, by the patterns of the tenant's XMPP
 * configuration. A pattern holds one placeholder in braces for the id, e.g.
 * "{user_id}@tenant.example.com" or "{group_chat_id}@muclight.tenant.example.com".
 */
class JIDTranslator(jidPattern: String, mucLightJidPattern: String) {

    private val userPattern = Pattern(jidPattern)
    private val groupChatPattern = Pattern(mucLightJidPattern)

    fun getJIDForUserId(userId: String): JID = JID(userPattern.format(userId))

    fun getJIDForGroupChat(groupChatId: String): JID = JID(groupChatPattern.format(groupChatId))

    fun isUserJID(jid: JID): Boolean = userPattern.matches(jid.jidString)

    /**
     * Throws IllegalArgumentException for a JID that is not a user JID.
     */
    fun getUserIdFromJID(jid: JID): String = userPattern.extract(jid.jidString)
        ?: throw IllegalArgumentException("Not a user JID: $jid")

    /**
     * Throws IllegalArgumentException for a JID that is not a group chat JID.
     */
    fun getGroupChatIdFromJID(jid: JID): String = groupChatPattern.extract(jid.jidString)
        ?: throw IllegalArgumentException("Not a group chat JID: $jid")

    private class Pattern(pattern: String) {
        private val prefix: String
        private val suffix: String

        init {
            val start = pattern.indexOf('{')
            val end = pattern.indexOf('}', start + 1)
            if (start >= 0 && end > start) {
                prefix = pattern.substring(0, start)
                suffix = pattern.substring(end + 1)
            } else {
                // A pattern without placeholder is taken as the domain part only.
                prefix = ""
                suffix = if (pattern.startsWith("@") || pattern.isEmpty()) pattern else "@$pattern"
            }
        }

        fun format(id: String): String = prefix + id + suffix

        fun matches(jid: String): Boolean = extract(jid) != null

        fun extract(jid: String): String? {
            if (jid.length <= prefix.length + suffix.length) return null
            if (!jid.startsWith(prefix, ignoreCase = true) || !jid.endsWith(suffix, ignoreCase = true)) return null
            val id = jid.substring(prefix.length, jid.length - suffix.length)
            return id.takeUnless { it.contains('@') }
        }
    }
}
