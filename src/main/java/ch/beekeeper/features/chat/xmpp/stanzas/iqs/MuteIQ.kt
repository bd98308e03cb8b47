package ch.beekeeper.features.chat.xmpp.stanzas.iqs

import org.jxmpp.jid.Jid

/**
 * Mutes the conversation with [jid] for [seconds]; 0 unmutes it.
 */
class MuteIQ(val seconds: Long, jid: Jid) : ConversationIQ(jid) {
    override val propertyName: String = ELEMENT_MUTE
    override val propertyValue: String = seconds.toString()
}
