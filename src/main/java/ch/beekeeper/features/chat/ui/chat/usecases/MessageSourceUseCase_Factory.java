/*
 * Creates MessageSourceUseCase objects from five providers: the message repository, the message
 * fetcher, the paginator factory, the loading-chat monitor and the scheduler provider. The
 * providers are held in final fields, and each get() resolves all five in declaration order to
 * construct a new use case. The paginator factory is itself injected here, so a
 * MessageSourceUseCase receives a paginator factory object rather than building one.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.repositories.MessageRepository;
import ch.beekeeper.features.chat.workers.sync.LoadingChatMonitor;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MessageSourceUseCase_Factory implements Factory<MessageSourceUseCase> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<FetchMessagesUseCase> fetchMessagesUseCaseProvider;

  private final Provider<MessagePaginatorFactory> messagePaginatorFactoryProvider;

  private final Provider<LoadingChatMonitor> loadingChatMonitorProvider;

  /**
   * Unlike the other fields, this one has no extra suffix. It holds a provider that yields a
   * SchedulerProvider, and is not a SchedulerProvider itself.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public MessageSourceUseCase_Factory(Provider<MessageRepository> messageRepositoryProvider,
      Provider<FetchMessagesUseCase> fetchMessagesUseCaseProvider,
      Provider<MessagePaginatorFactory> messagePaginatorFactoryProvider,
      Provider<LoadingChatMonitor> loadingChatMonitorProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.fetchMessagesUseCaseProvider = fetchMessagesUseCaseProvider;
    this.messagePaginatorFactoryProvider = messagePaginatorFactoryProvider;
    this.loadingChatMonitorProvider = loadingChatMonitorProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MessageSourceUseCase get() {
    // The five providers are queried left to right, so the repository is resolved before the
    // fetcher, paginator factory, monitor and scheduler provider. An exception in any one of them
    // stops construction before the remaining providers run.
    return newInstance(messageRepositoryProvider.get(), fetchMessagesUseCaseProvider.get(), messagePaginatorFactoryProvider.get(), loadingChatMonitorProvider.get(), schedulerProvider.get());
  }

  public static MessageSourceUseCase_Factory create(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<FetchMessagesUseCase> fetchMessagesUseCaseProvider,
      Provider<MessagePaginatorFactory> messagePaginatorFactoryProvider,
      Provider<LoadingChatMonitor> loadingChatMonitorProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new MessageSourceUseCase_Factory(messageRepositoryProvider, fetchMessagesUseCaseProvider, messagePaginatorFactoryProvider, loadingChatMonitorProvider, schedulerProvider);
  }

  public static MessageSourceUseCase_Factory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<FetchMessagesUseCase> fetchMessagesUseCaseProvider,
      javax.inject.Provider<MessagePaginatorFactory> messagePaginatorFactoryProvider,
      javax.inject.Provider<LoadingChatMonitor> loadingChatMonitorProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    // Each javax.inject provider is adapted through Providers.asDaggerProvider, so the resulting
    // factory behaves the same as one built from internal providers.
    return new MessageSourceUseCase_Factory(Providers.asDaggerProvider(messageRepositoryProvider), Providers.asDaggerProvider(fetchMessagesUseCaseProvider), Providers.asDaggerProvider(messagePaginatorFactoryProvider), Providers.asDaggerProvider(loadingChatMonitorProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static MessageSourceUseCase newInstance(MessageRepository messageRepository,
      FetchMessagesUseCase fetchMessagesUseCase, MessagePaginatorFactory messagePaginatorFactory,
      LoadingChatMonitor loadingChatMonitor, SchedulerProvider schedulerProvider) {
    // Constructs the use case from already resolved objects with no provider involved. The
    // argument order must stay aligned with both the constructor and get().
    return new MessageSourceUseCase(messageRepository, fetchMessagesUseCase, messagePaginatorFactory, loadingChatMonitor, schedulerProvider);
  }
}
