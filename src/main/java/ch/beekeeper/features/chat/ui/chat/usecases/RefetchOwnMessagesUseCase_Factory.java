/*
 * Produces RefetchOwnMessagesUseCase for Dagger from a MessageRepository and a SchedulerProvider.
 * Either create overload stores the two providers. get() resolves them in field order and passes
 * them to newInstance, the only place in this file that calls the use case's constructor.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.repositories.MessageRepository;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RefetchOwnMessagesUseCase_Factory implements Factory<RefetchOwnMessagesUseCase> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public RefetchOwnMessagesUseCase_Factory(Provider<MessageRepository> messageRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RefetchOwnMessagesUseCase get() {
    // schedulerProvider is a Provider of SchedulerProvider, so its get() returns the
    // SchedulerProvider passed to the use case; both dependencies are fetched again on every call.
    return newInstance(messageRepositoryProvider.get(), schedulerProvider.get());
  }

  public static RefetchOwnMessagesUseCase_Factory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new RefetchOwnMessagesUseCase_Factory(Providers.asDaggerProvider(messageRepositoryProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static RefetchOwnMessagesUseCase_Factory create(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new RefetchOwnMessagesUseCase_Factory(messageRepositoryProvider, schedulerProvider);
  }

  /**
   * Static and free of providers, so it builds the use case directly from ready instances; get()
   * is a thin wrapper around it.
   */
  public static RefetchOwnMessagesUseCase newInstance(MessageRepository messageRepository,
      SchedulerProvider schedulerProvider) {
    return new RefetchOwnMessagesUseCase(messageRepository, schedulerProvider);
  }
}
