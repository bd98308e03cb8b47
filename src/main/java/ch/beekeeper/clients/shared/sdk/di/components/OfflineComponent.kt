/*
 * Hands the offline mode's use cases, error handler and sync status observer to the app. Each
 * provider asks Koin for an instance of its return type, so the modules that declare those types
 * must be loaded before any provider is called; otherwise Koin's get() throws because it finds no
 * definition.
 */
package ch.beekeeper.clients.shared.sdk.di.components

import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveManifestSyncErrorUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveOfflineDataUpdatesErrorUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.AccountResetServicesUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.PrepareWebContentForOfflineUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.PurgeOfflineManifestsDataUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SendOfflineDataUpdatesUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.utils.OfflineDataSyncStatusObserverType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The offline mode's use cases, resolved from the global Koin context. The error handler and the
 * sync status observer are singles there, so every caller shares them; the rest are new per call.
 */
public class OfflineComponent: KoinComponent {
    /**
     * Every method here is a plain typed lookup, so the return type alone selects the Koin
     * definition; changing it means changing the declaration too.
     */
    public fun providePrepareWebContentForOfflineUseCase(): PrepareWebContentForOfflineUseCaseType {
        return get()
    }

    public fun providePurgeOfflineManifestsDataUseCase(): PurgeOfflineManifestsDataUseCaseType {
        return get()
    }

    public fun provideSendOfflineDataUpdatesUseCase(): SendOfflineDataUpdatesUseCaseType {
        return get()
    }

    /**
     * Whether callers share one handler depends on how the Koin module declares the type, not on
     * this method.
     */
    public fun provideOfflineSyncErrorHandler(): OfflineSyncErrorHandlerType {
        return get()
    }

    public fun provideObserveManifestSyncErrorUseCase(): ObserveManifestSyncErrorUseCaseType {
        return get()
    }

    public fun provideObserveOfflineDataUpdatesErrorUseCase(): ObserveOfflineDataUpdatesErrorUseCaseType {
        return get()
    }

    public fun provideAccountResetServicesUseCase(): AccountResetServicesUseCaseType {
        return get()
    }

    /**
     * This one is internal, unlike the others, so only the shared code can reach the sync status
     * observer.
     */
    internal fun provideOfflineDataSyncStatusObserver(): OfflineDataSyncStatusObserverType {
        return get()
    }
}
