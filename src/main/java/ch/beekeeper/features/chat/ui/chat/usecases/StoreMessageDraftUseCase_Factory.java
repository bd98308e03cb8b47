/*
 * Supplies StoreMessageDraftUseCase for Dagger from a MessageRepository and a SchedulerProvider,
 * both held as providers and resolved only when get() is called. The javax.inject create overload
 * wraps each provider with Providers.asDaggerProvider, the other stores them unchanged, and get()
 * hands the resolved values to newInstance.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.repositories.MessageRepository;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StoreMessageDraftUseCase_Factory implements Factory<StoreMessageDraftUseCase> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  /**
   * A provider of a SchedulerProvider; unlike its sibling field, the name carries no extra
   * Provider suffix.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public StoreMessageDraftUseCase_Factory(Provider<MessageRepository> messageRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public StoreMessageDraftUseCase get() {
    // The repository is resolved before the scheduler provider, and each call yields a fresh use
    // case.
    return newInstance(messageRepositoryProvider.get(), schedulerProvider.get());
  }

  public static StoreMessageDraftUseCase_Factory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new StoreMessageDraftUseCase_Factory(Providers.<MessageRepository>asDaggerProvider(messageRepositoryProvider), Providers.<SchedulerProvider>asDaggerProvider(schedulerProvider));
  }

  public static StoreMessageDraftUseCase_Factory create(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new StoreMessageDraftUseCase_Factory(messageRepositoryProvider, schedulerProvider);
  }

  public static StoreMessageDraftUseCase newInstance(MessageRepository messageRepository,
      SchedulerProvider schedulerProvider) {
    return new StoreMessageDraftUseCase(messageRepository, schedulerProvider);
  }
}
