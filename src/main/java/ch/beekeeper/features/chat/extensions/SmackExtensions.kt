/*
 * Adapts Smack connections, messages and JIDs to the app's JID type. Message and InboxItemResult
 * each expose sender, recipient and group-chat JIDs that JIDUtil computes from whether the item is
 * a group chat. getChatJID combines these with the current user's JID, so both sources resolve
 * chats the same way. retractedStanzaId reads a retraction carried in a message fastening.
 */
package ch.beekeeper.features.chat.extensions

import ch.beekeeper.features.chat.xmpp.JIDUtil
import ch.beekeeper.features.chat.xmpp.dto.JID
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.InboxItemResult

import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.MessageBuilder
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smackx.message_fastening.element.FasteningElement
import org.jxmpp.jid.EntityBareJid
import org.jxmpp.jid.Jid
import org.jxmpp.jid.impl.JidCreate

// Listens to every stanza, without filtering
internal fun AbstractXMPPConnection.addStanzaListener(listener: (Stanza) -> Unit) {
    // The !! throws if Smack passes a null stanza.
    addStanzaListener(StanzaListener { stanza -> listener(stanza!!) }, StanzaFilter { true })
}

internal fun MessageBuilder.send(connection: XMPPConnection) {
    connection.sendStanza(build())
}

internal fun Message.send(connection: XMPPConnection) {
    connection.sendStanza(this)
}

internal fun XMPPTCPConnection.getCurrentUserJID(): JID? {
    // Returns null while the connection has no user, and otherwise drops the resource part.
    return user?.asBareJid()?.toJID()
}

internal fun Jid.toJID(): JID {
    // The bare form is stored unescaped, so for user@host/phone the JID string becomes user@host.
    return JID(jidString = asBareJid().asUnescapedString())
}

internal fun JID.toJid(): EntityBareJid {
    // Parsing fails for strings that are not a valid entity bare JID.
    return JidCreate.entityBareFrom(jidString)
}

internal val Message.belongsToGroupChat: Boolean
    get() = type == Message.Type.groupchat

internal val Message.senderJID: JID
    get() = JIDUtil.getSenderJID(belongsToGroupChat, from)

internal val Message.recipientJID: JID
    get() = JIDUtil.getRecipientJID(belongsToGroupChat, to)

internal val Message.groupChatJID: JID
    get() = JIDUtil.getGroupChatJID(belongsToGroupChat, from)

internal fun Message.getChatJID(currentUserJID: JID?): JID {
    return JIDUtil.getChatJID(senderJID, recipientJID, groupChatJID, currentUserJID)
}

internal val InboxItemResult.senderJID: JID
    get() = JIDUtil.getSenderJID(isGroupChat, fromJid)

internal val InboxItemResult.recipientJID: JID
    get() = JIDUtil.getRecipientJID(isGroupChat, toJid)

internal val InboxItemResult.groupChatJID: JID
    get() = JIDUtil.getGroupChatJID(isGroupChat, fromJid)

internal fun InboxItemResult.getChatJID(currentUserJID: JID?): JID {
    return JIDUtil.getChatJID(senderJID, recipientJID, groupChatJID, currentUserJID)
}

internal val Message.retractedStanzaId: String?
    get() {
        // Only an apply-to element in the fasten namespace counts, and only if it wraps a retract
        // payload in the retract-by-stanza-id namespace; any other fastening yields null.
        val fastening = (getExtensionElement(
            "apply-to",
            "urn:xmpp:fasten:0"
        ) as? FasteningElement)?.takeIf { fastening ->
            fastening.wrappedPayloads.any {
                it.elementName == "retract" &&
                    it.namespace == "urn:esl:message-retract-by-stanza-id:0"
            }
        }
        // The result is the origin id of the stanza the fastening refers to, or null if none is
        // set.
        return fastening?.referencedStanzasOriginId?.id
    }
