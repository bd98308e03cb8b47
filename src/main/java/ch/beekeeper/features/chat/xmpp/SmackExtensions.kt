/*
 * Kotlin helpers linking Smack to the app's JID type: a lambda-based stanza listener and
 * conversions in both directions.
 */
package ch.beekeeper.features.chat.xmpp

import ch.beekeeper.features.chat.xmpp.dto.JID
import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.packet.Stanza
import org.jxmpp.jid.EntityBareJid
import org.jxmpp.jid.Jid
import org.jxmpp.jid.impl.JidCreate

/**
 * The filter accepts every stanza, so the lambda receives all stanzas this listener is handed.
 */
fun AbstractXMPPConnection.addStanzaListener(listener: (packet: Stanza) -> Unit) = addStanzaListener(
    object : StanzaListener {
        override fun processStanza(packet: Stanza) = listener(packet)
    },
    object : StanzaFilter {
        override fun accept(stanza: Stanza) = true
    }
)

/**
 * The resource part is dropped; only the bare address survives.
 */
fun Jid.toJID(): JID = JID(asBareJid().asUnescapedString())

fun JID.toJid(): EntityBareJid = JidCreate.entityBareFrom(jidString)
