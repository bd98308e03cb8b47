/*
 * Carries four flags that say how a message changes its chat's inbox entry, and maps them to an
 * empty element with one attribute per flag. toXML always writes all four attributes. The Provider
 * reads each one with booleanAttribute, so a missing attribute stays true, the same default as the
 * constructor. Leaving the whole element out is different from sending it with the defaults: from
 * then returns null.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jivesoftware.smack.xml.XmlPullParser

/**
 * How the message changes the inbox entry of its chat; each flag defaults to true.
 */
class InboxSnippet(
    val unarchive: Boolean = true,
    val updateTimestamp: Boolean = true,
    val incrementUnreadCount: Boolean = true,
    val updateContent: Boolean = true,
) : ExtensionElement {

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    /**
     * Each flag is written as its boolean text form, which booleanAttribute reads back as the same
     * value.
     */
    override fun toXML(xmlEnvironment: XmlEnvironment?): XmlStringBuilder =
        XmlStringBuilder(this, xmlEnvironment)
            .attribute(ATTR_UNARCHIVE, unarchive)
            .attribute(ATTR_UPDATE_TIMESTAMP, updateTimestamp)
            .attribute(ATTR_INCREMENT_UNREAD_COUNT, incrementUnreadCount)
            .attribute(ATTR_UPDATE_CONTENT, updateContent)
            .closeEmptyElement()

    class Provider : ExtensionElementProvider<InboxSnippet>() {
        // Only "true" or "1" read as true; any other value that is present, such as "yes" or "0",
        // gives false. Only an absent attribute falls back to true.
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): InboxSnippet =
            InboxSnippet(
                unarchive = parser.booleanAttribute(ATTR_UNARCHIVE, default = true),
                updateTimestamp = parser.booleanAttribute(ATTR_UPDATE_TIMESTAMP, default = true),
                incrementUnreadCount = parser.booleanAttribute(ATTR_INCREMENT_UNREAD_COUNT, default = true),
                updateContent = parser.booleanAttribute(ATTR_UPDATE_CONTENT, default = true),
            )
    }

    companion object {
        const val ELEMENT = "inbox-snippet"
        const val NAMESPACE = ChatNamespaces.INBOX
        private const val ATTR_UNARCHIVE = "unarchive"
        private const val ATTR_UPDATE_TIMESTAMP = "update-timestamp"
        private const val ATTR_INCREMENT_UNREAD_COUNT = "increment-unread-count"
        private const val ATTR_UPDATE_CONTENT = "update-content"

        fun from(stanza: Stanza): InboxSnippet? = stanza.extensionOf(ELEMENT, NAMESPACE)
    }
}
