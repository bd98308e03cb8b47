/*
 * Creates MuteUseCase objects from an inbox repository. The stored provider is asked for a
 * repository on every get call, and newInstance wraps it in a new use case.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases;

import ch.beekeeper.features.chat.data.repositories.InboxRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MuteUseCase_Factory implements Factory<MuteUseCase> {
    private final Provider<InboxRepository> inboxRepositoryProvider;

    public MuteUseCase_Factory(Provider<InboxRepository> inboxRepositoryProvider) {
        this.inboxRepositoryProvider = inboxRepositoryProvider;
    }

    @Override
    public MuteUseCase get() {
        // No instance is cached, so each call returns a different MuteUseCase object.
        return newInstance(inboxRepositoryProvider.get());
    }

    /**
     * The javax.inject overload adapts the provider and otherwise matches the Dagger-typed
     * overload below.
     */
    public static MuteUseCase_Factory create(javax.inject.Provider<InboxRepository> inboxRepositoryProvider) {
        return new MuteUseCase_Factory(Providers.asDaggerProvider(inboxRepositoryProvider));
    }

    public static MuteUseCase_Factory create(Provider<InboxRepository> inboxRepositoryProvider) {
        return new MuteUseCase_Factory(inboxRepositoryProvider);
    }

    public static MuteUseCase newInstance(InboxRepository inboxRepository) {
        return new MuteUseCase(inboxRepository);
    }
}
