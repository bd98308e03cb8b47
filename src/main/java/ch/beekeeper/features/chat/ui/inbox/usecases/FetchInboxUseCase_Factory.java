/*
 * Creates FetchInboxUseCase objects from the same three dependencies used for fetching the
 * archive: an inbox repository, a save-inbox use case and a loading-inbox monitor. Construction
 * stores one provider per dependency. get resolves them left to right and forwards the values to
 * newInstance, which runs the use case constructor. Both create overloads produce the same factory
 * and differ only in whether the providers need adapting from javax.inject first.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases;

import ch.beekeeper.features.chat.data.repositories.InboxRepository;
import ch.beekeeper.features.chat.usecases.inbox.SaveInboxUseCase;
import ch.beekeeper.features.chat.workers.sync.LoadingInboxMonitor;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FetchInboxUseCase_Factory implements Factory<FetchInboxUseCase> {
    private final Provider<InboxRepository> inboxRepositoryProvider;

    private final Provider<SaveInboxUseCase> saveInboxUseCaseProvider;

    private final Provider<LoadingInboxMonitor> loadingInboxMonitorProvider;

    public FetchInboxUseCase_Factory(Provider<InboxRepository> inboxRepositoryProvider,
            Provider<SaveInboxUseCase> saveInboxUseCaseProvider,
            Provider<LoadingInboxMonitor> loadingInboxMonitorProvider) {
        this.inboxRepositoryProvider = inboxRepositoryProvider;
        this.saveInboxUseCaseProvider = saveInboxUseCaseProvider;
        this.loadingInboxMonitorProvider = loadingInboxMonitorProvider;
    }

    @Override
    public FetchInboxUseCase get() {
        // A new FetchInboxUseCase is constructed on every call. The three provider lookups happen
        // each time, so any scoping or reuse of the dependencies comes from the providers.
        return newInstance(inboxRepositoryProvider.get(), saveInboxUseCaseProvider.get(), loadingInboxMonitorProvider.get());
    }

    public static FetchInboxUseCase_Factory create(javax.inject.Provider<InboxRepository> inboxRepositoryProvider,
            javax.inject.Provider<SaveInboxUseCase> saveInboxUseCaseProvider,
            javax.inject.Provider<LoadingInboxMonitor> loadingInboxMonitorProvider) {
        // The adapted providers are passed in the same order as the constructor parameters.
        // Swapping the two InboxRepository-unrelated arguments would not compile because their
        // types differ.
        return new FetchInboxUseCase_Factory(Providers.asDaggerProvider(inboxRepositoryProvider),
                Providers.asDaggerProvider(saveInboxUseCaseProvider),
                Providers.asDaggerProvider(loadingInboxMonitorProvider));
    }

    public static FetchInboxUseCase_Factory create(Provider<InboxRepository> inboxRepositoryProvider,
            Provider<SaveInboxUseCase> saveInboxUseCaseProvider,
            Provider<LoadingInboxMonitor> loadingInboxMonitorProvider) {
        return new FetchInboxUseCase_Factory(inboxRepositoryProvider, saveInboxUseCaseProvider, loadingInboxMonitorProvider);
    }

    /**
     * Constructor pass-through for callers that already hold all three dependencies.
     */
    public static FetchInboxUseCase newInstance(InboxRepository inboxRepository,
            SaveInboxUseCase saveInboxUseCase, LoadingInboxMonitor loadingInboxMonitor) {
        return new FetchInboxUseCase(inboxRepository, saveInboxUseCase, loadingInboxMonitor);
    }
}
