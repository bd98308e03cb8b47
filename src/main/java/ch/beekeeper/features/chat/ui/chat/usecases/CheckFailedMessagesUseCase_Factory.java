/*
 * Supplies CheckFailedMessagesUseCase with a MessageRepository taken from the stored provider on
 * each get(), producing a separate use case per call.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.repositories.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CheckFailedMessagesUseCase_Factory implements Factory<CheckFailedMessagesUseCase> {
  /**
   * The only dependency; the repository is not fetched when the factory is built, only when get()
   * runs.
   */
  private final Provider<MessageRepository> messageRepositoryProvider;

  public CheckFailedMessagesUseCase_Factory(
      Provider<MessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public CheckFailedMessagesUseCase get() {
    return newInstance(messageRepositoryProvider.get());
  }

  public static CheckFailedMessagesUseCase_Factory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider) {
    // Wraps the javax.inject provider so both create overloads end at the same constructor.
    return new CheckFailedMessagesUseCase_Factory(Providers.asDaggerProvider(messageRepositoryProvider));
  }

  public static CheckFailedMessagesUseCase_Factory create(
      Provider<MessageRepository> messageRepositoryProvider) {
    return new CheckFailedMessagesUseCase_Factory(messageRepositoryProvider);
  }

  /**
   * Direct construction path for code that already holds a repository.
   */
  public static CheckFailedMessagesUseCase newInstance(MessageRepository messageRepository) {
    return new CheckFailedMessagesUseCase(messageRepository);
  }
}
