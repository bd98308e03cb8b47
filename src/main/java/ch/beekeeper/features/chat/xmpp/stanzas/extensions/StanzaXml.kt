package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import ch.beekeeper.sdk.core.utils.extensions.TreeNode
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.xml.XmlPullParser
import org.jxmpp.util.XmppDateTime
import java.util.Date

/**
 * Namespaces of the chat server's own stanza elements. Inbox elements follow the inbox protocol of
 * the chat server; the others are the app's own.
 */
internal object ChatNamespaces {
    const val INBOX = "erlang-solutions.com:xmpp:inbox:0"
    const val INBOX_CONVERSATION = "erlang-solutions.com:xmpp:inbox:0#conversation"
    const val RETRACT = "urn:esl:message-retract-by-stanza-id:0"
    const val RTF = "urn:beekeeper:xmpp:rtf:0"
    const val REPLY = "urn:beekeeper:xmpp:reply:0"
    const val MENTIONS = "urn:beekeeper:xmpp:mentions:0"
    const val FILE_ATTACHMENT = "urn:beekeeper:xmpp:file-attachment:0"
    const val EVENT_MESSAGE = "urn:beekeeper:xmpp:event-message:0"
    const val RECEIPTS = "urn:beekeeper:xmpp:receipts:0"
    const val HINTS = "urn:beekeeper:xmpp:hints:0"
    const val ACK = "urn:beekeeper:xmpp:ack:0"
    const val TIMESTAMP = "urn:beekeeper:xmpp:timestamp:0"
    const val ADDONS = "urn:beekeeper:xmpp:addons:0"
    const val UNREAD = "urn:beekeeper:xmpp:unread:0"
}

/**
 * The extension of this stanza with the given name and namespace, when it was parsed into [E].
 */
internal inline fun <reified E : ExtensionElement> Stanza.extensionOf(elementName: String, namespace: String): E? =
    getExtensionElement(elementName, namespace) as? E

internal fun XmlPullParser.attribute(name: String): String? = getAttributeValue("", name)

internal fun XmlPullParser.booleanAttribute(name: String, default: Boolean): Boolean =
    attribute(name)?.let { it == "true" || it == "1" } ?: default

internal fun String.toXmppDate(): Date? = runCatching { XmppDateTime.parseDate(this) }.getOrNull()

internal fun Date.toXmppString(): String = XmppDateTime.formatXEP0082Date(this)

/**
 * Reads the children of the element the parser stands on, up to its end tag, into a tree: an
 * element with text becomes a node with that value, one with child elements a node with children.
 */
internal fun XmlPullParser.readTreeNodes(initialDepth: Int): List<TreeNode> {
    val nodes = mutableListOf<TreeNode>()
    while (true) {
        when (next()) {
            XmlPullParser.Event.START_ELEMENT -> nodes += readTreeNode()
            XmlPullParser.Event.END_ELEMENT -> if (depth == initialDepth) return nodes
            XmlPullParser.Event.END_DOCUMENT -> return nodes
            else -> Unit
        }
    }
}

private fun XmlPullParser.readTreeNode(): TreeNode {
    val name = name
    val nodeDepth = depth
    val text = StringBuilder()
    val children = mutableListOf<TreeNode>()
    while (true) {
        when (next()) {
            XmlPullParser.Event.START_ELEMENT -> children += readTreeNode()
            XmlPullParser.Event.TEXT_CHARACTERS -> text.append(this.text)
            XmlPullParser.Event.END_ELEMENT -> if (depth == nodeDepth) break
            XmlPullParser.Event.END_DOCUMENT -> break
            else -> Unit
        }
    }
    val value = text.toString().trim().takeIf { it.isNotEmpty() || children.isEmpty() }
    return TreeNode(name = name, value = value, children = children)
}

/**
 * Writes tree nodes back as elements, the inverse of readTreeNodes.
 */
internal fun org.jivesoftware.smack.util.XmlStringBuilder.treeNodes(nodes: List<TreeNode>) {
    nodes.forEach { node ->
        if (node.children.isEmpty()) {
            element(node.name, node.value.orEmpty())
        } else {
            openElement(node.name)
            treeNodes(node.children)
            closeElement(node.name)
        }
    }
}
