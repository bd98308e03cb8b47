package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jivesoftware.smack.xml.XmlPullParser

/**
 * The rich-text (HTML) body of a chat message.
 */
class RtfBody(val body: String) : ExtensionElement {

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): XmlStringBuilder =
        XmlStringBuilder(this, xmlEnvironment).rightAngleBracket().escape(body).closeElement(this)

    class Provider : ExtensionElementProvider<RtfBody>() {
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): RtfBody =
            RtfBody(parser.nextText())
    }

    companion object {
        const val ELEMENT = "rtf-body"
        const val NAMESPACE = ChatNamespaces.RTF

        fun from(stanza: Stanza): RtfBody? = stanza.extensionOf(ELEMENT, NAMESPACE)
    }
}

/**
 * The message text: the rich-text body, or the plain body for messages from clients that send
 * none. Null when the message has neither.
 */
fun Message.getRtfBody(): String? = RtfBody.from(this)?.body ?: body
