/*
 * Produces TrackAccountSwitchUseCase objects from six providers: three use cases from this package
 * (no import needed), AppPreferences, UserSessionAnalytics and a CoroutineDispatcher. The factory
 * keeps the providers and calls each one once per get(), feeding newInstance, so every request
 * yields a new use case. TrackAccountSwitchUseCase is in turn a dependency of
 * SwitchAccountUseCase, whose factory appears alongside this one.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics;
import ch.beekeeper.sdk.core.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TrackAccountSwitchUseCase_Factory implements Factory<TrackAccountSwitchUseCase> {
  private final Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider;

  private final Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider;

  private final Provider<FindPreviousLoggedInAccountUseCase> previousLoggedInAccountUseCaseProvider;

  /**
   * AppPreferences is also injected into MigrateLegacyLoggedInAccountsUseCase, so both use cases
   * receive whatever AppPreferences their providers return.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Supplies the UserSessionAnalytics handed to the use case, the only analytics dependency among
   * the six.
   */
  private final Provider<UserSessionAnalytics> userSessionAnalyticsProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Stores the providers without calling them, so dependency resolution waits until get().
   */
  public TrackAccountSwitchUseCase_Factory(
      Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider,
      Provider<FindPreviousLoggedInAccountUseCase> previousLoggedInAccountUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserSessionAnalytics> userSessionAnalyticsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.loadAllAccountsDetailsUseCaseProvider = loadAllAccountsDetailsUseCaseProvider;
    this.loadLastLoggedInAccountUseCaseProvider = loadLastLoggedInAccountUseCaseProvider;
    this.previousLoggedInAccountUseCaseProvider = previousLoggedInAccountUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.userSessionAnalyticsProvider = userSessionAnalyticsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TrackAccountSwitchUseCase get() {
    // Resolves the providers left to right: all-accounts loader, last-logged-in loader,
    // previous-account finder, preferences, analytics, dispatcher. If the provider at position two
    // throws, the loader from position one is discarded and the last four providers are never
    // called.
    return newInstance(loadAllAccountsDetailsUseCaseProvider.get(), loadLastLoggedInAccountUseCaseProvider.get(), previousLoggedInAccountUseCaseProvider.get(), appPreferencesProvider.get(), userSessionAnalyticsProvider.get(), dispatcherProvider.get());
  }

  public static TrackAccountSwitchUseCase_Factory create(
      javax.inject.Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      javax.inject.Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider,
      javax.inject.Provider<FindPreviousLoggedInAccountUseCase> previousLoggedInAccountUseCaseProvider,
      javax.inject.Provider<AppPreferences> appPreferencesProvider,
      javax.inject.Provider<UserSessionAnalytics> userSessionAnalyticsProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    // Bridges the javax.inject providers to Dagger's Provider with Providers.asDaggerProvider,
    // position for position.
    return new TrackAccountSwitchUseCase_Factory(Providers.asDaggerProvider(loadAllAccountsDetailsUseCaseProvider), Providers.asDaggerProvider(loadLastLoggedInAccountUseCaseProvider), Providers.asDaggerProvider(previousLoggedInAccountUseCaseProvider), Providers.asDaggerProvider(appPreferencesProvider), Providers.asDaggerProvider(userSessionAnalyticsProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static TrackAccountSwitchUseCase_Factory create(
      Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider,
      Provider<FindPreviousLoggedInAccountUseCase> previousLoggedInAccountUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserSessionAnalytics> userSessionAnalyticsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // Takes Dagger providers unchanged.
    return new TrackAccountSwitchUseCase_Factory(loadAllAccountsDetailsUseCaseProvider, loadLastLoggedInAccountUseCaseProvider, previousLoggedInAccountUseCaseProvider, appPreferencesProvider, userSessionAnalyticsProvider, dispatcherProvider);
  }

  public static TrackAccountSwitchUseCase newInstance(
      LoadAllAccountsDetailsUseCase loadAllAccountsDetailsUseCase,
      LoadLastLoggedInAccountUseCase loadLastLoggedInAccountUseCase,
      FindPreviousLoggedInAccountUseCase previousLoggedInAccountUseCase,
      AppPreferences appPreferences, UserSessionAnalytics userSessionAnalytics,
      CoroutineDispatcher dispatcher) {
    // Holds the single constructor call; get() routes through it, and callers with concrete
    // dependencies can use it without any provider.
    return new TrackAccountSwitchUseCase(loadAllAccountsDetailsUseCase, loadLastLoggedInAccountUseCase, previousLoggedInAccountUseCase, appPreferences, userSessionAnalytics, dispatcher);
  }
}
