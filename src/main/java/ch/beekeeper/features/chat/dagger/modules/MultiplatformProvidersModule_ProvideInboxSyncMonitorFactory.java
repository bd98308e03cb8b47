/*
 * Exposes the inbox sync monitor of the SDK as an injectable InboxSyncMonitorType by passing a
 * resolved BriteRel to MultiplatformProvidersModule.provideInboxSyncMonitor. Construction stores
 * the provider only. The BriteRel is fetched, and the module method called, each time get() runs.
 */
package ch.beekeeper.features.chat.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.chats.InboxSyncMonitorType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies the InboxSyncMonitorType taken from the BriteRel. Only the provider of the SDK is
 * stored.
 */
public final class MultiplatformProvidersModule_ProvideInboxSyncMonitorFactory implements Factory<InboxSyncMonitorType> {
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideInboxSyncMonitorFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public InboxSyncMonitorType get() {
    return provideInboxSyncMonitor(briteRelProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideInboxSyncMonitorFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    // The javax.inject overload wraps its argument with Providers.asDaggerProvider, while the
    // other overload stores the given provider as is.
    return new MultiplatformProvidersModule_ProvideInboxSyncMonitorFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideInboxSyncMonitorFactory create(
      Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideInboxSyncMonitorFactory(briteRelProvider);
  }

  public static InboxSyncMonitorType provideInboxSyncMonitor(BriteRel briteRel) {
    // A null result from the module fails here with a NullPointerException rather than reaching
    // the injected class.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideInboxSyncMonitor(briteRel));
  }
}
