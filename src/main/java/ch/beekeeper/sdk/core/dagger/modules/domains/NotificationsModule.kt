/*
 * Binds NotificationDAO to NotificationDAOImpl for Dagger, passing in the Realm factory, the
 * account transaction handler and the scheduler provider resolved from the graph.
 */
package ch.beekeeper.sdk.core.dagger.modules.domains

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.domains.notifications.NotificationDAO
import ch.beekeeper.sdk.core.domains.notifications.NotificationDAOImpl
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
object NotificationsModule {
    /**
     * Unscoped, so each injection point receives its own NotificationDAOImpl instance.
     */
    @JvmStatic
    @Provides
    fun provideNotificationDAO(
        realmFactory: RealmFactory,
        accountRealmTransactionHandler: AccountRealmTransactionHandler,
        schedulerProvider: SchedulerProvider,
    ): NotificationDAO = NotificationDAOImpl(realmFactory, accountRealmTransactionHandler, schedulerProvider)
}
