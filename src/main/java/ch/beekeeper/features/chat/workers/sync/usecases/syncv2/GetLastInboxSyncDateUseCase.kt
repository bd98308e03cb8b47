/*
 * Returns the date of the last successful inbox sync, or DateUtil.BASE_DATE when the lookup fails,
 * and logs the date it returns.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2

import ch.beekeeper.features.chat.data.repositories.InboxSyncInfoRepository
import ch.beekeeper.features.chat.extensions.SyncTag
import ch.beekeeper.sdk.core.usecases.UseCase
import ch.beekeeper.sdk.core.utils.DateUtil
import ch.beekeeper.sdk.core.utils.extensions.logDebug

import io.reactivex.Single

import java.util.Date

import javax.inject.Inject

class GetLastInboxSyncDateUseCase @Inject internal constructor(
    private val inboxSyncInfoRepository: InboxSyncInfoRepository,
) : UseCase<Single<Date>>() {

    override fun buildUseCase(): Single<Date> {
        return inboxSyncInfoRepository
            .getLastSuccessfulSyncDate()
            .onErrorReturnItem(DateUtil.BASE_DATE)
            .doAfterSuccess { date ->
                logDebug(this, tag = SyncTag,
                    message = "Getting date for delta sync: $date."
                )
            }
    }
}
