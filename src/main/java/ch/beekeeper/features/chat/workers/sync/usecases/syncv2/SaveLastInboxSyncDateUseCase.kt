/*
 * Stores the date of the last successful inbox sync through the repository, then logs it.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2

import ch.beekeeper.features.chat.data.repositories.InboxSyncInfoRepository
import ch.beekeeper.features.chat.extensions.SyncTag
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.logDebug

import io.reactivex.Completable

import java.util.Date

import javax.inject.Inject

class SaveLastInboxSyncDateUseCase @Inject constructor(
    private val inboxSyncInfoRepository: InboxSyncInfoRepository,
) : CompletableParamsUseCase<SaveLastInboxSyncDateUseCase.Params>() {

    /**
     * The log runs only on completion, so a failed store is never logged here.
     */
    override fun buildUseCase(params: Params): Completable =
        inboxSyncInfoRepository
            .storeLastSuccessfulSyncDate(params.lastSuccessfulSyncDate)
            .doOnComplete { logDebug(this@SaveLastInboxSyncDateUseCase, SyncTag, "Updating last Inbox sync date: ${params.lastSuccessfulSyncDate}") }

    data class Params(val lastSuccessfulSyncDate: Date)
}
