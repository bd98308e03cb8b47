/*
 * Creates ObserveOutgoingChatMessagesUseCase objects backed by the message repository, which is
 * obtained from a stored provider each time the factory is asked for a use case.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.repositories.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ObserveOutgoingChatMessagesUseCase_Factory implements Factory<ObserveOutgoingChatMessagesUseCase> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  public ObserveOutgoingChatMessagesUseCase_Factory(
      Provider<MessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public ObserveOutgoingChatMessagesUseCase get() {
    // Each call fetches the repository from the provider and constructs a fresh use case. There is
    // no null check, so a null provider fails here with a NullPointerException, not at
    // construction.
    return newInstance(messageRepositoryProvider.get());
  }

  public static ObserveOutgoingChatMessagesUseCase_Factory create(
      Provider<MessageRepository> messageRepositoryProvider) {
    return new ObserveOutgoingChatMessagesUseCase_Factory(messageRepositoryProvider);
  }

  public static ObserveOutgoingChatMessagesUseCase_Factory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider) {
    return new ObserveOutgoingChatMessagesUseCase_Factory(Providers.asDaggerProvider(messageRepositoryProvider));
  }

  public static ObserveOutgoingChatMessagesUseCase newInstance(
      MessageRepository messageRepository) {
    return new ObserveOutgoingChatMessagesUseCase(messageRepository);
  }
}
