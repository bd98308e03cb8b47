/*
 * Lets Dagger build AppStateHelper objects from eleven dependencies, each held as a provider
 * rather than a value. A factory is made through one of the create overloads, which store the
 * providers. Every get() then asks each provider for a value, in constructor parameter order, and
 * passes the values to newInstance, which calls the AppStateHelper constructor. Values are fetched
 * at get() time, not when the factory is built, so each call sees whatever the providers return
 * then. The factory caches nothing.
 */
package ch.beekeeper.sdk.ui.utils;

import android.app.Application;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.PendoWrapper;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver;
import ch.beekeeper.sdk.core.network.NetworkConfigUpdater;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.authentication.usecases.UpdateAccountCredentialsUseCase;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

public final class AppStateHelper_Factory implements Factory<AppStateHelper> {
  /**
   * Provider fields are final and set once in the constructor, and their order matches the
   * AppStateHelper constructor parameters.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ClientConfigObserver> clientConfigObserverProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<PendoWrapper> pendoWrapperProvider;

  private final Provider<UpdateAccountCredentialsUseCase> updateAccountCredentialsUseCaseProvider;

  private final Provider<NetworkConfigUpdater> networkConfigUpdaterProvider;

  /**
   * The CoroutineScope is passed through like every other dependency; which scope it is depends on
   * the binding that supplies this provider.
   */
  private final Provider<CoroutineScope> ioScopeProvider;

  /**
   * Stores the providers without calling them, so building the factory does no dependency work. No
   * argument is checked for null here, so a null provider only fails when get() calls it.
   */
  public AppStateHelper_Factory(Provider<Application> applicationProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<UserSession> userSessionProvider, Provider<UserPreferences> preferencesProvider,
      Provider<BeekeeperColors> colorsProvider, Provider<Analytics> analyticsProvider,
      Provider<PendoWrapper> pendoWrapperProvider,
      Provider<UpdateAccountCredentialsUseCase> updateAccountCredentialsUseCaseProvider,
      Provider<NetworkConfigUpdater> networkConfigUpdaterProvider,
      Provider<CoroutineScope> ioScopeProvider) {
    this.applicationProvider = applicationProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.clientConfigObserverProvider = clientConfigObserverProvider;
    this.userSessionProvider = userSessionProvider;
    this.preferencesProvider = preferencesProvider;
    this.colorsProvider = colorsProvider;
    this.analyticsProvider = analyticsProvider;
    this.pendoWrapperProvider = pendoWrapperProvider;
    this.updateAccountCredentialsUseCaseProvider = updateAccountCredentialsUseCaseProvider;
    this.networkConfigUpdaterProvider = networkConfigUpdaterProvider;
    this.ioScopeProvider = ioScopeProvider;
  }

  /**
   * Resolves all eleven providers in the listed order and returns a new AppStateHelper each time.
   * Arguments are evaluated left to right, so if any provider throws, the later ones are not
   * called and no helper is built.
   */
  @Override
  public AppStateHelper get() {
    return newInstance(applicationProvider.get(), featureFlagsProvider.get(), clientConfigObserverProvider.get(), userSessionProvider.get(), preferencesProvider.get(), colorsProvider.get(), analyticsProvider.get(), pendoWrapperProvider.get(), updateAccountCredentialsUseCaseProvider.get(), networkConfigUpdaterProvider.get(), ioScopeProvider.get());
  }

  /**
   * Overload for callers holding javax.inject providers: each one is wrapped with
   * Providers.asDaggerProvider, so the factory stores only the dagger Provider type.
   */
  public static AppStateHelper_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<ClientConfigObserver> clientConfigObserverProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<Analytics> analyticsProvider,
      javax.inject.Provider<PendoWrapper> pendoWrapperProvider,
      javax.inject.Provider<UpdateAccountCredentialsUseCase> updateAccountCredentialsUseCaseProvider,
      javax.inject.Provider<NetworkConfigUpdater> networkConfigUpdaterProvider,
      javax.inject.Provider<CoroutineScope> ioScopeProvider) {
    return new AppStateHelper_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(clientConfigObserverProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(analyticsProvider), Providers.asDaggerProvider(pendoWrapperProvider), Providers.asDaggerProvider(updateAccountCredentialsUseCaseProvider), Providers.asDaggerProvider(networkConfigUpdaterProvider), Providers.asDaggerProvider(ioScopeProvider));
  }

  /**
   * Overload for dagger providers, which are passed to the constructor unchanged.
   */
  public static AppStateHelper_Factory create(Provider<Application> applicationProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<UserSession> userSessionProvider, Provider<UserPreferences> preferencesProvider,
      Provider<BeekeeperColors> colorsProvider, Provider<Analytics> analyticsProvider,
      Provider<PendoWrapper> pendoWrapperProvider,
      Provider<UpdateAccountCredentialsUseCase> updateAccountCredentialsUseCaseProvider,
      Provider<NetworkConfigUpdater> networkConfigUpdaterProvider,
      Provider<CoroutineScope> ioScopeProvider) {
    return new AppStateHelper_Factory(applicationProvider, featureFlagsProvider, clientConfigObserverProvider, userSessionProvider, preferencesProvider, colorsProvider, analyticsProvider, pendoWrapperProvider, updateAccountCredentialsUseCaseProvider, networkConfigUpdaterProvider, ioScopeProvider);
  }

  /**
   * Builds an AppStateHelper directly from ready values, skipping the providers; get() delegates
   * here, and callers that already hold the dependencies can call it themselves. Adding a
   * dependency to the AppStateHelper constructor means adding, in the same position, a matching
   * field, a constructor parameter, a parameter on both create overloads and a parameter on this
   * method.
   */
  public static AppStateHelper newInstance(Application application, FeatureFlags featureFlags,
      ClientConfigObserver clientConfigObserver, UserSession userSession,
      UserPreferences preferences, BeekeeperColors colors, Analytics analytics,
      PendoWrapper pendoWrapper, UpdateAccountCredentialsUseCase updateAccountCredentialsUseCase,
      NetworkConfigUpdater networkConfigUpdater, CoroutineScope ioScope) {
    return new AppStateHelper(application, featureFlags, clientConfigObserver, userSession, preferences, colors, analytics, pendoWrapper, updateAccountCredentialsUseCase, networkConfigUpdater, ioScope);
  }
}
