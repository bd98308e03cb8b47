package ch.beekeeper.features.chat.data.repositories

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.extensions.toChatId
import ch.beekeeper.features.chat.xmpp.ChatActions
import ch.beekeeper.features.chat.xmpp.JIDTranslator
import ch.beekeeper.features.chat.xmpp.XMPPException
import ch.beekeeper.features.chat.xmpp.dto.ChatEvent
import ch.beekeeper.features.chat.xmpp.dto.JID
import io.reactivex.Observable
import javax.inject.Inject

/**
 * What the chat connection knows about the current user and chats: the JID translation, the
 * user's own JID, and the chat events the server reports.
 */
class ChatRepository @Inject constructor(
    private val chatActions: ChatActions,
) {

    /**
     * Read on every access; throws [XMPPException] while the chat is not connected.
     */
    val jidTranslator: JIDTranslator
        get() = chatActions.jidTranslator
            ?: throw XMPPException("ChatActions not connected, cannot access JID Translator")

    /**
     * The current user's JID; throws [XMPPException] while the chat is not connected.
     */
    val userJID: JID
        get() = chatActions.userJID
            ?: throw XMPPException("ChatActions not connected, cannot access the user's JID")

    val isConnected: Boolean
        get() = chatActions.isConnected

    /**
     * The chat events of the connected session (and of later sessions).
     */
    fun getChatEvents(): Observable<ChatEvent> = chatActions.events

    /**
     * The user id of a user JID, or null for any other JID.
     */
    fun getUserId(jid: JID): String? =
        jidTranslator.takeIf { it.isUserJID(jid) }?.getUserIdFromJID(jid)

    fun getChatId(jid: JID): ChatId = jid.toChatId(jidTranslator)
}
