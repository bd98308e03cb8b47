/*
 * Holds the set of users mentioned in a message and maps it to a mentions element with one empty
 * user child per entry. toXML writes each user's id and, when present, their jid. The Provider
 * collects the user children back into an insertion-ordered set until it reaches the mentions end
 * tag. Because User is a data class, the set drops only entries that repeat both id and jid.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jivesoftware.smack.xml.XmlPullParser
import org.jxmpp.jid.Jid
import org.jxmpp.jid.impl.JidCreate

/**
 * The users mentioned in a message, each by user id and, when known, JID.
 */
class Mentions(val users: Set<User>) : ExtensionElement {

    /**
     * Equality covers both fields, so the same id with and without a jid counts as two users.
     */
    data class User(val id: String, val jid: Jid?)

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): XmlStringBuilder =
        XmlStringBuilder(this, xmlEnvironment).rightAngleBracket().apply {
            // Each user becomes its own empty element, in the set's iteration order; an empty set
            // yields an element with no children.
            users.forEach { user ->
                halfOpenElement(ELEMENT_USER)
                attribute(ATTR_ID, user.id)
                optAttribute(ATTR_JID, user.jid?.toString())
                closeEmptyElement()
            }
        }.closeElement(this)

    class Provider : ExtensionElementProvider<Mentions>() {
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): Mentions {
            // LinkedHashSet keeps users in document order and skips exact duplicates.
            val users = LinkedHashSet<User>()
            while (true) {
                when (parser.next()) {
                    // User elements are taken at any depth below mentions, not only as direct
                    // children.
                    XmlPullParser.Event.START_ELEMENT -> if (parser.name == ELEMENT_USER) {
                        val id = parser.attribute(ATTR_ID)
                        // A malformed jid makes JidCreate.from throw, which ends the parsing of
                        // the whole element.
                        val jid = parser.attribute(ATTR_JID)?.let { JidCreate.from(it) }
                        // A user without an id is dropped; a user without a jid is kept, with jid
                        // null.
                        if (id != null) users += User(id, jid)
                    }
                    // Only the end tag at initialDepth, that of mentions itself, ends the loop;
                    // user end tags are deeper.
                    XmlPullParser.Event.END_ELEMENT -> if (parser.depth == initialDepth) break
                    XmlPullParser.Event.END_DOCUMENT -> break
                    else -> Unit
                }
            }
            return Mentions(users)
        }
    }

    companion object {
        const val ELEMENT = "mentions"
        const val NAMESPACE = ChatNamespaces.MENTIONS
        private const val ELEMENT_USER = "user"
        private const val ATTR_ID = "id"
        private const val ATTR_JID = "jid"

        fun from(stanza: Stanza): Mentions? = stanza.extensionOf(ELEMENT, NAMESPACE)
    }
}
