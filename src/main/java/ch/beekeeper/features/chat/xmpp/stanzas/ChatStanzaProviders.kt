/*
 * Registers parsers for the chat server's custom message extensions and IQ answers in Smack's
 * process-wide ProviderManager. Parsed stanzas then carry the typed elements that the extension
 * classes' from helpers look up. A flag checked under a lock makes later calls return at once. The
 * flag is set only after every provider is in place.
 */
package ch.beekeeper.features.chat.xmpp.stanzas

import ch.beekeeper.features.chat.xmpp.stanzas.extensions.ChatStateAddons
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.EventMessage
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.FileAttachment
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.InboxConversationUpdate
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.InboxItemResult
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.InboxSnippet
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.Mentions
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.MessageAddons
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.MessageHints
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.MessageMarkedAsRead
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.MessageReceipt
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.MessageReceiptMark
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.Reply
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.Retracted
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.Retraction
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.RtfBody
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.StanzaAck
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.Timestamp
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.UnreadCount
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.ConversationIQ
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.CustomMamFinIQ
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.InboxConversationStateIQResult
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.InboxFinIQ
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.MessageDetailsIQ
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.MessageDetailsIQResult
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.RedDotIQ
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.RedDotIQResult
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.UnreadMarkerIQ
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.UnreadMarkerIQResult
import org.jivesoftware.smack.provider.ProviderManager
import org.jivesoftware.smackx.mam.element.MamFinIQ

/**
 * Teaches Smack to parse the chat server's own stanza elements. Registering is idempotent; it
 * runs once per process before the first connection.
 */
object ChatStanzaProviders {

    @Volatile
    private var registered = false

    /**
     * With the lock, two threads calling at once still register the providers a single time: the
     * second thread finds the flag already set and returns.
     */
    @Synchronized
    fun register() {
        if (registered) return

        // Extension providers are keyed by element name and namespace. A later registration with
        // the same pair replaces the earlier one, so if two lines here used the same pair, only
        // the last provider would remain.
        extension(RtfBody.ELEMENT, RtfBody.NAMESPACE, RtfBody.Provider())
        extension(Reply.ELEMENT, Reply.NAMESPACE, Reply.Provider())
        extension(Mentions.ELEMENT, Mentions.NAMESPACE, Mentions.Provider())
        extension(FileAttachment.ELEMENT, FileAttachment.NAMESPACE, FileAttachment.Provider())
        extension(EventMessage.ELEMENT, EventMessage.NAMESPACE, EventMessage.Provider())
        extension(MessageReceipt.ELEMENT, MessageReceipt.NAMESPACE, MessageReceipt.Provider())
        extension(MessageReceiptMark.ELEMENT, MessageReceiptMark.NAMESPACE, MessageReceiptMark.Provider())
        extension(MessageMarkedAsRead.ELEMENT, MessageMarkedAsRead.NAMESPACE, MessageMarkedAsRead.Provider())
        extension(InboxSnippet.ELEMENT, InboxSnippet.NAMESPACE, InboxSnippet.Provider())
        extension(MessageHints.ELEMENT, MessageHints.NAMESPACE, MessageHints.Provider())
        extension(Retraction.ELEMENT, Retraction.NAMESPACE, Retraction.Provider())
        extension(Retracted.ELEMENT, Retracted.NAMESPACE, Retracted.Provider())
        extension(StanzaAck.ELEMENT, StanzaAck.NAMESPACE, StanzaAck.Provider())
        extension(Timestamp.ELEMENT, Timestamp.NAMESPACE, Timestamp.Provider())
        extension(UnreadCount.ELEMENT, UnreadCount.NAMESPACE, UnreadCount.Provider())
        extension(ChatStateAddons.ELEMENT, ChatStateAddons.NAMESPACE, ChatStateAddons.Provider())
        extension(MessageAddons.ELEMENT, MessageAddons.NAMESPACE, MessageAddons.Provider())
        extension(InboxConversationUpdate.ELEMENT, InboxConversationUpdate.NAMESPACE, InboxConversationUpdate.Provider())
        extension(InboxItemResult.ELEMENT, InboxItemResult.NAMESPACE, InboxItemResult.Provider())

        // Each result parser is keyed by the element and namespace of its request class, so it
        // parses answers whose child element matches the request's.
        iq(ConversationIQ.ELEMENT, ConversationIQ.NAMESPACE, InboxConversationStateIQResult.Provider())
        iq(MessageDetailsIQ.ELEMENT, MessageDetailsIQ.NAMESPACE, MessageDetailsIQResult.Provider())
        iq(RedDotIQ.ELEMENT, RedDotIQ.NAMESPACE, RedDotIQResult.Provider())
        iq(UnreadMarkerIQ.ELEMENT, UnreadMarkerIQ.NAMESPACE, UnreadMarkerIQResult.Provider())
        // InboxFinIQ, which the inbox fetch reads as the end of a page, is keyed by the namespace
        // of InboxItemResult rather than by one of its own.
        iq(InboxFinIQ.ELEMENT, InboxItemResult.NAMESPACE, InboxFinIQ.Provider())
        // Replaces Smack's own fin provider, so archive queries end with a CustomMamFinIQ.
        iq(MamFinIQ.ELEMENT, CustomMamFinIQ.NAMESPACE, CustomMamFinIQ.Provider())

        // Set last: if any registration throws, the flag stays false, and the next call repeats
        // all registrations, replacing the ones already made.
        registered = true
    }

    /**
     * ProviderManager takes the provider as a plain Object, hence Any in both helpers.
     */
    private fun extension(element: String, namespace: String, provider: Any) =
        ProviderManager.addExtensionProvider(element, namespace, provider)

    private fun iq(element: String, namespace: String, provider: Any) =
        ProviderManager.addIQProvider(element, namespace, provider)
}
