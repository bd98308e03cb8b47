/*
 * Builds StoreIncomingMessageUseCase from a MessageRepository and an
 * UpdateInboxOnNewMessageUseCase, both reached through providers. get() resolves the two providers
 * and forwards them to newInstance, which calls the use case constructor with the repository
 * first.
 */
package ch.beekeeper.features.chat.usecases.messages;

import ch.beekeeper.features.chat.data.repositories.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StoreIncomingMessageUseCase_Factory implements Factory<StoreIncomingMessageUseCase> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<UpdateInboxOnNewMessageUseCase> updateInboxOnNewMessageUseCaseProvider;

  public StoreIncomingMessageUseCase_Factory(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<UpdateInboxOnNewMessageUseCase> updateInboxOnNewMessageUseCaseProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.updateInboxOnNewMessageUseCaseProvider = updateInboxOnNewMessageUseCaseProvider;
  }

  @Override
  public StoreIncomingMessageUseCase get() {
    // A new use case is constructed on each call, with both dependencies freshly resolved from
    // their providers.
    return newInstance(messageRepositoryProvider.get(), updateInboxOnNewMessageUseCaseProvider.get());
  }

  public static StoreIncomingMessageUseCase_Factory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<UpdateInboxOnNewMessageUseCase> updateInboxOnNewMessageUseCaseProvider) {
    // Adapts the javax.inject providers with Providers.asDaggerProvider; the other overload takes
    // Dagger providers as they are.
    return new StoreIncomingMessageUseCase_Factory(Providers.asDaggerProvider(messageRepositoryProvider), Providers.asDaggerProvider(updateInboxOnNewMessageUseCaseProvider));
  }

  public static StoreIncomingMessageUseCase_Factory create(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<UpdateInboxOnNewMessageUseCase> updateInboxOnNewMessageUseCaseProvider) {
    return new StoreIncomingMessageUseCase_Factory(messageRepositoryProvider, updateInboxOnNewMessageUseCaseProvider);
  }

  public static StoreIncomingMessageUseCase newInstance(MessageRepository messageRepository,
      UpdateInboxOnNewMessageUseCase updateInboxOnNewMessageUseCase) {
    return new StoreIncomingMessageUseCase(messageRepository, updateInboxOnNewMessageUseCase);
  }
}
