/*
 * Produces TrackMultiLoginAppLoadedUseCase objects for Dagger from five providers: the
 * all-accounts loader, app preferences, feature flags, session analytics and a
 * CoroutineDispatcher. create stores the providers and get() resolves them. Building the use case
 * itself goes through the static newInstance.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TrackMultiLoginAppLoadedUseCase_Factory implements Factory<TrackMultiLoginAppLoadedUseCase> {
  /**
   * Stored as providers so that no dependency is resolved until get() runs.
   */
  private final Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<UserSessionAnalytics> userSessionAnalyticsProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Assigns the five providers as given; nulls are not rejected and would only fail later in
   * get().
   */
  public TrackMultiLoginAppLoadedUseCase_Factory(
      Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<UserSessionAnalytics> userSessionAnalyticsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.loadAllAccountsDetailsUseCaseProvider = loadAllAccountsDetailsUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.userSessionAnalyticsProvider = userSessionAnalyticsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TrackMultiLoginAppLoadedUseCase get() {
    // Resolves the five providers in left-to-right order and passes the values straight to
    // newInstance. An exception from any provider stops construction before the remaining
    // providers are called. Each call returns a fresh use case object.
    return newInstance(loadAllAccountsDetailsUseCaseProvider.get(), appPreferencesProvider.get(), featureFlagsProvider.get(), userSessionAnalyticsProvider.get(), dispatcherProvider.get());
  }

  /**
   * Accepts javax.inject providers and adapts each one via Providers.asDaggerProvider before
   * storing it.
   */
  public static TrackMultiLoginAppLoadedUseCase_Factory create(
      javax.inject.Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      javax.inject.Provider<AppPreferences> appPreferencesProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<UserSessionAnalytics> userSessionAnalyticsProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new TrackMultiLoginAppLoadedUseCase_Factory(Providers.asDaggerProvider(loadAllAccountsDetailsUseCaseProvider), Providers.asDaggerProvider(appPreferencesProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(userSessionAnalyticsProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static TrackMultiLoginAppLoadedUseCase_Factory create(
      Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<UserSessionAnalytics> userSessionAnalyticsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new TrackMultiLoginAppLoadedUseCase_Factory(loadAllAccountsDetailsUseCaseProvider, appPreferencesProvider, featureFlagsProvider, userSessionAnalyticsProvider, dispatcherProvider);
  }

  /**
   * Builds the use case from already-resolved values. The parameter order mirrors the constructor,
   * so reordering one requires reordering the other and the call in get().
   */
  public static TrackMultiLoginAppLoadedUseCase newInstance(
      LoadAllAccountsDetailsUseCase loadAllAccountsDetailsUseCase,
      AppPreferences appPreferences, FeatureFlags featureFlags,
      UserSessionAnalytics userSessionAnalytics, CoroutineDispatcher dispatcher) {
    return new TrackMultiLoginAppLoadedUseCase(loadAllAccountsDetailsUseCase, appPreferences, featureFlags, userSessionAnalytics, dispatcher);
  }
}
