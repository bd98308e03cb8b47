/*
 * Supplies CancelMessageSendingUseCase, whose only dependency is the MessageRepository. The
 * repository provider is stored at construction and queried on each get(), so a new use case is
 * made per call.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.repositories.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CancelMessageSendingUseCase_Factory implements Factory<CancelMessageSendingUseCase> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  public CancelMessageSendingUseCase_Factory(
      Provider<MessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public CancelMessageSendingUseCase get() {
    // Whether repeated calls share one repository depends on what the injected provider returns,
    // not on this factory.
    return newInstance(messageRepositoryProvider.get());
  }

  public static CancelMessageSendingUseCase_Factory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider) {
    // Adapts a javax.inject provider so that the same constructor serves both create overloads.
    return new CancelMessageSendingUseCase_Factory(Providers.asDaggerProvider(messageRepositoryProvider));
  }

  public static CancelMessageSendingUseCase_Factory create(
      Provider<MessageRepository> messageRepositoryProvider) {
    return new CancelMessageSendingUseCase_Factory(messageRepositoryProvider);
  }

  public static CancelMessageSendingUseCase newInstance(MessageRepository messageRepository) {
    return new CancelMessageSendingUseCase(messageRepository);
  }
}
