/*
 * Keeps video playback positions in Realm through BaseDAO's query and transaction helpers. Each
 * record is found by file id through VideoQueries. Positions are written as whole milliseconds and
 * read back as a Duration.
 */
package ch.beekeeper.sdk.core.domains.videos

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.BaseDAO
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.DeleteIfExistsTransaction
import ch.beekeeper.sdk.core.domains.videos.dbmodels.VideoPlaybackPositionRealmModel
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.time.Duration

class VideoDAOImpl(
    realmFactory: RealmFactory,
    accountRealmTransactionHandler: AccountRealmTransactionHandler,
    schedulerProvider: SchedulerProvider,
) : BaseDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider), VideoDAO {

    /**
     * A missing record, or a record without a position, gives an empty Optional.
     */
    override fun getPlaybackPosition(fileId: Int): Single<Optional<Duration>> =
        queryItemAsOptional { realm -> VideoQueries.getVideoPlaybackPosition(realm, fileId) }
            .map { Optional(it.value?.playbackPosition) }

    /**
     * inWholeMilliseconds truncates, so a position of 90.0004 seconds is stored as 90_000 ms.
     */
    override fun storePlaybackPosition(fileId: Int, position: Duration): Completable =
        commitTransaction(
            CreateOrUpdateTransaction(
                VideoPlaybackPositionRealmModel(fileId = fileId, playbackPositionMs = position.inWholeMilliseconds)
            )
        )

    /**
     * Uses the same VideoQueries lookup as the read, so it targets the record that
     * getPlaybackPosition would return.
     */
    override fun removePlaybackPosition(fileId: Int): Completable =
        commitTransaction(DeleteIfExistsTransaction { realm -> VideoQueries.getVideoPlaybackPosition(realm, fileId) })
}
