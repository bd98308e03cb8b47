/*
 * Sends one inbox query IQ and gathers, through a Smack stanza collector, the inbox item results
 * tagged with that query until the server's closing answer arrives, then builds an InboxPageDTO
 * from them. The collector is created and the IQ sent in one step, so an early answer is not
 * missed. The collector is cancelled on every exit: when the page ends, when the server reports an
 * error and when the wait runs out.
 */
package ch.beekeeper.features.chat.xmpp.commands

import ch.beekeeper.features.chat.extensions.getCurrentUserJID
import ch.beekeeper.features.chat.extensions.toDTO
import ch.beekeeper.features.chat.xmpp.XMPPException
import ch.beekeeper.features.chat.xmpp.XMPPSession
import ch.beekeeper.features.chat.xmpp.XMPPTimeoutException
import ch.beekeeper.features.chat.xmpp.dto.InboxItemDTO
import ch.beekeeper.features.chat.xmpp.dto.InboxPageDTO
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.InboxItemResult
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.BoxType
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.InboxFinIQ
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.InboxIQ
import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import java.util.Date
import java.util.concurrent.TimeoutException

/**
 * Fetches one page of the changes in the inbox folder [box] since [since], continuing after the
 * page [previousPageId] (the first page when null).
 */
internal class FetchInboxSinceXmppCommand(
    private val box: BoxType,
    private val since: Date,
    private val previousPageId: String?,
) {

    /**
     * Blocks until the server ended the page. Entries whose message cannot be read are skipped.
     * Throws [XMPPException] when not connected, on an error answer, and ([XMPPTimeoutException])
     * when the server stops answering.
     */
    fun invoke(xmppSession: XMPPSession, connection: XMPPTCPConnection): InboxPageDTO {
        xmppSession.assertConnected("fetchInboxChangesSince")

        val iq = InboxIQ(box = box, limit = PAGE_SIZE, since = since, after = previousPageId)
        val currentUserJID = connection.getCurrentUserJID()
        // Items arrive as separate stanzas whose result element names the IQ's stanza id as its
        // query id, while the closing answer or error is an IQ with that same stanza id, so the
        // filter accepts both kinds.
        val collector = try {
            connection.createStanzaCollectorAndSend(
                StanzaFilter { stanza -> InboxItemResult.from(stanza)?.queryId == iq.stanzaId || stanza.stanzaId == iq.stanzaId },
                iq,
            )
        } catch (e: Exception) {
            throw XMPPException("Could not send the inbox query", e)
        }

        try {
            val items = mutableListOf<InboxItemDTO>()
            while (true) {
                // The no-argument nextResult waits up to the connection's reply timeout for each
                // stanza, so a long page only times out when a single gap between stanzas exceeds
                // it.
                val stanza = collector.nextResult<Stanza>()
                    ?: throw XMPPTimeoutException(TimeoutException("No end of the inbox page $previousPageId"))
                val itemResult = InboxItemResult.from(stanza)
                if (itemResult != null) {
                    itemResult.toDTO(currentUserJID)?.let(items::add)
                    continue
                }
                if (stanza is IQ && stanza.type == IQ.Type.error) {
                    throw XMPPException("Error result received for the inbox query: ${stanza.error}")
                }
                // Any other matching stanza ends the page. When it is not an InboxFinIQ, the page
                // reports no more items and keeps the previous page id, for example an empty
                // string on a first page.
                val fin = stanza as? InboxFinIQ
                return InboxPageDTO(
                    inboxItems = items,
                    hasMore = fin?.hasMore ?: false,
                    pageId = fin?.pageId ?: previousPageId.orEmpty(),
                )
            }
        } finally {
            // Removes the collector from the connection, so stanzas stop piling up in it after a
            // return or a throw.
            collector.cancel()
        }
    }

    companion object {
        const val PAGE_SIZE = 50
    }
}
