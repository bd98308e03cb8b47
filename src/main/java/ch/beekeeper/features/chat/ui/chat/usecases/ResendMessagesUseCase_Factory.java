/*
 * Hands Dagger new ResendMessagesUseCase objects, each built from a MessageRepository, a
 * MessageSendingWorker.Starter and a Clock. get() resolves the three providers in that order on
 * every call and passes them to newInstance. The create overloads differ only in whether
 * javax.inject providers must first be wrapped by Providers.asDaggerProvider.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.repositories.MessageRepository;
import ch.beekeeper.features.chat.workers.sending.MessageSendingWorker;
import ch.beekeeper.sdk.core.utils.Clock;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ResendMessagesUseCase_Factory implements Factory<ResendMessagesUseCase> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  /**
   * Supplies the Starter nested in MessageSendingWorker, from the sending workers package, rather
   * than the worker itself.
   */
  private final Provider<MessageSendingWorker.Starter> workerStarterProvider;

  /**
   * The time source handed to the use case is whatever this provider returns.
   */
  private final Provider<Clock> clockProvider;

  public ResendMessagesUseCase_Factory(Provider<MessageRepository> messageRepositoryProvider,
      Provider<MessageSendingWorker.Starter> workerStarterProvider,
      Provider<Clock> clockProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.workerStarterProvider = workerStarterProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ResendMessagesUseCase get() {
    // Three fresh provider lookups per call; the returned use case is new each time and is not
    // cached by the factory.
    return newInstance(messageRepositoryProvider.get(), workerStarterProvider.get(), clockProvider.get());
  }

  public static ResendMessagesUseCase_Factory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<MessageSendingWorker.Starter> workerStarterProvider,
      javax.inject.Provider<Clock> clockProvider) {
    return new ResendMessagesUseCase_Factory(Providers.asDaggerProvider(messageRepositoryProvider), Providers.asDaggerProvider(workerStarterProvider), Providers.asDaggerProvider(clockProvider));
  }

  public static ResendMessagesUseCase_Factory create(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<MessageSendingWorker.Starter> workerStarterProvider, Provider<Clock> clockProvider) {
    return new ResendMessagesUseCase_Factory(messageRepositoryProvider, workerStarterProvider, clockProvider);
  }

  public static ResendMessagesUseCase newInstance(MessageRepository messageRepository,
      MessageSendingWorker.Starter workerStarter, Clock clock) {
    return new ResendMessagesUseCase(messageRepository, workerStarter, clock);
  }
}
