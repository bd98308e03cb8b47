/*
 * Fills the injectable fields of an already constructed ChatSyncServiceV2 from five providers.
 * injectMembers asks each provider for a value at the moment of injection and writes them in a
 * fixed order. The two coroutine dispatchers go through the base user-initiated job service's
 * injector, the XMPP connect check goes through the XMPP-bound job service's injector, and the
 * notifications creator and sync executor are written directly. The injector keeps only the
 * providers, so one instance can inject any number of services.
 */
package ch.beekeeper.features.chat.workers.sync;

import ch.beekeeper.features.chat.workers.ChatsSyncWorkerV2Executor;
import ch.beekeeper.features.chat.workers.XMPPBoundJobService_MembersInjector;
import ch.beekeeper.features.chat.xmpp.usecases.CanConnectToXmppUseCase;
import ch.beekeeper.sdk.core.pushnotifications.SystemNotificationsCreator;
import ch.beekeeper.sdk.core.utils.workers.BaseUserInitiatedJobService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ChatSyncServiceV2_MembersInjector implements MembersInjector<ChatSyncServiceV2> {
  /**
   * The io and main dispatchers share the type CoroutineDispatcher, so they are told apart only by
   * argument position; swapping the two constructor or create arguments would swap them without
   * any type error.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CanConnectToXmppUseCase> canConnectToXmppUseCaseProvider;

  private final Provider<SystemNotificationsCreator> systemNotificationsCreatorProvider;

  private final Provider<ChatsSyncWorkerV2Executor> chatsSyncWorkerV2ExecutorProvider;

  public ChatSyncServiceV2_MembersInjector(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CanConnectToXmppUseCase> canConnectToXmppUseCaseProvider,
      Provider<SystemNotificationsCreator> systemNotificationsCreatorProvider,
      Provider<ChatsSyncWorkerV2Executor> chatsSyncWorkerV2ExecutorProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.canConnectToXmppUseCaseProvider = canConnectToXmppUseCaseProvider;
    this.systemNotificationsCreatorProvider = systemNotificationsCreatorProvider;
    this.chatsSyncWorkerV2ExecutorProvider = chatsSyncWorkerV2ExecutorProvider;
  }

  public static MembersInjector<ChatSyncServiceV2> create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CanConnectToXmppUseCase> canConnectToXmppUseCaseProvider,
      Provider<SystemNotificationsCreator> systemNotificationsCreatorProvider,
      Provider<ChatsSyncWorkerV2Executor> chatsSyncWorkerV2ExecutorProvider) {
    return new ChatSyncServiceV2_MembersInjector(ioDispatcherProvider, mainDispatcherProvider, canConnectToXmppUseCaseProvider, systemNotificationsCreatorProvider, chatsSyncWorkerV2ExecutorProvider);
  }

  /**
   * Accepts standard javax.inject providers and wraps each with Providers.asDaggerProvider, so the
   * resulting injector behaves exactly like the one built by the overload above.
   */
  public static MembersInjector<ChatSyncServiceV2> create(
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider,
      javax.inject.Provider<CoroutineDispatcher> mainDispatcherProvider,
      javax.inject.Provider<CanConnectToXmppUseCase> canConnectToXmppUseCaseProvider,
      javax.inject.Provider<SystemNotificationsCreator> systemNotificationsCreatorProvider,
      javax.inject.Provider<ChatsSyncWorkerV2Executor> chatsSyncWorkerV2ExecutorProvider) {
    return new ChatSyncServiceV2_MembersInjector(Providers.asDaggerProvider(ioDispatcherProvider), Providers.asDaggerProvider(mainDispatcherProvider), Providers.asDaggerProvider(canConnectToXmppUseCaseProvider), Providers.asDaggerProvider(systemNotificationsCreatorProvider), Providers.asDaggerProvider(chatsSyncWorkerV2ExecutorProvider));
  }

  /**
   * Each get() call happens per injection, so whether a service receives a shared or a fresh
   * object depends entirely on how each provider is scoped.
   */
  @Override
  public void injectMembers(ChatSyncServiceV2 instance) {
    // Fields declared higher in the class hierarchy are set through the static helpers of those
    // classes' injectors, which keeps this injector from touching inherited fields itself.
    BaseUserInitiatedJobService_MembersInjector.injectIoDispatcher(instance, ioDispatcherProvider.get());
    BaseUserInitiatedJobService_MembersInjector.injectMainDispatcher(instance, mainDispatcherProvider.get());
    XMPPBoundJobService_MembersInjector.injectCanConnectToXmppUseCase(instance, canConnectToXmppUseCaseProvider.get());
    injectSystemNotificationsCreator(instance, systemNotificationsCreatorProvider.get());
    injectChatsSyncWorkerV2Executor(instance, chatsSyncWorkerV2ExecutorProvider.get());
  }

  /**
   * Assigns the field directly, so the field on ChatSyncServiceV2 must stay visible to this
   * package; making it private would break this helper.
   */
  public static void injectSystemNotificationsCreator(ChatSyncServiceV2 instance,
      SystemNotificationsCreator systemNotificationsCreator) {
    instance.systemNotificationsCreator = systemNotificationsCreator;
  }

  public static void injectChatsSyncWorkerV2Executor(ChatSyncServiceV2 instance,
      ChatsSyncWorkerV2Executor chatsSyncWorkerV2Executor) {
    instance.chatsSyncWorkerV2Executor = chatsSyncWorkerV2Executor;
  }
}
