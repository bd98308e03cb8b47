package ch.beekeeper.features.chat.data.daos

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The number of unread chats.
 */
interface RedDotDAO {

    /**
     * 0 while nothing is stored.
     */
    fun getRedDotCount(): Single<Long>

    /**
     * The current count, then every change of it.
     */
    fun getObservableRedDotCount(): Observable<Long>

    fun setRedDotCount(count: Long): Completable

    /**
     * One chat less is unread; the count never goes below 0.
     */
    fun decreaseRedDotCount(): Completable
}
