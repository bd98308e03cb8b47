/*
 * Exposes the stream of last successful inbox sync dates held by InboxSyncInfoRepository, wrapped
 * in Optional.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2

import ch.beekeeper.features.chat.data.repositories.InboxSyncInfoRepository
import ch.beekeeper.sdk.core.usecases.UseCase
import ch.beekeeper.sdk.core.utils.Optional

import io.reactivex.Observable

import java.util.Date

import javax.inject.Inject

class ObserveLastInboxSyncDateUseCase @Inject constructor(
    private val inboxSyncInfoRepository: InboxSyncInfoRepository
) : UseCase<Observable<Optional<Date>>>() {

    /**
     * The repository stream is returned as is, with no mapping, filtering or threading added here.
     */
    override fun buildUseCase(): Observable<Optional<Date>> =
        inboxSyncInfoRepository.getObservableLastSuccessfulSyncDate()

}
