/*
 * Connects the server fetch through ChatActions with local storage through UnreadMarkerDAO.
 * Fetching returns the marker without storing it, so callers persist it separately with
 * storeUnreadMarker or storeUnreadMarkers. Reads come as a Single of Optional for one chat or as
 * an Observable map keyed by ChatId.
 */
package ch.beekeeper.features.chat.data.repositories

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.daos.UnreadMarkerDAO
import ch.beekeeper.features.chat.data.models.UnreadMarker
import ch.beekeeper.features.chat.extensions.toJid
import ch.beekeeper.features.chat.xmpp.ChatActions
import ch.beekeeper.features.chat.xmpp.XMPPException
import ch.beekeeper.sdk.core.utils.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The last read message of each chat, from which the chat shows its "unread" marker.
 */
class UnreadMarkerRepository @Inject constructor(
    private val chatActions: ChatActions,
    private val unreadMarkerDAO: UnreadMarkerDAO,
) {

    /**
     * Asks the server for the chat's marker; fails with XMPPException while not connected.
     */
    fun fetchUnreadMarker(chatId: ChatId): Single<UnreadMarker> = Single.defer {
        // Read inside defer, so the connection is checked when the Single is subscribed.
        val jidTranslator = chatActions.jidTranslator
            ?: throw XMPPException("ChatActions not connected, cannot access JID Translator")
        // The server's last read stanza id and timestamp are paired with the ChatId that was asked
        // for, not with one derived from the reply.
        chatActions.fetchUnreadMarker(chatId.toJid(jidTranslator)).map { marker ->
            UnreadMarker(chatId, marker.lastReadMessageStanzaId, marker.lastReadMessageTimestamp)
        }
    }

    fun getUnreadMarker(chatId: ChatId): Single<Optional<UnreadMarker>> = unreadMarkerDAO.getUnreadMarker(chatId)

    fun getObservableUnreadMarkers(): Observable<Map<ChatId, UnreadMarker>> = unreadMarkerDAO.getObservableUnreadMarkers()

    fun storeUnreadMarker(unreadMarker: UnreadMarker): Completable = unreadMarkerDAO.storeUnreadMarker(unreadMarker)

    /**
     * An empty collection completes at once, without calling the DAO.
     */
    fun storeUnreadMarkers(unreadMarkers: Collection<UnreadMarker>): Completable =
        if (unreadMarkers.isEmpty()) Completable.complete() else unreadMarkerDAO.storeUnreadMarkers(unreadMarkers)

    fun removeUnreadMarker(chatId: ChatId): Completable = unreadMarkerDAO.removeUnreadMarker(chatId)
}
