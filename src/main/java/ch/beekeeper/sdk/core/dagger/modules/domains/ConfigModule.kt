/*
 * Binds the ConfigDAO interface for Dagger by building ConfigDAOImpl from the graph's
 * RealmFactory, AccountRealmTransactionHandler and SchedulerProvider, so consumers inject only the
 * interface.
 */
package ch.beekeeper.sdk.core.dagger.modules.domains

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.domains.config.ConfigDAO
import ch.beekeeper.sdk.core.domains.config.ConfigDAOImpl
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
object ConfigModule {

    /**
     * No scope annotation is present, so Dagger calls this on every injection of ConfigDAO.
     */
    @JvmStatic
    @Provides
    fun provideConfigDAO(
        realmFactory: RealmFactory,
        accountRealmTransactionHandler: AccountRealmTransactionHandler,
        schedulerProvider: SchedulerProvider,
    ): ConfigDAO = ConfigDAOImpl(realmFactory, accountRealmTransactionHandler, schedulerProvider)

}
