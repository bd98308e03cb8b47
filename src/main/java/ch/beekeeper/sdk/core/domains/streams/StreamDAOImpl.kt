/*
 * Stores and reads streams in the account's Realm database: each query is built by StreamQueries
 * and handed to the list, item, live-updating, write or cache-age helpers of BaseDAO. Writes keep
 * a list position on each stream. A full replace numbers the streams by their index in the given
 * list. A single store copies the position of the stream already stored, so an update does not
 * move it in the list.
 */
package ch.beekeeper.sdk.core.domains.streams

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.BaseDAO
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.ReplaceTransaction
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class StreamDAOImpl(
    realmFactory: RealmFactory,
    accountRealmTransactionHandler: AccountRealmTransactionHandler,
    schedulerProvider: SchedulerProvider,
) : BaseDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider), StreamDAO {

    override fun getStreams(): Single<List<StreamRealmModel>> =
        queryList { realm -> StreamQueries.getStreams(realm) }

    override fun getStreams(ids: List<Int>): Single<List<StreamRealmModel>> =
        queryList { realm -> StreamQueries.getStreamsByIds(realm, ids) }

    override fun getStream(streamId: Int): Single<StreamRealmModel> =
        queryItem { realm -> StreamQueries.getStreamById(realm, streamId) }

    override fun getObservableStream(streamId: Int): Observable<StreamRealmModel> =
        queryItemWithLiveUpdating { realm -> StreamQueries.getStreamById(realm, streamId) }

    /**
     * The position is set on the given objects before they are stored, so they keep the order of
     * the list.
     */
    override fun replaceStreams(streams: List<StreamRealmModel>): Completable {
        // Positions are set before the transaction is built, so the stored copies carry them; e.g.
        // a fetched list of streams 7, 3 and 9 stores 7 at position 0, 3 at 1 and 9 at 2.
        streams.forEachIndexed { index, stream -> stream.localPosition = index }
        return commitTransaction(ReplaceTransaction(streams, StreamQueries::getStreams))
    }

    override fun storeStream(stream: StreamRealmModel): Completable =
        commitTransaction { realm ->
            StreamQueries.getStreamById(realm, stream.id).findFirst()?.let { stored ->
                stream.localPosition = stored.localPosition
            }
            CreateOrUpdateTransaction(stream).execute(realm)
        }

    override fun shouldUpdateStream(streamId: Int): Single<Boolean> =
        shouldUpdate { realm -> StreamQueries.getStreamById(realm, streamId) }
}
