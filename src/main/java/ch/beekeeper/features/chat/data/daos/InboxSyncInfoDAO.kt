package ch.beekeeper.features.chat.data.daos

import ch.beekeeper.sdk.core.utils.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date

/**
 * When the inbox was last synced completely.
 */
interface InboxSyncInfoDAO {

    /**
     * Fails with NoSuchElementException before the first complete sync.
     */
    fun getLastSuccessfulSyncDate(): Single<Date>

    /**
     * Empty before the first complete sync.
     */
    fun getObservableLastSuccessfulSyncDate(): Observable<Optional<Date>>

    fun storeLastSuccessfulSyncDate(date: Date): Completable
}
