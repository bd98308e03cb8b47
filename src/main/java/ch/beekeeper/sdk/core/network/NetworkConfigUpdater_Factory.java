/*
 * Builds NetworkConfigUpdater objects from a UserSession and a BriteRel, each taken from its own
 * provider. get() delegates to newInstance, which calls the constructor with the two values in
 * that order. The paired create methods let callers pass either Dagger or javax.inject providers.
 * The javax.inject ones are wrapped with Providers.asDaggerProvider so that both stored fields
 * share one type.
 */
package ch.beekeeper.sdk.core.network;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.sdk.core.authentication.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Produces a new NetworkConfigUpdater per get(). UserSession and BriteRel are read from their
 * providers at that moment, not when the factory is created.
 */
public final class NetworkConfigUpdater_Factory implements Factory<NetworkConfigUpdater> {
  private final Provider<UserSession> userSessionProvider;

  private final Provider<BriteRel> briteRelProvider;

  public NetworkConfigUpdater_Factory(Provider<UserSession> userSessionProvider,
      Provider<BriteRel> briteRelProvider) {
    this.userSessionProvider = userSessionProvider;
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public NetworkConfigUpdater get() {
    // The session provider is queried before the BriteRel provider on each call, and neither value
    // is cached in this factory.
    return newInstance(userSessionProvider.get(), briteRelProvider.get());
  }

  public static NetworkConfigUpdater_Factory create(
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<BriteRel> briteRelProvider) {
    return new NetworkConfigUpdater_Factory(Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(briteRelProvider));
  }

  public static NetworkConfigUpdater_Factory create(Provider<UserSession> userSessionProvider,
      Provider<BriteRel> briteRelProvider) {
    // Plain overload: the given Dagger providers are stored as they are, with no wrapping.
    return new NetworkConfigUpdater_Factory(userSessionProvider, briteRelProvider);
  }

  public static NetworkConfigUpdater newInstance(UserSession userSession,
      BriteRel briteRel) {
    return new NetworkConfigUpdater(userSession, briteRel);
  }
}
