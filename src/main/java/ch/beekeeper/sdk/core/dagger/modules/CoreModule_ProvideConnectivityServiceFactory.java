/*
 * Produces a ConnectivityService each time get() runs by delegating to
 * CoreModule.provideConnectivityService, and rejects a null result with NullPointerException.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.sdk.core.network.ConnectivityService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * ConnectivityService is derived from the BriteRel, so building one first resolves the SDK and
 * its nineteen dependencies.
 */
public final class CoreModule_ProvideConnectivityServiceFactory implements Factory<ConnectivityService> {
  private final Provider<BriteRel> briteRelProvider;

  public CoreModule_ProvideConnectivityServiceFactory(Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  /**
   * briteRelProvider.get() runs on every call, so whether several ConnectivityService objects
   * share one BriteRel depends on how the component scopes the BriteRel binding.
   */
  @Override
  public ConnectivityService get() {
    return provideConnectivityService(briteRelProvider.get());
  }

  /**
   * Adapts a javax.inject provider with Providers.asDaggerProvider first; the overload below takes
   * a dagger.internal provider directly. Both return a new factory.
   */
  public static CoreModule_ProvideConnectivityServiceFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    return new CoreModule_ProvideConnectivityServiceFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static CoreModule_ProvideConnectivityServiceFactory create(
      Provider<BriteRel> briteRelProvider) {
    return new CoreModule_ProvideConnectivityServiceFactory(briteRelProvider);
  }

  /**
   * Callable with a BriteRel already in hand, which avoids resolving the BriteRel's nineteen
   * dependencies a second time.
   */
  public static ConnectivityService provideConnectivityService(BriteRel briteRel) {
    return Preconditions.checkNotNullFromProvides(CoreModule.provideConnectivityService(briteRel));
  }
}
