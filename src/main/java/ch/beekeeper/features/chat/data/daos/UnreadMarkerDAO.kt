package ch.beekeeper.features.chat.data.daos

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.UnreadMarker
import ch.beekeeper.sdk.core.utils.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The last read message of each chat.
 */
interface UnreadMarkerDAO {

    fun getUnreadMarker(chatId: ChatId): Single<Optional<UnreadMarker>>

    /**
     * The markers of all chats, by chat, on every change.
     */
    fun getObservableUnreadMarkers(): Observable<Map<ChatId, UnreadMarker>>

    fun storeUnreadMarker(unreadMarker: UnreadMarker): Completable

    fun storeUnreadMarkers(unreadMarkers: Collection<UnreadMarker>): Completable

    fun removeUnreadMarker(chatId: ChatId): Completable
}
