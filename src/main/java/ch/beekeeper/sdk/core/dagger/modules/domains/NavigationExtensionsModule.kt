/*
 * Gives Dagger the NavigationExtensionDAO binding, constructing NavigationExtensionDAOImpl from
 * the injected RealmFactory, AccountRealmTransactionHandler and SchedulerProvider.
 */
package ch.beekeeper.sdk.core.dagger.modules.domains

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionDAO
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionDAOImpl
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
internal object NavigationExtensionsModule {

    /**
     * The arguments are positional and must follow NavigationExtensionDAOImpl's constructor order;
     * all three inputs have to be bound elsewhere in the component.
     */
    @Provides
    @JvmStatic
    fun provideNavigationExtensionDAO(
        realmFactory: RealmFactory,
        accountRealmTransactionHandler: AccountRealmTransactionHandler,
        schedulerProvider: SchedulerProvider,
    ): NavigationExtensionDAO =
        NavigationExtensionDAOImpl(realmFactory, accountRealmTransactionHandler, schedulerProvider)
}
