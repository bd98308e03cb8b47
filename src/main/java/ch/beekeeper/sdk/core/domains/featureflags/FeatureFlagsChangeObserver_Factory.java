/*
 * Builds FeatureFlagsChangeObserver instances from four providers: a client-config observer, the
 * feature flags, the user session and a coroutine scope. Each get() call resolves all four
 * providers and passes the results through newInstance to the observer's constructor. The two
 * create overloads differ only in the provider type they accept. newInstance lets a caller that
 * already holds the four values skip the providers.
 */
package ch.beekeeper.sdk.core.domains.featureflags;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver;
import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

public final class FeatureFlagsChangeObserver_Factory implements Factory<FeatureFlagsChangeObserver> {
  private final Provider<ClientConfigObserver> clientConfigObserverProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<UserSession> userSessionProvider;

  /**
   * Supplies the CoroutineScope passed as the observer's fourth constructor argument.
   */
  private final Provider<CoroutineScope> ioScopeProvider;

  public FeatureFlagsChangeObserver_Factory(
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<UserSession> userSessionProvider,
      Provider<CoroutineScope> ioScopeProvider) {
    this.clientConfigObserverProvider = clientConfigObserverProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.userSessionProvider = userSessionProvider;
    this.ioScopeProvider = ioScopeProvider;
  }

  @Override
  public FeatureFlagsChangeObserver get() {
    // Java evaluates these arguments left to right, so a provider that throws keeps the later ones
    // from being asked; every call constructs a fresh observer, because newInstance always uses
    // new.
    return newInstance(clientConfigObserverProvider.get(), featureFlagsProvider.get(), userSessionProvider.get(), ioScopeProvider.get());
  }

  public static FeatureFlagsChangeObserver_Factory create(
      javax.inject.Provider<ClientConfigObserver> clientConfigObserverProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<CoroutineScope> ioScopeProvider) {
    // Wraps each javax.inject.Provider with Providers.asDaggerProvider, so the fields always hold
    // the dagger.internal.Provider type that the constructor requires.
    return new FeatureFlagsChangeObserver_Factory(Providers.asDaggerProvider(clientConfigObserverProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(ioScopeProvider));
  }

  public static FeatureFlagsChangeObserver_Factory create(
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<UserSession> userSessionProvider,
      Provider<CoroutineScope> ioScopeProvider) {
    return new FeatureFlagsChangeObserver_Factory(clientConfigObserverProvider, featureFlagsProvider, userSessionProvider, ioScopeProvider);
  }

  public static FeatureFlagsChangeObserver newInstance(ClientConfigObserver clientConfigObserver,
      FeatureFlags featureFlags, UserSession userSession, CoroutineScope ioScope) {
    // Argument order mirrors the observer's constructor exactly; swapping the flags and session
    // arguments would not compile, since their types differ.
    return new FeatureFlagsChangeObserver(clientConfigObserver, featureFlags, userSession, ioScope);
  }
}
