/*
 * Wires two status bindings: a Realm-backed StatusDAO and a FetchStatusUseCase assembled from the
 * status repository, a sync back-off configuration, connectivity checks and a coroutine
 * dispatcher. The DAO receives the Rx SchedulerProvider while the use case receives the
 * CoroutineDispatcher, so the two draw on different threading setups.
 */
package ch.beekeeper.sdk.core.dagger.modules.domains

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.domains.status.StatusDAO
import ch.beekeeper.sdk.core.domains.status.StatusDAOImpl
import ch.beekeeper.sdk.core.domains.status.StatusRepository
import ch.beekeeper.sdk.core.domains.status.SyncBackOffConfiguration
import ch.beekeeper.sdk.core.domains.status.usecases.FetchStatusUseCase
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineDispatcher

@Module
internal object StatusModule {

    @JvmStatic
    @Provides
    fun provideStatusDAO(
        realmFactory: RealmFactory,
        accountRealmTransactionHandler: AccountRealmTransactionHandler,
        schedulerProvider: SchedulerProvider,
    ): StatusDAO = StatusDAOImpl(realmFactory, accountRealmTransactionHandler, schedulerProvider)

    /**
     * StatusRepository, SyncBackOffConfiguration and ConnectivityService must each be bound
     * elsewhere in the component; the dispatcher is requested without a qualifier, so only one
     * unqualified CoroutineDispatcher binding can exist for this to resolve.
     */
    @JvmStatic
    @Provides
    fun provideFetchStatusUseCase(
        statusRepository: StatusRepository,
        syncBackOffConfiguration: SyncBackOffConfiguration,
        connectivityService: ConnectivityService,
        dispatcher: CoroutineDispatcher,
    ): FetchStatusUseCase = FetchStatusUseCase(
        statusRepository,
        syncBackOffConfiguration,
        connectivityService,
        dispatcher,
    )
}
