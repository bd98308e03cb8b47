/*
 * Provides the ProfileDAO binding, which needs AppPreferences and a BlockedProfileIdsProvider in
 * addition to the usual Realm and scheduler inputs; Dagger resolves all five and passes them to
 * ProfileDAOImpl.
 */
package ch.beekeeper.sdk.core.dagger.modules.domains

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.domains.profiles.BlockedProfileIdsProvider
import ch.beekeeper.sdk.core.domains.profiles.ProfileDAO
import ch.beekeeper.sdk.core.domains.profiles.ProfileDAOImpl
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
object ProfilesModule {
    /**
     * Dagger does not care about the order of this method's parameters; only the positional call
     * to ProfileDAOImpl must match that constructor's order.
     */
    @JvmStatic
    @Provides
    fun provideProfileDAO(
        realmFactory: RealmFactory,
        accountRealmTransactionHandler: AccountRealmTransactionHandler,
        appPreferences: AppPreferences,
        blockedProfileIdsProvider: BlockedProfileIdsProvider,
        schedulerProvider: SchedulerProvider,
    ): ProfileDAO = ProfileDAOImpl(
        realmFactory,
        accountRealmTransactionHandler,
        appPreferences,
        blockedProfileIdsProvider,
        schedulerProvider,
    )
}
