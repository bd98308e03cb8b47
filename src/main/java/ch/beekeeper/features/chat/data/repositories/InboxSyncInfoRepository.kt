package ch.beekeeper.features.chat.data.repositories

import ch.beekeeper.features.chat.data.daos.InboxSyncInfoDAO
import ch.beekeeper.sdk.core.utils.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject

/**
 * When the inbox was last synced completely; the next sync asks only for what changed since.
 */
class InboxSyncInfoRepository @Inject constructor(
    private val inboxSyncInfoDAO: InboxSyncInfoDAO,
) {
    /**
     * Fails with NoSuchElementException before the first complete sync.
     */
    fun getLastSuccessfulSyncDate(): Single<Date> = inboxSyncInfoDAO.getLastSuccessfulSyncDate()

    fun getObservableLastSuccessfulSyncDate(): Observable<Optional<Date>> =
        inboxSyncInfoDAO.getObservableLastSuccessfulSyncDate()

    fun storeLastSuccessfulSyncDate(date: Date): Completable = inboxSyncInfoDAO.storeLastSuccessfulSyncDate(date)
}
