/*
 * Fills the xmppServiceManager and chatsSyncTrigger fields of an XMPPInitializer constructed
 * elsewhere, taking each value from its Provider. injectMembers must run before the initializer
 * reads either field, and the static inject methods let a caller set one field alone. Both fields
 * are assigned directly, so they must stay visible to this package.
 */
package ch.beekeeper.features.chat.xmpp;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class XMPPInitializer_MembersInjector implements MembersInjector<XMPPInitializer> {
  private final Provider<XMPPServiceManager> xmppServiceManagerProvider;

  private final Provider<ChatsSyncTrigger> chatsSyncTriggerProvider;

  public XMPPInitializer_MembersInjector(
      Provider<XMPPServiceManager> xmppServiceManagerProvider,
      Provider<ChatsSyncTrigger> chatsSyncTriggerProvider) {
    this.xmppServiceManagerProvider = xmppServiceManagerProvider;
    this.chatsSyncTriggerProvider = chatsSyncTriggerProvider;
  }

  public static MembersInjector<XMPPInitializer> create(
      Provider<XMPPServiceManager> xmppServiceManagerProvider,
      Provider<ChatsSyncTrigger> chatsSyncTriggerProvider) {
    return new XMPPInitializer_MembersInjector(xmppServiceManagerProvider, chatsSyncTriggerProvider);
  }

  public static MembersInjector<XMPPInitializer> create(
      javax.inject.Provider<XMPPServiceManager> xmppServiceManagerProvider,
      javax.inject.Provider<ChatsSyncTrigger> chatsSyncTriggerProvider) {
    return new XMPPInitializer_MembersInjector(Providers.asDaggerProvider(xmppServiceManagerProvider), Providers.asDaggerProvider(chatsSyncTriggerProvider));
  }

  @Override
  public void injectMembers(XMPPInitializer instance) {
    // Fetches and stores the service manager before the sync trigger; if the second provider
    // throws, the first field is already set.
    injectXmppServiceManager(instance, xmppServiceManagerProvider.get());
    injectChatsSyncTrigger(instance, chatsSyncTriggerProvider.get());
  }

  public static void injectXmppServiceManager(XMPPInitializer instance,
      XMPPServiceManager xmppServiceManager) {
    // No null check: whatever value is passed, null included, is stored as is.
    instance.xmppServiceManager = xmppServiceManager;
  }

  public static void injectChatsSyncTrigger(XMPPInitializer instance,
      ChatsSyncTrigger chatsSyncTrigger) {
    instance.chatsSyncTrigger = chatsSyncTrigger;
  }
}
