/*
 * Supplies FetchMessagesUseCase objects for Dagger from three providers: the MessageRepository, an
 * XMPPConnectionMonitorType and a kotlinx CoroutineDispatcher. The constructor only keeps the
 * providers. get() resolves all three on each call and passes them to newInstance in the order the
 * use case constructor expects. The create overloads accept either javax.inject or Dagger
 * providers and convert the former before construction.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType;
import ch.beekeeper.features.chat.data.repositories.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FetchMessagesUseCase_Factory implements Factory<FetchMessagesUseCase> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<XMPPConnectionMonitorType> xmppConnectionMonitorProvider;

  // The field is named for the IO dispatcher, but which dispatcher it yields is decided by
  // whatever binding supplies this provider, not here.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public FetchMessagesUseCase_Factory(Provider<MessageRepository> messageRepositoryProvider,
      Provider<XMPPConnectionMonitorType> xmppConnectionMonitorProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.xmppConnectionMonitorProvider = xmppConnectionMonitorProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FetchMessagesUseCase get() {
    // Makes three provider lookups per call, evaluated left to right: repository, then connection
    // monitor, then dispatcher.
    return newInstance(messageRepositoryProvider.get(), xmppConnectionMonitorProvider.get(), ioDispatcherProvider.get());
  }

  public static FetchMessagesUseCase_Factory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<XMPPConnectionMonitorType> xmppConnectionMonitorProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new FetchMessagesUseCase_Factory(Providers.asDaggerProvider(messageRepositoryProvider), Providers.asDaggerProvider(xmppConnectionMonitorProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static FetchMessagesUseCase_Factory create(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<XMPPConnectionMonitorType> xmppConnectionMonitorProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new FetchMessagesUseCase_Factory(messageRepositoryProvider, xmppConnectionMonitorProvider, ioDispatcherProvider);
  }

  // Takes ready objects, so it can build the use case without any provider; the argument order
  // matches the use case constructor.
  public static FetchMessagesUseCase newInstance(MessageRepository messageRepository,
      XMPPConnectionMonitorType xmppConnectionMonitor, CoroutineDispatcher ioDispatcher) {
    return new FetchMessagesUseCase(messageRepository, xmppConnectionMonitor, ioDispatcher);
  }
}
