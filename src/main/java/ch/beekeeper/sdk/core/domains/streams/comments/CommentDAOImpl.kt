/*
 * Gives Realm-backed comment storage by handing work to BaseDAO: reads are CommentQueries builders
 * passed to queryItem, and writes go through commitTransaction.
 */
package ch.beekeeper.sdk.core.domains.streams.comments

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.BaseDAO
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentRealmModel
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider

import io.reactivex.Completable
import io.reactivex.Single

internal class CommentDAOImpl(
    realmFactory: RealmFactory,
    accountRealmTransactionHandler: AccountRealmTransactionHandler,
    schedulerProvider: SchedulerProvider
) : BaseDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider),
    CommentDAO {

    /**
     * The lambda only builds the query; queryItem supplies the Realm it receives.
     */
    override fun getCommentById(commentId: Int): Single<CommentRealmModel> =
        queryItem { realm -> CommentQueries.getCommentById(realm, commentId) }

    /**
     * Every store, new or repeated, uses the same CreateOrUpdateTransaction; CommentRepository
     * calls this after fetching, creating and editing comments.
     */
    override fun storeComment(comment: CommentRealmModel): Completable =
        commitTransaction(CreateOrUpdateTransaction(comment))
}
