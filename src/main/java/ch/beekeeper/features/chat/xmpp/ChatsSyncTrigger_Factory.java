/*
 * Builds ChatsSyncTrigger from an XMPP connection monitor, a ChatSyncStarterV2 and a
 * CoroutineScope, each obtained from its own Provider only when get() runs. Because a Factory is
 * itself a Provider, this factory can be the ChatsSyncTrigger source that
 * XMPPInitializer_MembersInjector reads. The two create overloads differ only in the Provider type
 * they accept and end in the same constructor.
 */
package ch.beekeeper.features.chat.xmpp;

import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType;
import ch.beekeeper.features.chat.workers.sync.ChatSyncStarterV2;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

public final class ChatsSyncTrigger_Factory implements Factory<ChatsSyncTrigger> {
  private final Provider<XMPPConnectionMonitorType> xmppConnectionMonitorProvider;

  private final Provider<ChatSyncStarterV2> chatsSyncStarterV2Provider;

  private final Provider<CoroutineScope> mainScopeProvider;

  public ChatsSyncTrigger_Factory(
      Provider<XMPPConnectionMonitorType> xmppConnectionMonitorProvider,
      Provider<ChatSyncStarterV2> chatsSyncStarterV2Provider,
      Provider<CoroutineScope> mainScopeProvider) {
    this.xmppConnectionMonitorProvider = xmppConnectionMonitorProvider;
    this.chatsSyncStarterV2Provider = chatsSyncStarterV2Provider;
    this.mainScopeProvider = mainScopeProvider;
  }

  @Override
  public ChatsSyncTrigger get() {
    // Reads all three providers in argument order on every call and constructs a fresh
    // ChatsSyncTrigger; nothing is cached here.
    return newInstance(xmppConnectionMonitorProvider.get(), chatsSyncStarterV2Provider.get(), mainScopeProvider.get());
  }

  public static ChatsSyncTrigger_Factory create(
      javax.inject.Provider<XMPPConnectionMonitorType> xmppConnectionMonitorProvider,
      javax.inject.Provider<ChatSyncStarterV2> chatsSyncStarterV2Provider,
      javax.inject.Provider<CoroutineScope> mainScopeProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider before storing it.
    return new ChatsSyncTrigger_Factory(Providers.asDaggerProvider(xmppConnectionMonitorProvider), Providers.asDaggerProvider(chatsSyncStarterV2Provider), Providers.asDaggerProvider(mainScopeProvider));
  }

  public static ChatsSyncTrigger_Factory create(
      Provider<XMPPConnectionMonitorType> xmppConnectionMonitorProvider,
      Provider<ChatSyncStarterV2> chatsSyncStarterV2Provider,
      Provider<CoroutineScope> mainScopeProvider) {
    return new ChatsSyncTrigger_Factory(xmppConnectionMonitorProvider, chatsSyncStarterV2Provider, mainScopeProvider);
  }

  /**
   * Passes the CoroutineScope through unchanged as the third constructor argument; this factory
   * neither starts nor cancels it.
   */
  public static ChatsSyncTrigger newInstance(XMPPConnectionMonitorType xmppConnectionMonitor,
      ChatSyncStarterV2 chatSyncStarterV2, CoroutineScope mainScope) {
    return new ChatsSyncTrigger(xmppConnectionMonitor, chatSyncStarterV2, mainScope);
  }
}
