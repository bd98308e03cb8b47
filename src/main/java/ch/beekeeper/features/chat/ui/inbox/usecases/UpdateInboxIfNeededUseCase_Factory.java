/*
 * Supplies UpdateInboxIfNeededUseCase objects built from an inbox repository and an
 * XMPPConnectionMonitorType. Both providers are stored at construction. On each get call they are
 * queried, repository first, and the values are passed to newInstance, which runs the constructor.
 * The two create overloads differ only in whether the incoming providers must be adapted from
 * javax.inject first.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases;

import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType;
import ch.beekeeper.features.chat.data.repositories.InboxRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UpdateInboxIfNeededUseCase_Factory implements Factory<UpdateInboxIfNeededUseCase> {
    private final Provider<InboxRepository> inboxRepositoryProvider;

    /**
     * The field named networkProvider holds a provider of XMPPConnectionMonitorType. It fills the
     * constructor's second parameter, named network.
     */
    private final Provider<XMPPConnectionMonitorType> networkProvider;

    public UpdateInboxIfNeededUseCase_Factory(Provider<InboxRepository> inboxRepositoryProvider,
            Provider<XMPPConnectionMonitorType> networkProvider) {
        this.inboxRepositoryProvider = inboxRepositoryProvider;
        this.networkProvider = networkProvider;
    }

    @Override
    public UpdateInboxIfNeededUseCase get() {
        // The arguments are resolved left to right, so the repository is obtained before the
        // connection monitor. Each call builds a new use case.
        return newInstance(inboxRepositoryProvider.get(), networkProvider.get());
    }

    public static UpdateInboxIfNeededUseCase_Factory create(
            javax.inject.Provider<InboxRepository> inboxRepositoryProvider,
            javax.inject.Provider<XMPPConnectionMonitorType> networkProvider) {
        return new UpdateInboxIfNeededUseCase_Factory(Providers.asDaggerProvider(inboxRepositoryProvider),
                Providers.asDaggerProvider(networkProvider));
    }

    public static UpdateInboxIfNeededUseCase_Factory create(
            Provider<InboxRepository> inboxRepositoryProvider,
            Provider<XMPPConnectionMonitorType> networkProvider) {
        return new UpdateInboxIfNeededUseCase_Factory(inboxRepositoryProvider, networkProvider);
    }

    public static UpdateInboxIfNeededUseCase newInstance(InboxRepository inboxRepository,
            XMPPConnectionMonitorType network) {
        // The parameter order, repository then monitor, must match the use case constructor. The
        // two types differ, so a mix-up would fail to compile.
        return new UpdateInboxIfNeededUseCase(inboxRepository, network);
    }
}
