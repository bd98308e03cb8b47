// Part of the stand-in for the chat server (see ChatServer.kt): the XML elements of the stream as
// the server reads them with a pull parser (the platform's org.xmlpull) and writes them back.
package stubs.server.chat

import java.io.EOFException
import java.io.Reader
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

internal const val NS_CLIENT = "jabber:client"
internal const val NS_STREAM = "http://etherx.jabber.org/streams"
internal const val NS_SASL = "urn:ietf:params:xml:ns:xmpp-sasl"
internal const val NS_BIND = "urn:ietf:params:xml:ns:xmpp-bind"
internal const val NS_STANZAS = "urn:ietf:params:xml:ns:xmpp-stanzas"
internal const val NS_XML = "http://www.w3.org/XML/1998/namespace"

/**
 * One element with its attributes (namespaced ones only for `xml:`), its text and its child
 * elements. Stanzas carry no mixed content, so the text is kept apart from the children.
 */
internal class XmlElement(
    val name: String,
    val namespace: String,
    val attributes: MutableMap<String, String> = linkedMapOf(),
    val children: MutableList<XmlElement> = mutableListOf(),
    var text: String = "",
) {

    operator fun get(attribute: String): String? = attributes[attribute]

    operator fun set(attribute: String, value: String?) {
        if (value == null) attributes.remove(attribute) else attributes[attribute] = value
    }

    fun child(name: String, namespace: String): XmlElement? =
        children.firstOrNull { it.name == name && it.namespace == namespace }

    fun children(name: String, namespace: String): List<XmlElement> =
        children.filter { it.name == name && it.namespace == namespace }

    /**
     * The text of the first child called [name] (any namespace), or null without one.
     */
    fun childText(name: String): String? = children.firstOrNull { it.name == name }?.text

    fun add(vararg elements: XmlElement): XmlElement = apply { children += elements }

    fun copy(): XmlElement =
        XmlElement(name, namespace, LinkedHashMap(attributes), children.mapTo(mutableListOf()) { it.copy() }, text)

    /**
     * The element as XML; the namespace is declared wherever it differs from [parentNamespace].
     */
    fun toXml(parentNamespace: String? = NS_CLIENT): String = StringBuilder().also { write(it, parentNamespace) }.toString()

    private fun write(out: StringBuilder, parentNamespace: String?) {
        out.append('<').append(name)
        if (namespace != parentNamespace) out.append(" xmlns='").appendEscaped(namespace).append('\'')
        attributes.forEach { (key, value) -> out.append(' ').append(key).append("='").appendEscaped(value).append('\'') }
        if (text.isEmpty() && children.isEmpty()) {
            out.append("/>")
            return
        }
        out.append('>').appendEscaped(text)
        children.forEach { it.write(out, namespace) }
        out.append("</").append(name).append('>')
    }
}

internal fun element(name: String, namespace: String, vararg attributes: Pair<String, String?>, text: String = "") =
    XmlElement(name, namespace, text = text).apply { attributes.forEach { (key, value) -> this[key] = value } }

internal fun StringBuilder.appendEscaped(text: String): StringBuilder = apply {
    text.forEach { char ->
        when (char) {
            '&' -> append("&amp;")
            '<' -> append("&lt;")
            '>' -> append("&gt;")
            '\'' -> append("&apos;")
            '"' -> append("&quot;")
            else -> append(char)
        }
    }
}

internal fun escapeXml(text: String): String = StringBuilder().appendEscaped(text).toString()

/**
 * A namespace-aware pull parser over the stream; a new one is made for each stream the client opens.
 */
internal fun newStreamParser(reader: Reader): XmlPullParser =
    XmlPullParserFactory.newInstance()
        .apply { isNamespaceAware = true }
        .newPullParser()
        .apply { setInput(reader) }

/**
 * Reads the element whose start tag the parser stands on, up to and including its end tag.
 */
internal fun XmlPullParser.readElement(): XmlElement {
    val element = XmlElement(name, namespace.orEmpty())
    for (i in 0 until attributeCount) {
        val key = if (getAttributeNamespace(i) == NS_XML) "xml:${getAttributeName(i)}" else getAttributeName(i)
        element.attributes[key] = getAttributeValue(i)
    }
    val text = StringBuilder()
    while (true) {
        when (next()) {
            XmlPullParser.START_TAG -> element.children += readElement()
            XmlPullParser.TEXT -> text.append(this.text)
            XmlPullParser.END_TAG -> break
            XmlPullParser.END_DOCUMENT -> throw EOFException("Stream ended inside <${element.name}>")
        }
    }
    element.text = text.toString()
    return element
}

/**
 * Dates as XEP-0082 writes them, in UTC with milliseconds.
 */
internal fun formatStamp(millis: Long): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date(millis))

internal fun parseStamp(text: String?): Long? =
    text?.trim()?.takeIf { it.isNotEmpty() }?.let { runCatching { OffsetDateTime.parse(it).toInstant().toEpochMilli() }.getOrNull() }
