/*
 * Supplies ChatBootstrappingUseCase with seven collaborators: the message and unread-marker
 * repositories, a connection monitor, an IO coroutine dispatcher, a loading-chat monitor and two
 * unread-marker use cases. Each is held as a provider and resolved only inside get(), in field
 * order, after which newInstance passes them positionally to the constructor. Because resolution
 * is deferred, building this factory creates no dependency, and a failing dependency only shows up
 * on a get() call. The create overloads accept either javax.inject or dagger providers and wrap
 * the former.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType;
import ch.beekeeper.features.chat.data.repositories.MessageRepository;
import ch.beekeeper.features.chat.data.repositories.UnreadMarkerRepository;
import ch.beekeeper.features.chat.usecases.unreadmarker.FetchAndStoreUnreadMarkerUseCase;
import ch.beekeeper.features.chat.usecases.unreadmarker.GetUnreadMarkerUseCase;
import ch.beekeeper.features.chat.workers.sync.LoadingChatMonitor;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ChatBootstrappingUseCase_Factory implements Factory<ChatBootstrappingUseCase> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  /**
   * Whatever object the graph binds to XMPPConnectionMonitorType is passed through unchanged.
   */
  private final Provider<XMPPConnectionMonitorType> xmppConnectionMonitorProvider;

  /**
   * A plain CoroutineDispatcher, so only the graph binding decides which dispatcher the use case
   * receives.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<LoadingChatMonitor> loadingChatMonitorProvider;

  private final Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider;

  /**
   * Both unread-marker use cases are injected as built objects, so their own providers resolve
   * them at the moment this factory's get() runs.
   */
  private final Provider<FetchAndStoreUnreadMarkerUseCase> fetchAndStoreUnreadMarkerUseCaseProvider;

  private final Provider<GetUnreadMarkerUseCase> getUnreadMarkerUseCaseProvider;

  public ChatBootstrappingUseCase_Factory(Provider<MessageRepository> messageRepositoryProvider,
      Provider<XMPPConnectionMonitorType> xmppConnectionMonitorProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LoadingChatMonitor> loadingChatMonitorProvider,
      Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider,
      Provider<FetchAndStoreUnreadMarkerUseCase> fetchAndStoreUnreadMarkerUseCaseProvider,
      Provider<GetUnreadMarkerUseCase> getUnreadMarkerUseCaseProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.xmppConnectionMonitorProvider = xmppConnectionMonitorProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.loadingChatMonitorProvider = loadingChatMonitorProvider;
    this.unreadMarkerRepositoryProvider = unreadMarkerRepositoryProvider;
    this.fetchAndStoreUnreadMarkerUseCaseProvider = fetchAndStoreUnreadMarkerUseCaseProvider;
    this.getUnreadMarkerUseCaseProvider = getUnreadMarkerUseCaseProvider;
  }

  @Override
  public ChatBootstrappingUseCase get() {
    // Each call queries all seven providers left to right and returns a new use case. All seven
    // types differ, so any reordering fails to compile rather than mixing up dependencies.
    return newInstance(messageRepositoryProvider.get(), xmppConnectionMonitorProvider.get(), ioDispatcherProvider.get(), loadingChatMonitorProvider.get(), unreadMarkerRepositoryProvider.get(), fetchAndStoreUnreadMarkerUseCaseProvider.get(), getUnreadMarkerUseCaseProvider.get());
  }

  public static ChatBootstrappingUseCase_Factory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<XMPPConnectionMonitorType> xmppConnectionMonitorProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider,
      javax.inject.Provider<LoadingChatMonitor> loadingChatMonitorProvider,
      javax.inject.Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider,
      javax.inject.Provider<FetchAndStoreUnreadMarkerUseCase> fetchAndStoreUnreadMarkerUseCaseProvider,
      javax.inject.Provider<GetUnreadMarkerUseCase> getUnreadMarkerUseCaseProvider) {
    // Every javax.inject argument is wrapped on its own before reaching the shared constructor.
    return new ChatBootstrappingUseCase_Factory(Providers.asDaggerProvider(messageRepositoryProvider), Providers.asDaggerProvider(xmppConnectionMonitorProvider), Providers.asDaggerProvider(ioDispatcherProvider), Providers.asDaggerProvider(loadingChatMonitorProvider), Providers.asDaggerProvider(unreadMarkerRepositoryProvider), Providers.asDaggerProvider(fetchAndStoreUnreadMarkerUseCaseProvider), Providers.asDaggerProvider(getUnreadMarkerUseCaseProvider));
  }

  public static ChatBootstrappingUseCase_Factory create(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<XMPPConnectionMonitorType> xmppConnectionMonitorProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LoadingChatMonitor> loadingChatMonitorProvider,
      Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider,
      Provider<FetchAndStoreUnreadMarkerUseCase> fetchAndStoreUnreadMarkerUseCaseProvider,
      Provider<GetUnreadMarkerUseCase> getUnreadMarkerUseCaseProvider) {
    return new ChatBootstrappingUseCase_Factory(messageRepositoryProvider, xmppConnectionMonitorProvider, ioDispatcherProvider, loadingChatMonitorProvider, unreadMarkerRepositoryProvider, fetchAndStoreUnreadMarkerUseCaseProvider, getUnreadMarkerUseCaseProvider);
  }

  /**
   * The parameter order mirrors the ChatBootstrappingUseCase constructor. Adding a dependency
   * there means updating this method, the fields, the constructor, get() and both create overloads
   * together.
   */
  public static ChatBootstrappingUseCase newInstance(MessageRepository messageRepository,
      XMPPConnectionMonitorType xmppConnectionMonitor, CoroutineDispatcher ioDispatcher,
      LoadingChatMonitor loadingChatMonitor, UnreadMarkerRepository unreadMarkerRepository,
      FetchAndStoreUnreadMarkerUseCase fetchAndStoreUnreadMarkerUseCase,
      GetUnreadMarkerUseCase getUnreadMarkerUseCase) {
    return new ChatBootstrappingUseCase(messageRepository, xmppConnectionMonitor, ioDispatcher, loadingChatMonitor, unreadMarkerRepository, fetchAndStoreUnreadMarkerUseCase, getUnreadMarkerUseCase);
  }
}
