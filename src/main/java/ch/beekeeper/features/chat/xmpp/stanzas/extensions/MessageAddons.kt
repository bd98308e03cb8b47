/*
 * Carries a message's addon list as JSON text inside one element. toXML serializes the list with a
 * shared Gson instance and escapes it as element text. The Provider reads the text and
 * deserializes it with the stored list type, so both directions use the same MessageAddon mapping.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import ch.beekeeper.features.chat.xmpp.dto.MessageAddon
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jivesoftware.smack.xml.XmlPullParser

/**
 * The addons of one message, as a JSON array.
 */
class MessageAddons(val addons: List<MessageAddon>) : ExtensionElement {

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): XmlStringBuilder =
        XmlStringBuilder(this, xmlEnvironment).rightAngleBracket().escape(gson.toJson(addons)).closeElement(this)

    class Provider : ExtensionElementProvider<MessageAddons>() {
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): MessageAddons =
            MessageAddons(
                runCatching { gson.fromJson<List<MessageAddon>>(parser.nextText(), listType) }.getOrNull().orEmpty()
            )
    }

    companion object {
        const val ELEMENT = "message-addons"
        const val NAMESPACE = ChatNamespaces.ADDONS

        private val gson = Gson()
        /**
         * Keeps the element type that List<MessageAddon> loses at runtime, so Gson builds
         * MessageAddon objects.
         */
        private val listType = object : TypeToken<List<MessageAddon>>() {}.type

        fun from(stanza: Stanza): MessageAddons? = stanza.extensionOf(ELEMENT, NAMESPACE)
    }
}
