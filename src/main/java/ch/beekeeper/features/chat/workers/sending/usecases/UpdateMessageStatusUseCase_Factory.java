/*
 * Supplies UpdateMessageStatusUseCase objects to Dagger from a MessageRepository provider. The
 * provider is stored once and resolved on each get(), with the repository then passed to
 * newInstance. The create overloads wrap a javax.inject provider or take a Dagger provider as is.
 */
package ch.beekeeper.features.chat.workers.sending.usecases;

import ch.beekeeper.features.chat.data.repositories.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UpdateMessageStatusUseCase_Factory implements Factory<UpdateMessageStatusUseCase> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  public UpdateMessageStatusUseCase_Factory(
      Provider<MessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public UpdateMessageStatusUseCase get() {
    // Each call creates a new status use case; whether the repository is shared between them is up
    // to the provider's scoping.
    return newInstance(messageRepositoryProvider.get());
  }

  public static UpdateMessageStatusUseCase_Factory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider) {
    return new UpdateMessageStatusUseCase_Factory(Providers.asDaggerProvider(messageRepositoryProvider));
  }

  public static UpdateMessageStatusUseCase_Factory create(
      Provider<MessageRepository> messageRepositoryProvider) {
    return new UpdateMessageStatusUseCase_Factory(messageRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold a repository and need no provider.
   */
  public static UpdateMessageStatusUseCase newInstance(MessageRepository messageRepository) {
    return new UpdateMessageStatusUseCase(messageRepository);
  }
}
