/*
 * Exposes the chats connection monitor of the SDK as an injectable ChatsConnectionMonitorType.
 * get() resolves the BriteRel and passes it to
 * MultiplatformProvidersModule.provideChatsConnectionMonitor. The static provide method applies
 * the null check, so the instance path and the static path fail the same way on a null result.
 */
package ch.beekeeper.features.chat.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.chats.ChatsConnectionMonitorType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies the ChatsConnectionMonitorType taken from the BriteRel. Only the provider of the
 * SDK is stored.
 */
public final class MultiplatformProvidersModule_ProvideChatsConnectionMonitorFactory implements Factory<ChatsConnectionMonitorType> {
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideChatsConnectionMonitorFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public ChatsConnectionMonitorType get() {
    // A BriteRel is requested from the provider on every call, and the module method runs again
    // each time.
    return provideChatsConnectionMonitor(briteRelProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideChatsConnectionMonitorFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    // Adapting with Providers.asDaggerProvider lets callers that hold a javax.inject.Provider
    // reach the same constructor.
    return new MultiplatformProvidersModule_ProvideChatsConnectionMonitorFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideChatsConnectionMonitorFactory create(
      Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideChatsConnectionMonitorFactory(briteRelProvider);
  }

  public static ChatsConnectionMonitorType provideChatsConnectionMonitor(
      BriteRel briteRel) {
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideChatsConnectionMonitor(briteRel));
  }
}
