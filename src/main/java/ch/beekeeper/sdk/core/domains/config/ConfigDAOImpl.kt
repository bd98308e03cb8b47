/*
 * Realm-backed access to the stored client config, its user and its XMPP config. Every method
 * builds its query through ConfigQueries and passes it to a BaseDAO helper, which yields a
 * one-shot Single, a live Observable or a committed transaction.
 */
package ch.beekeeper.sdk.core.domains.config

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.BaseDAO
import ch.beekeeper.sdk.core.database.RealmUtils
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.DeleteIfExistsTransaction
import ch.beekeeper.sdk.core.domains.config.dbmodels.ClientConfigRealmModel
import ch.beekeeper.sdk.core.domains.config.dbmodels.UserRealmModel
import ch.beekeeper.sdk.core.domains.config.dbmodels.XMPPConfigRealmModel
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class ConfigDAOImpl(
    realmFactory: RealmFactory,
    accountRealmTransactionHandler: AccountRealmTransactionHandler,
    schedulerProvider: SchedulerProvider
) : BaseDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider),
    ConfigDAO {

    /**
     * Results are wrapped in Optional, so this stream can report that no config row exists, unlike
     * getXMPPConfig, which uses the non-optional live helper.
     */
    override fun observeClientConfig(): Observable<Optional<ClientConfigRealmModel>> {
        return queryOptionalItemWithLiveUpdating { ConfigQueries.getClientConfig(it) }
    }

    override fun getClientConfig(): Single<ClientConfigRealmModel> {
        return queryItem { ConfigQueries.getClientConfig(it) }
    }

    override fun shouldUpdateClientConfig(): Single<Boolean> =
        shouldUpdate { ConfigQueries.getClientConfig(it) }

    /**
     * The user's timestamp is refreshed in place before the write, so it is saved together with
     * the config; a config without a user is stored without this step.
     */
    override fun storeClientConfig(clientConfig: ClientConfigRealmModel): Completable {
        clientConfig.user?.run { RealmUtils.updateTimestamp(this) }

        return commitTransaction(CreateOrUpdateTransaction(clientConfig))
    }

    override fun deleteClientConfig(): Completable {
        return commitTransaction(DeleteIfExistsTransaction { ConfigQueries.getClientConfig(it) })
    }

    override fun getCurrentUser(): Single<UserRealmModel> {
        return queryItem { ConfigQueries.getUser(it) }
    }

    override fun getXMPPConfig(): Observable<XMPPConfigRealmModel> {
        return queryItemWithLiveUpdating { ConfigQueries.getXMPPConfig(it) }
    }
}
