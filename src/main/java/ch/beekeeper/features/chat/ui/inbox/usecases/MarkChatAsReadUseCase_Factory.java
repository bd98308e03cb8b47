/*
 * Supplies MarkChatAsReadUseCase objects that need only an inbox repository. The repository
 * provider is kept from construction and queried on each get call, and the result goes to
 * newInstance, which calls the constructor.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases;

import ch.beekeeper.features.chat.data.repositories.InboxRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MarkChatAsReadUseCase_Factory implements Factory<MarkChatAsReadUseCase> {
    private final Provider<InboxRepository> inboxRepositoryProvider;

    public MarkChatAsReadUseCase_Factory(Provider<InboxRepository> inboxRepositoryProvider) {
        this.inboxRepositoryProvider = inboxRepositoryProvider;
    }

    @Override
    public MarkChatAsReadUseCase get() {
        // A fresh use case is built on each call. Reuse of the repository depends solely on the
        // provider.
        return newInstance(inboxRepositoryProvider.get());
    }

    public static MarkChatAsReadUseCase_Factory create(
            javax.inject.Provider<InboxRepository> inboxRepositoryProvider) {
        return new MarkChatAsReadUseCase_Factory(Providers.asDaggerProvider(inboxRepositoryProvider));
    }

    public static MarkChatAsReadUseCase_Factory create(
            Provider<InboxRepository> inboxRepositoryProvider) {
        return new MarkChatAsReadUseCase_Factory(inboxRepositoryProvider);
    }

    /**
     * Lets callers that already hold a repository build the use case without a provider.
     */
    public static MarkChatAsReadUseCase newInstance(InboxRepository inboxRepository) {
        return new MarkChatAsReadUseCase(inboxRepository);
    }
}
