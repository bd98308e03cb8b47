/*
 * Fills the injectable fields of an already constructed ChatsSyncWorkerV2 from five providers.
 * injectMembers first sets the work utility and XMPP connect check through the XMPP-bound worker's
 * injector. It then writes the worker's own notifications creator, sync executor and io
 * dispatcher. Unlike the service injector, only an io dispatcher is supplied; there is no main
 * dispatcher. The two create overloads differ only in whether they take javax.inject or Dagger
 * providers, and the injector holds nothing but the providers.
 */
package ch.beekeeper.features.chat.workers.sync;

import ch.beekeeper.features.chat.workers.ChatsSyncWorkerV2Executor;
import ch.beekeeper.features.chat.workers.XMPPBoundWorker_MembersInjector;
import ch.beekeeper.features.chat.xmpp.usecases.CanConnectToXmppUseCase;
import ch.beekeeper.sdk.core.pushnotifications.SystemNotificationsCreator;
import ch.beekeeper.sdk.core.utils.workers.WorkUtil;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ChatsSyncWorkerV2_MembersInjector implements MembersInjector<ChatsSyncWorkerV2> {
  private final Provider<WorkUtil> workUtilProvider;

  private final Provider<CanConnectToXmppUseCase> canConnectToXmppUseCaseProvider;

  private final Provider<SystemNotificationsCreator> systemNotificationsCreatorProvider;

  private final Provider<ChatsSyncWorkerV2Executor> chatsSyncWorkerV2ExecutorProvider;

  /**
   * The io dispatcher is a field of the worker itself here, not of a base class, so it is set by
   * this class's own helper below.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ChatsSyncWorkerV2_MembersInjector(Provider<WorkUtil> workUtilProvider,
      Provider<CanConnectToXmppUseCase> canConnectToXmppUseCaseProvider,
      Provider<SystemNotificationsCreator> systemNotificationsCreatorProvider,
      Provider<ChatsSyncWorkerV2Executor> chatsSyncWorkerV2ExecutorProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.workUtilProvider = workUtilProvider;
    this.canConnectToXmppUseCaseProvider = canConnectToXmppUseCaseProvider;
    this.systemNotificationsCreatorProvider = systemNotificationsCreatorProvider;
    this.chatsSyncWorkerV2ExecutorProvider = chatsSyncWorkerV2ExecutorProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static MembersInjector<ChatsSyncWorkerV2> create(Provider<WorkUtil> workUtilProvider,
      Provider<CanConnectToXmppUseCase> canConnectToXmppUseCaseProvider,
      Provider<SystemNotificationsCreator> systemNotificationsCreatorProvider,
      Provider<ChatsSyncWorkerV2Executor> chatsSyncWorkerV2ExecutorProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ChatsSyncWorkerV2_MembersInjector(workUtilProvider, canConnectToXmppUseCaseProvider, systemNotificationsCreatorProvider, chatsSyncWorkerV2ExecutorProvider, ioDispatcherProvider);
  }

  public static MembersInjector<ChatsSyncWorkerV2> create(
      javax.inject.Provider<WorkUtil> workUtilProvider,
      javax.inject.Provider<CanConnectToXmppUseCase> canConnectToXmppUseCaseProvider,
      javax.inject.Provider<SystemNotificationsCreator> systemNotificationsCreatorProvider,
      javax.inject.Provider<ChatsSyncWorkerV2Executor> chatsSyncWorkerV2ExecutorProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Each javax.inject provider is wrapped with Providers.asDaggerProvider, so the resulting
    // injector behaves exactly like the one from the Dagger-provider overload.
    return new ChatsSyncWorkerV2_MembersInjector(Providers.asDaggerProvider(workUtilProvider), Providers.asDaggerProvider(canConnectToXmppUseCaseProvider), Providers.asDaggerProvider(systemNotificationsCreatorProvider), Providers.asDaggerProvider(chatsSyncWorkerV2ExecutorProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  @Override
  public void injectMembers(ChatsSyncWorkerV2 instance) {
    // Inherited fields are set before the worker's own fields, and each value is obtained from its
    // provider on every injection call.
    XMPPBoundWorker_MembersInjector.injectWorkUtil(instance, workUtilProvider.get());
    XMPPBoundWorker_MembersInjector.injectCanConnectToXmppUseCase(instance, canConnectToXmppUseCaseProvider.get());
    injectSystemNotificationsCreator(instance, systemNotificationsCreatorProvider.get());
    injectChatsSyncWorkerV2Executor(instance, chatsSyncWorkerV2ExecutorProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
  }

  public static void injectSystemNotificationsCreator(ChatsSyncWorkerV2 instance,
      SystemNotificationsCreator systemNotificationsCreator) {
    instance.systemNotificationsCreator = systemNotificationsCreator;
  }

  public static void injectChatsSyncWorkerV2Executor(ChatsSyncWorkerV2 instance,
      ChatsSyncWorkerV2Executor chatsSyncWorkerV2Executor) {
    instance.chatsSyncWorkerV2Executor = chatsSyncWorkerV2Executor;
  }

  /**
   * Like the other helpers, it assigns the field directly, so ioDispatcher on ChatsSyncWorkerV2
   * must remain visible to this package.
   */
  public static void injectIoDispatcher(ChatsSyncWorkerV2 instance, CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }
}
