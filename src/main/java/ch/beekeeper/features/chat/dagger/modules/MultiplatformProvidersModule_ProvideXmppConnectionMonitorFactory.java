/*
 * Exposes the XMPP connection monitor of the SDK as an injectable XMPPConnectionMonitorType. get()
 * resolves the BriteRel on each call and passes it to
 * MultiplatformProvidersModule.provideXmppConnectionMonitor through the static provide method,
 * which throws a NullPointerException on a null result.
 */
package ch.beekeeper.features.chat.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies the XMPPConnectionMonitorType taken from the BriteRel. Only the provider of the SDK
 * is stored.
 */
public final class MultiplatformProvidersModule_ProvideXmppConnectionMonitorFactory implements Factory<XMPPConnectionMonitorType> {
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideXmppConnectionMonitorFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public XMPPConnectionMonitorType get() {
    // No instance is kept between calls, so each get() call reaches the module method again.
    return provideXmppConnectionMonitor(briteRelProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideXmppConnectionMonitorFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideXmppConnectionMonitorFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideXmppConnectionMonitorFactory create(
      Provider<BriteRel> briteRelProvider) {
    // Stores the given provider as is, without the asDaggerProvider wrapping done by the other
    // overload.
    return new MultiplatformProvidersModule_ProvideXmppConnectionMonitorFactory(briteRelProvider);
  }

  public static XMPPConnectionMonitorType provideXmppConnectionMonitor(BriteRel briteRel) {
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideXmppConnectionMonitor(briteRel));
  }
}
