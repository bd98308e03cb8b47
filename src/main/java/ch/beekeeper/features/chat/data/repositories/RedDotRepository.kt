package ch.beekeeper.features.chat.data.repositories

import ch.beekeeper.features.chat.data.daos.RedDotDAO
import ch.beekeeper.features.chat.xmpp.ChatActions
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The number of unread chats, which shows the red dot on the chats tab.
 */
class RedDotRepository @Inject constructor(
    private val chatActions: ChatActions,
    private val redDotDAO: RedDotDAO,
) {

    /**
     * Asks the server for the count and stores it.
     */
    fun fetchAndStoreRedDot(): Completable =
        chatActions.fetchRedDot().flatMapCompletable { redDot -> redDotDAO.setRedDotCount(redDot.unreadCount) }

    fun getObservableRedDotCount(): Observable<Long> = redDotDAO.getObservableRedDotCount()

    fun setRedDotCount(count: Long): Completable = redDotDAO.setRedDotCount(count)

    /**
     * One chat was read here; the count never goes below 0.
     */
    fun decreaseRedDotCount(): Completable = redDotDAO.decreaseRedDotCount()
}
