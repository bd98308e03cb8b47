/*
 * Supplies FetchArchiveUseCase instances wired to an inbox repository, a save-inbox use case and a
 * loading-inbox monitor. One provider per dependency is fixed at construction. Each get call draws
 * one value from each provider in declaration order and hands them to newInstance. The static
 * create overloads accept either javax.inject or Dagger providers; the javax ones are wrapped with
 * Providers.asDaggerProvider, so the stored fields have a single type.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases;

import ch.beekeeper.features.chat.data.repositories.InboxRepository;
import ch.beekeeper.features.chat.usecases.inbox.SaveInboxUseCase;
import ch.beekeeper.features.chat.workers.sync.LoadingInboxMonitor;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FetchArchiveUseCase_Factory implements Factory<FetchArchiveUseCase> {
    private final Provider<InboxRepository> inboxRepositoryProvider;

    private final Provider<SaveInboxUseCase> saveInboxUseCaseProvider;

    private final Provider<LoadingInboxMonitor> loadingInboxMonitorProvider;

    public FetchArchiveUseCase_Factory(Provider<InboxRepository> inboxRepositoryProvider,
            Provider<SaveInboxUseCase> saveInboxUseCaseProvider,
            Provider<LoadingInboxMonitor> loadingInboxMonitorProvider) {
        this.inboxRepositoryProvider = inboxRepositoryProvider;
        this.saveInboxUseCaseProvider = saveInboxUseCaseProvider;
        this.loadingInboxMonitorProvider = loadingInboxMonitorProvider;
    }

    @Override
    public FetchArchiveUseCase get() {
        // Each call builds a new FetchArchiveUseCase. Whether its three dependencies are shared
        // with earlier calls is decided by the providers, not by this class.
        return newInstance(inboxRepositoryProvider.get(), saveInboxUseCaseProvider.get(), loadingInboxMonitorProvider.get());
    }

    public static FetchArchiveUseCase_Factory create(javax.inject.Provider<InboxRepository> inboxRepositoryProvider,
            javax.inject.Provider<SaveInboxUseCase> saveInboxUseCaseProvider,
            javax.inject.Provider<LoadingInboxMonitor> loadingInboxMonitorProvider) {
        // Each of the three javax.inject providers is adapted separately, and the argument order
        // must match the constructor's repository, save use case and monitor order.
        return new FetchArchiveUseCase_Factory(Providers.asDaggerProvider(inboxRepositoryProvider),
                Providers.asDaggerProvider(saveInboxUseCaseProvider),
                Providers.asDaggerProvider(loadingInboxMonitorProvider));
    }

    public static FetchArchiveUseCase_Factory create(Provider<InboxRepository> inboxRepositoryProvider,
            Provider<SaveInboxUseCase> saveInboxUseCaseProvider,
            Provider<LoadingInboxMonitor> loadingInboxMonitorProvider) {
        return new FetchArchiveUseCase_Factory(inboxRepositoryProvider, saveInboxUseCaseProvider, loadingInboxMonitorProvider);
    }

    /**
     * Calls the constructor directly with already resolved dependencies, so it can be used without
     * any providers.
     */
    public static FetchArchiveUseCase newInstance(InboxRepository inboxRepository,
            SaveInboxUseCase saveInboxUseCase, LoadingInboxMonitor loadingInboxMonitor) {
        return new FetchArchiveUseCase(inboxRepository, saveInboxUseCase, loadingInboxMonitor);
    }
}
