/*
 * Maps one boolean display hint to an empty element with a hide-receipts attribute, and back.
 * toXML always writes the flag, and the Provider reads it with booleanAttribute.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jivesoftware.smack.xml.XmlPullParser

/**
 * Display hints for a message; [hideReceipts] hides its read state from the sender.
 */
class MessageHints(val hideReceipts: Boolean) : ExtensionElement {

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): XmlStringBuilder =
        XmlStringBuilder(this, xmlEnvironment).attribute(ATTR_HIDE_RECEIPTS, hideReceipts).closeEmptyElement()

    class Provider : ExtensionElementProvider<MessageHints>() {
        // An absent attribute reads as false, so a hints element without it does not hide
        // receipts; only "true" or "1" turn it on.
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): MessageHints =
            MessageHints(parser.booleanAttribute(ATTR_HIDE_RECEIPTS, default = false))
    }

    companion object {
        const val ELEMENT = "message-hints"
        const val NAMESPACE = ChatNamespaces.HINTS
        private const val ATTR_HIDE_RECEIPTS = "hide-receipts"

        /**
         * Null when the message has no hints element, which callers must treat apart from
         * hideReceipts being false.
         */
        fun from(stanza: Stanza): MessageHints? = stanza.extensionOf(ELEMENT, NAMESPACE)
    }
}
