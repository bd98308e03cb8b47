/*
 * Gives the chat DAOs a shared base that routes reads and writes to the chat realms, with MAIN as
 * the default realm type. Subclasses call the commit overloads, which unwrap a ChatsRealmType to
 * its RealmType and pass the Realm.Transaction to the inherited commitTransaction. commitAcrossDBs
 * runs one transaction against all three chat realms.
 */
package ch.beekeeper.features.chat.data.daos

import ch.beekeeper.features.chat.data.ChatsRealmType
import ch.beekeeper.features.chat.data.ChatsRealmType.DETACHED_MESSAGES
import ch.beekeeper.features.chat.data.ChatsRealmType.MAIN
import ch.beekeeper.features.chat.data.ChatsRealmType.TEMPORARY_MESSAGES
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.BaseDAO
import ch.beekeeper.sdk.core.database.RealmType
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.realm.Realm

internal abstract class BaseChatDAO(
    realmFactory: RealmFactory,
    accountRealmTransactionHandler: AccountRealmTransactionHandler,
    schedulerProvider: SchedulerProvider
) : BaseDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider) {

    /**
     * Queries that pass no realm type use MAIN, the same realm that the single-argument commit
     * writes to.
     */
    override fun getDefaultRealmType(): RealmType {
        return MAIN.realmType
    }

    protected fun commit(
        transaction: Realm.Transaction
    ): Completable {
        return commitTransaction(MAIN.realmType, transaction)
    }

    protected fun commit(
        realmType: ChatsRealmType,
        transaction: Realm.Transaction
    ): Completable {
        return commitTransaction(realmType.realmType, transaction)
    }

    protected fun commitAcrossDBs(
        transaction: Realm.Transaction
    ): Completable {
        // Runs the same transaction object as three separate commits, on MAIN, TEMPORARY_MESSAGES
        // and DETACHED_MESSAGES. Because of mergeWith, the resulting Completable completes only
        // after all three complete and errors as soon as any one errors, so the transaction body
        // has to work against each of the three realms.
        return commit(MAIN, transaction)
            .mergeWith(commit(TEMPORARY_MESSAGES, transaction))
            .mergeWith(commit(DETACHED_MESSAGES, transaction))
    }
}
