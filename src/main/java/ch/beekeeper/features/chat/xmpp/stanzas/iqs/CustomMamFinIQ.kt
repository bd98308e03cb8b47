package ch.beekeeper.features.chat.xmpp.stanzas.iqs

import ch.beekeeper.features.chat.xmpp.stanzas.extensions.ChatStateAddons
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.attribute
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.booleanAttribute
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smackx.mam.element.MamElements
import org.jivesoftware.smackx.mam.element.MamFinIQ
import org.jivesoftware.smackx.rsm.packet.RSMSet
import org.jivesoftware.smackx.rsm.provider.RSMSetProvider

/**
 * The end of an archive query, as the chat server sends it: the standard fin element, which for
 * the newest page also carries the chat's current [chatStateAddons].
 *
 * Its provider replaces Smack's own for the fin element, so every archive query ends with this.
 */
class CustomMamFinIQ(
    queryId: String?,
    rsmSet: RSMSet?,
    complete: Boolean,
    stable: Boolean,
    val chatStateAddons: ChatStateAddons?,
) : MamFinIQ(queryId, rsmSet, complete, stable) {

    class Provider : IQProvider<CustomMamFinIQ>() {
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): CustomMamFinIQ {
            val queryId = parser.attribute("queryid")
            val complete = parser.booleanAttribute("complete", default = false)
            val stable = parser.booleanAttribute("stable", default = true)
            var rsmSet: RSMSet? = null
            var chatStateAddons: ChatStateAddons? = null
            while (true) {
                when (parser.next()) {
                    XmlPullParser.Event.START_ELEMENT -> when (parser.name) {
                        RSMSet.ELEMENT -> rsmSet = RSMSetProvider.INSTANCE.parse(parser, parser.depth, xmlEnvironment)
                        ChatStateAddons.ELEMENT -> chatStateAddons =
                            ChatStateAddons.Provider().parse(parser, parser.depth, xmlEnvironment)
                    }
                    XmlPullParser.Event.END_ELEMENT -> if (parser.depth == initialDepth) break
                    XmlPullParser.Event.END_DOCUMENT -> break
                    else -> Unit
                }
            }
            // Smack requires the result set; a fin without one is read as an empty set.
            return CustomMamFinIQ(queryId, rsmSet ?: EMPTY_RESULT_SET, complete, stable, chatStateAddons)
        }
    }

    companion object {
        const val ELEMENT = MamFinIQ.ELEMENT
        const val NAMESPACE = MamElements.NAMESPACE

        private val EMPTY_RESULT_SET = RSMSet(null, null, -1, -1, null, -1, null, -1)
    }
}
