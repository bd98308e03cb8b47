/*
 * Provides streams from the persisted realm as live list or single-item data whose updaters fetch
 * through the injected StreamRepository. The list can include or leave out read-only streams. A
 * stream is marked read by setting its unread count to zero in a realm transaction.
 */
package ch.beekeeper.sdk.ui.controllers

import android.content.Context
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.data.RealmResultsData
import ch.beekeeper.sdk.core.data.RealmResultsSingleItemData
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.database.Repository
import ch.beekeeper.sdk.core.domains.streams.StreamRepository
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.utils.ProcessedResult
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import io.reactivex.Completable
import javax.inject.Inject

@Deprecated(message = "Migrate to using view models")
class StreamController(context: Context) : BaseController(context) {

    @Inject
    lateinit var streamRepository: StreamRepository

    init {
        context.provideUIComponent().inject(this)
    }

    fun getStreams(): ListData<StreamRealmModel> = getStreams(true)

    fun getWritableStreams(): ListData<StreamRealmModel> = getStreams(false)

    private fun getStreams(includeReadOnly: Boolean): ListData<StreamRealmModel> =
        RealmResultsData<StreamRealmModel>(Repository.getStreams(persistedRealm, includeReadOnly)).apply {
            // All streams come from one fetch, so the result never asks for another page.
            initialUpdater = {
                streamRepository.fetchStreams().map { ProcessedResult(false) }
            }
        }

    fun getStream(streamId: Int): SingleItemData<StreamRealmModel> {
        return RealmResultsSingleItemData<StreamRealmModel>(persistedRealm.where(StreamRealmModel::class.java).equalTo("id", streamId)).apply {
            updater = { streamRepository.fetchStream(streamId) }
        }
    }

    /**
     * Nothing changes inside the transaction if no stream has that id or the stream has no self
     * entry.
     */
    fun markStreamAsRead(streamId: Int): Completable =
        accountRealmTransactionHandler.commit { realm ->
            Repository.getStreamById(realm, streamId)?.self?.unread = 0
        }
}
