/*
 * Gives Dagger a way to make SaveInboxUseCase from three dependencies: the inbox repository, a
 * StoreUnreadMarkerUseCase and an XMPPConnectionMonitorType. The constructor only stores the
 * providers, so nothing is resolved until get(), which reads all three and forwards them to
 * newInstance. newInstance can also be called directly with ready objects, skipping the providers
 * entirely.
 */
package ch.beekeeper.features.chat.usecases.inbox;

import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType;
import ch.beekeeper.features.chat.data.repositories.InboxRepository;
import ch.beekeeper.features.chat.usecases.unreadmarker.StoreUnreadMarkerUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SaveInboxUseCase_Factory implements Factory<SaveInboxUseCase> {
  private final Provider<InboxRepository> inboxRepositoryProvider;

  private final Provider<StoreUnreadMarkerUseCase> storeUnreadMarkerUseCaseProvider;

  private final Provider<XMPPConnectionMonitorType> xmppConnectionMonitorProvider;

  public SaveInboxUseCase_Factory(Provider<InboxRepository> inboxRepositoryProvider,
      Provider<StoreUnreadMarkerUseCase> storeUnreadMarkerUseCaseProvider,
      Provider<XMPPConnectionMonitorType> xmppConnectionMonitorProvider) {
    this.inboxRepositoryProvider = inboxRepositoryProvider;
    this.storeUnreadMarkerUseCaseProvider = storeUnreadMarkerUseCaseProvider;
    this.xmppConnectionMonitorProvider = xmppConnectionMonitorProvider;
  }

  @Override
  public SaveInboxUseCase get() {
    // The argument order here must match newInstance and the SaveInboxUseCase constructor; because
    // the three parameters have distinct types, a swap would fail to compile rather than pass the
    // wrong object.
    return newInstance(inboxRepositoryProvider.get(), storeUnreadMarkerUseCaseProvider.get(), xmppConnectionMonitorProvider.get());
  }

  public static SaveInboxUseCase_Factory create(
      javax.inject.Provider<InboxRepository> inboxRepositoryProvider,
      javax.inject.Provider<StoreUnreadMarkerUseCase> storeUnreadMarkerUseCaseProvider,
      javax.inject.Provider<XMPPConnectionMonitorType> xmppConnectionMonitorProvider) {
    // This overload wraps each javax.inject provider so both create variants produce the same
    // factory type; the Dagger overload below passes its providers straight through.
    return new SaveInboxUseCase_Factory(Providers.asDaggerProvider(inboxRepositoryProvider), Providers.asDaggerProvider(storeUnreadMarkerUseCaseProvider), Providers.asDaggerProvider(xmppConnectionMonitorProvider));
  }

  public static SaveInboxUseCase_Factory create(Provider<InboxRepository> inboxRepositoryProvider,
      Provider<StoreUnreadMarkerUseCase> storeUnreadMarkerUseCaseProvider,
      Provider<XMPPConnectionMonitorType> xmppConnectionMonitorProvider) {
    return new SaveInboxUseCase_Factory(inboxRepositoryProvider, storeUnreadMarkerUseCaseProvider, xmppConnectionMonitorProvider);
  }

  public static SaveInboxUseCase newInstance(InboxRepository inboxRepository,
      StoreUnreadMarkerUseCase storeUnreadMarkerUseCase,
      XMPPConnectionMonitorType xmppConnectionMonitor) {
    return new SaveInboxUseCase(inboxRepository, storeUnreadMarkerUseCase, xmppConnectionMonitor);
  }
}
