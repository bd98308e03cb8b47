/*
 * Produces GetChatsWithFailedMessagesUseCase instances, which depend only on a message repository.
 * The provider given at construction is queried on every get call, and its value is passed to
 * newInstance, which invokes the constructor.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases;

import ch.beekeeper.features.chat.data.repositories.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetChatsWithFailedMessagesUseCase_Factory implements Factory<GetChatsWithFailedMessagesUseCase> {
    private final Provider<MessageRepository> messageRepositoryProvider;

    public GetChatsWithFailedMessagesUseCase_Factory(
            Provider<MessageRepository> messageRepositoryProvider) {
        this.messageRepositoryProvider = messageRepositoryProvider;
    }

    @Override
    public GetChatsWithFailedMessagesUseCase get() {
        // Each call returns a newly constructed use case. The repository it receives is whatever
        // the provider returns at that moment.
        return newInstance(messageRepositoryProvider.get());
    }

    public static GetChatsWithFailedMessagesUseCase_Factory create(
            javax.inject.Provider<MessageRepository> messageRepositoryProvider) {
        // Adapts the javax.inject provider so the single stored field keeps its Dagger provider
        // type.
        return new GetChatsWithFailedMessagesUseCase_Factory(Providers.asDaggerProvider(messageRepositoryProvider));
    }

    public static GetChatsWithFailedMessagesUseCase_Factory create(
            Provider<MessageRepository> messageRepositoryProvider) {
        return new GetChatsWithFailedMessagesUseCase_Factory(messageRepositoryProvider);
    }

    public static GetChatsWithFailedMessagesUseCase newInstance(
            MessageRepository messageRepository) {
        return new GetChatsWithFailedMessagesUseCase(messageRepository);
    }
}
