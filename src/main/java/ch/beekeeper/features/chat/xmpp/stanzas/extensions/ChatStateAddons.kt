package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jivesoftware.smack.xml.XmlPullParser

/**
 * The current chat state addons of a chat, as a JSON array. Sent by the server when they change,
 * returned with the newest archive page, and sent along with a message that sets them.
 */
class ChatStateAddons(val addons: List<ChatStateAddon>) : ExtensionElement {

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): XmlStringBuilder =
        XmlStringBuilder(this, xmlEnvironment).rightAngleBracket().escape(gson.toJson(addons)).closeElement(this)

    class Provider : ExtensionElementProvider<ChatStateAddons>() {
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): ChatStateAddons =
            ChatStateAddons(parseAddons(parser.nextText()))
    }

    companion object {
        const val ELEMENT = "chat-state-addons"
        const val NAMESPACE = ChatNamespaces.ADDONS

        private val gson = Gson()
        private val listType = object : TypeToken<List<ChatStateAddon>>() {}.type

        fun from(stanza: Stanza): ChatStateAddons? = stanza.extensionOf(ELEMENT, NAMESPACE)

        /**
         * Malformed JSON gives no addons rather than failing the whole stanza.
         */
        internal fun parseAddons(json: String): List<ChatStateAddon> =
            runCatching { gson.fromJson<List<ChatStateAddon>>(json, listType) }.getOrNull().orEmpty()
    }
}
