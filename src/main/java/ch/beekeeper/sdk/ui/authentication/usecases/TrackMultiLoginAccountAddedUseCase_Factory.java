/*
 * Supplies TrackMultiLoginAccountAddedUseCase instances to Dagger from seven providers: the
 * all-accounts loader, the last-logged-in loader, FindPreviousLoggedInAccountUseCase, app
 * preferences, feature flags, session analytics and a CoroutineDispatcher. One of the two create
 * overloads builds the factory and stores the providers. get() then resolves each provider and
 * forwards the results to the static newInstance, which is the only place the use case constructor
 * is called. The two account-lookup use cases are themselves injected objects, so building this
 * one can pull further use cases out of the graph.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TrackMultiLoginAccountAddedUseCase_Factory implements Factory<TrackMultiLoginAccountAddedUseCase> {
  /**
   * Providers are kept rather than resolved values, so lookups happen lazily on each get() and
   * follow whatever scoping the supplying binding uses.
   */
  private final Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider;

  private final Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider;

  private final Provider<FindPreviousLoggedInAccountUseCase> previousLoggedInAccountUseCaseProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<UserSessionAnalytics> userSessionAnalyticsProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Only assigns fields and does no null checks or provider calls, so building the factory never
   * triggers dependency resolution.
   */
  public TrackMultiLoginAccountAddedUseCase_Factory(
      Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider,
      Provider<FindPreviousLoggedInAccountUseCase> previousLoggedInAccountUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<UserSessionAnalytics> userSessionAnalyticsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.loadAllAccountsDetailsUseCaseProvider = loadAllAccountsDetailsUseCaseProvider;
    this.loadLastLoggedInAccountUseCaseProvider = loadLastLoggedInAccountUseCaseProvider;
    this.previousLoggedInAccountUseCaseProvider = previousLoggedInAccountUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.userSessionAnalyticsProvider = userSessionAnalyticsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TrackMultiLoginAccountAddedUseCase get() {
    // The seven get() calls run left to right in the order newInstance expects. For example, if
    // the fifth one, on the FeatureFlags provider, throws, the first four providers have already
    // been queried, but the analytics and dispatcher providers are never reached. No use case is
    // created in that case.
    return newInstance(loadAllAccountsDetailsUseCaseProvider.get(), loadLastLoggedInAccountUseCaseProvider.get(), previousLoggedInAccountUseCaseProvider.get(), appPreferencesProvider.get(), featureFlagsProvider.get(), userSessionAnalyticsProvider.get(), dispatcherProvider.get());
  }

  /**
   * Converts every javax.inject provider with Providers.asDaggerProvider, so the stored fields
   * always have Dagger's Provider type whichever overload was used.
   */
  public static TrackMultiLoginAccountAddedUseCase_Factory create(
      javax.inject.Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      javax.inject.Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider,
      javax.inject.Provider<FindPreviousLoggedInAccountUseCase> previousLoggedInAccountUseCaseProvider,
      javax.inject.Provider<AppPreferences> appPreferencesProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<UserSessionAnalytics> userSessionAnalyticsProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new TrackMultiLoginAccountAddedUseCase_Factory(Providers.asDaggerProvider(loadAllAccountsDetailsUseCaseProvider), Providers.asDaggerProvider(loadLastLoggedInAccountUseCaseProvider), Providers.asDaggerProvider(previousLoggedInAccountUseCaseProvider), Providers.asDaggerProvider(appPreferencesProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(userSessionAnalyticsProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  /**
   * Overload for callers that already hold Dagger Provider instances; they are stored as given.
   */
  public static TrackMultiLoginAccountAddedUseCase_Factory create(
      Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider,
      Provider<FindPreviousLoggedInAccountUseCase> previousLoggedInAccountUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<UserSessionAnalytics> userSessionAnalyticsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new TrackMultiLoginAccountAddedUseCase_Factory(loadAllAccountsDetailsUseCaseProvider, loadLastLoggedInAccountUseCaseProvider, previousLoggedInAccountUseCaseProvider, appPreferencesProvider, featureFlagsProvider, userSessionAnalyticsProvider, dispatcherProvider);
  }

  /**
   * Static entry point that skips the providers entirely. The positional order of the seven
   * arguments must stay aligned with the TrackMultiLoginAccountAddedUseCase constructor, because
   * get() relies on it.
   */
  public static TrackMultiLoginAccountAddedUseCase newInstance(
      LoadAllAccountsDetailsUseCase loadAllAccountsDetailsUseCase,
      LoadLastLoggedInAccountUseCase loadLastLoggedInAccountUseCase,
      FindPreviousLoggedInAccountUseCase previousLoggedInAccountUseCase,
      AppPreferences appPreferences, FeatureFlags featureFlags,
      UserSessionAnalytics userSessionAnalytics, CoroutineDispatcher dispatcher) {
    return new TrackMultiLoginAccountAddedUseCase(loadAllAccountsDetailsUseCase, loadLastLoggedInAccountUseCase, previousLoggedInAccountUseCase, appPreferences, featureFlags, userSessionAnalytics, dispatcher);
  }
}
