package ch.beekeeper.features.chat.xmpp

import ch.beekeeper.features.chat.xmpp.dto.JID
import org.jxmpp.jid.Jid

/**
 * Works out who sent a message and which chat it belongs to from its addresses.
 *
 * One-to-one messages go from user to user. Group chat messages come from the room, with the
 * sender's JID as the resource of the room address (room@muclight.domain/user@domain).
 */
object JIDUtil {

    /**
     * The sender: the resource of a group chat address, or the bare address of a one-to-one
     * message. A group chat stanza without a resource comes from the room itself.
     */
    @JvmStatic
    fun getSenderJID(isGroupChat: Boolean, from: Jid): JID {
        if (isGroupChat) {
            val resource = from.resourceOrNull?.toString()
            if (!resource.isNullOrEmpty()) return JID(resource)
        }
        return JID(from.asBareJid().asUnescapedString())
    }

    @JvmStatic
    fun getRecipientJID(@Suppress("UNUSED_PARAMETER") isGroupChat: Boolean, to: Jid): JID =
        JID(to.asBareJid().asUnescapedString())

    /**
     * The bare address the message came from: the room of a group chat message, the sending user
     * of a one-to-one message.
     */
    @JvmStatic
    fun getGroupChatJID(@Suppress("UNUSED_PARAMETER") isGroupChat: Boolean, from: Jid): JID =
        JID(from.asBareJid().asUnescapedString())

    /**
     * The chat a message belongs to, as seen by the current user: the room when the message came
     * through one; otherwise the other user, i.e. the recipient of the user's own messages and
     * the sender of everyone else's.
     */
    @JvmStatic
    fun getChatJID(senderJID: JID, recipientJID: JID, groupChatJID: JID, currentUserJID: JID?): JID = when {
        groupChatJID != senderJID -> groupChatJID
        senderJID == currentUserJID -> recipientJID
        else -> senderJID
    }
}
