/*
 * Supplies ServiceWorkerInstaller objects to Dagger's object graph. The constructor stores eight
 * providers. Each get() call pulls one value from every provider and passes them, in
 * constructor-parameter order, to newInstance, which builds a new installer. The two create
 * overloads differ only in the kind of provider they accept: javax.inject providers are first
 * adapted through Providers.asDaggerProvider. Nothing is cached here, so whether installers share
 * their context, session, scope or other dependencies depends entirely on what each provider
 * returns.
 */
package ch.beekeeper.sdk.ui.domains.offline;

import android.content.Context;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class ServiceWorkerInstaller_Factory implements Factory<ServiceWorkerInstaller> {
  /**
   * Providers are kept instead of resolved values, so dependencies are looked up only when get()
   * runs, not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<ConnectivityService> networkProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public ServiceWorkerInstaller_Factory(Provider<Context> contextProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<UserSession> userSessionProvider,
      Provider<ConnectivityService> networkProvider, Provider<UserPreferences> preferencesProvider,
      Provider<BeekeeperColors> colorsProvider, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.userSessionProvider = userSessionProvider;
    this.networkProvider = networkProvider;
    this.preferencesProvider = preferencesProvider;
    this.colorsProvider = colorsProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public ServiceWorkerInstaller get() {
    // The argument order must match the newInstance signature exactly; for example, swapping the
    // dispatcher and scope values would not compile because their types differ. Every call
    // constructs a fresh ServiceWorkerInstaller.
    return newInstance(contextProvider.get(), featureFlagsProvider.get(), userSessionProvider.get(), networkProvider.get(), preferencesProvider.get(), colorsProvider.get(), dispatcherProvider.get(), scopeProvider.get());
  }

  /**
   * This overload is for callers holding javax.inject providers: each one is wrapped by
   * Providers.asDaggerProvider before it is stored, so get() can treat all eight uniformly.
   */
  public static ServiceWorkerInstaller_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<ConnectivityService> networkProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<CoroutineScope> scopeProvider) {
    return new ServiceWorkerInstaller_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(scopeProvider));
  }

  /**
   * This overload takes dagger.internal providers and stores them unchanged.
   */
  public static ServiceWorkerInstaller_Factory create(Provider<Context> contextProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<UserSession> userSessionProvider,
      Provider<ConnectivityService> networkProvider, Provider<UserPreferences> preferencesProvider,
      Provider<BeekeeperColors> colorsProvider, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new ServiceWorkerInstaller_Factory(contextProvider, featureFlagsProvider, userSessionProvider, networkProvider, preferencesProvider, colorsProvider, dispatcherProvider, scopeProvider);
  }

  /**
   * Builds an installer directly from already-resolved values, bypassing the providers; get()
   * funnels through here, so constructor changes need only this call updated.
   */
  public static ServiceWorkerInstaller newInstance(Context context, FeatureFlags featureFlags,
      UserSession userSession, ConnectivityService network, UserPreferences preferences,
      BeekeeperColors colors, CoroutineDispatcher dispatcher, CoroutineScope scope) {
    return new ServiceWorkerInstaller(context, featureFlags, userSession, network, preferences, colors, dispatcher, scope);
  }
}
