/*
 * Builds SendMessageUseCase for Dagger from eight dependencies, each held as a provider and
 * resolved only when get() runs. The two create overloads differ only in the provider type they
 * accept: javax.inject providers are wrapped with Providers.asDaggerProvider, so the fields always
 * hold dagger.internal providers. get() resolves all eight and passes them to newInstance, which
 * calls the constructor in the same positional order. TrackChatMessageSentUseCase and
 * TrackChatMentionSentUseCase are among the dependencies, and their own factories follow the same
 * pattern, while SendMessageUseCase is in turn the single dependency of
 * SendFileMessagesUseCase_Factory.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.repositories.ChatStateAddonRepository;
import ch.beekeeper.features.chat.data.repositories.MessageRepository;
import ch.beekeeper.features.chat.workers.sending.MessageSendingWorker;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SendMessageUseCase_Factory implements Factory<SendMessageUseCase> {
  private final Provider<ChatStateAddonRepository> chatStateAddonRepositoryProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<MessageSendingWorker.Starter> messageSendingWorkerStarterProvider;

  /**
   * This is a provider of a SchedulerProvider, not the scheduler source itself; calling get() on
   * it yields the SchedulerProvider that is handed to the use case.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<GetNextMessageParametersUseCase> getNextMessageParametersUseCaseProvider;

  private final Provider<TrackChatMessageSentUseCase> trackChatMessageSentUseCaseProvider;

  private final Provider<TrackChatMentionSentUseCase> trackChatMentionSentUseCaseProvider;

  private final Provider<Clock> clockProvider;

  /**
   * Only stores the providers; no dependency is resolved here, so a dependency that fails to build
   * shows up in get(), not when the factory is made.
   */
  public SendMessageUseCase_Factory(
      Provider<ChatStateAddonRepository> chatStateAddonRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<MessageSendingWorker.Starter> messageSendingWorkerStarterProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetNextMessageParametersUseCase> getNextMessageParametersUseCaseProvider,
      Provider<TrackChatMessageSentUseCase> trackChatMessageSentUseCaseProvider,
      Provider<TrackChatMentionSentUseCase> trackChatMentionSentUseCaseProvider,
      Provider<Clock> clockProvider) {
    this.chatStateAddonRepositoryProvider = chatStateAddonRepositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.messageSendingWorkerStarterProvider = messageSendingWorkerStarterProvider;
    this.schedulerProvider = schedulerProvider;
    this.getNextMessageParametersUseCaseProvider = getNextMessageParametersUseCaseProvider;
    this.trackChatMessageSentUseCaseProvider = trackChatMessageSentUseCaseProvider;
    this.trackChatMentionSentUseCaseProvider = trackChatMentionSentUseCaseProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public SendMessageUseCase get() {
    // Arguments are evaluated left to right, so the chat state repository is resolved first and
    // the clock last; if any provider throws, the ones before it have already run and no use case
    // is built. Each call creates a new SendMessageUseCase.
    return newInstance(chatStateAddonRepositoryProvider.get(), messageRepositoryProvider.get(), messageSendingWorkerStarterProvider.get(), schedulerProvider.get(), getNextMessageParametersUseCaseProvider.get(), trackChatMessageSentUseCaseProvider.get(), trackChatMentionSentUseCaseProvider.get(), clockProvider.get());
  }

  public static SendMessageUseCase_Factory create(
      javax.inject.Provider<ChatStateAddonRepository> chatStateAddonRepositoryProvider,
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<MessageSendingWorker.Starter> messageSendingWorkerStarterProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<GetNextMessageParametersUseCase> getNextMessageParametersUseCaseProvider,
      javax.inject.Provider<TrackChatMessageSentUseCase> trackChatMessageSentUseCaseProvider,
      javax.inject.Provider<TrackChatMentionSentUseCase> trackChatMentionSentUseCaseProvider,
      javax.inject.Provider<Clock> clockProvider) {
    // Each javax.inject provider is wrapped one by one in the constructor's parameter order; the
    // wrapped providers are what get() later queries.
    return new SendMessageUseCase_Factory(Providers.<ChatStateAddonRepository>asDaggerProvider(chatStateAddonRepositoryProvider), Providers.<MessageRepository>asDaggerProvider(messageRepositoryProvider), Providers.<MessageSendingWorker.Starter>asDaggerProvider(messageSendingWorkerStarterProvider), Providers.<SchedulerProvider>asDaggerProvider(schedulerProvider), Providers.<GetNextMessageParametersUseCase>asDaggerProvider(getNextMessageParametersUseCaseProvider), Providers.<TrackChatMessageSentUseCase>asDaggerProvider(trackChatMessageSentUseCaseProvider), Providers.<TrackChatMentionSentUseCase>asDaggerProvider(trackChatMentionSentUseCaseProvider), Providers.<Clock>asDaggerProvider(clockProvider));
  }

  public static SendMessageUseCase_Factory create(
      Provider<ChatStateAddonRepository> chatStateAddonRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<MessageSendingWorker.Starter> messageSendingWorkerStarterProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetNextMessageParametersUseCase> getNextMessageParametersUseCaseProvider,
      Provider<TrackChatMessageSentUseCase> trackChatMessageSentUseCaseProvider,
      Provider<TrackChatMentionSentUseCase> trackChatMentionSentUseCaseProvider,
      Provider<Clock> clockProvider) {
    // These are already dagger.internal providers, so they are stored as given with no wrapping.
    return new SendMessageUseCase_Factory(chatStateAddonRepositoryProvider, messageRepositoryProvider, messageSendingWorkerStarterProvider, schedulerProvider, getNextMessageParametersUseCaseProvider, trackChatMessageSentUseCaseProvider, trackChatMentionSentUseCaseProvider, clockProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the use case directly without any
   * provider; get() also routes through here.
   */
  public static SendMessageUseCase newInstance(ChatStateAddonRepository chatStateAddonRepository,
      MessageRepository messageRepository,
      MessageSendingWorker.Starter messageSendingWorkerStarter, SchedulerProvider schedulerProvider,
      GetNextMessageParametersUseCase getNextMessageParametersUseCase, TrackChatMessageSentUseCase trackChatMessageSentUseCase,
      TrackChatMentionSentUseCase trackChatMentionSentUseCase, Clock clock) {
    // The eight parameter types are all distinct, so reordering the constructor parameters without
    // updating this call fails to compile rather than silently swapping values.
    return new SendMessageUseCase(chatStateAddonRepository, messageRepository, messageSendingWorkerStarter, schedulerProvider, getNextMessageParametersUseCase, trackChatMessageSentUseCase, trackChatMentionSentUseCase, clock);
  }
}
