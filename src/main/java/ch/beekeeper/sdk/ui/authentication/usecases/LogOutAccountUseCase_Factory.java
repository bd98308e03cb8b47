/*
 * Builds LogOutAccountUseCase objects for Dagger from eleven collaborators held as Providers,
 * including analytics, preferences, account deletion, clean-up, account switching, an auth
 * service, the UserSession and a CoroutineDispatcher. The constructor or either create overload
 * stores the providers without resolving them. get() resolves each provider in declaration order
 * and passes the values to newInstance, which calls the use case constructor in that same order.
 * Each get() yields a new use case, and the providers are the only state the factory keeps.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import ch.beekeeper.clients.shared.sdk.components.offline.usecase.AccountResetServicesUseCaseType;
import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.domains.auth.AuthServiceProvider;
import ch.beekeeper.sdk.core.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A final Factory whose final fields fix its providers at construction; get() is the only method
 * that reads them.
 */
public final class LogOutAccountUseCase_Factory implements Factory<LogOutAccountUseCase> {
  private final Provider<UserSessionAnalytics> userSessionAnalyticsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<DeleteCurrentAccountUseCase> deleteCurrentAccountUseCaseProvider;

  private final Provider<AccountExitCleanUpUseCase> accountExitCleanUpUseCaseProvider;

  /**
   * Stored under a name without the type's Load prefix; newInstance passes the resolved value to
   * the use case's lastLoggedInAccountUseCase parameter.
   */
  private final Provider<LoadLastLoggedInAccountUseCase> lastLoggedInAccountUseCaseProvider;

  private final Provider<SwitchAccountUseCase> switchAccountUseCaseProvider;

  private final Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider;

  /**
   * Declared with the AccountResetServicesUseCaseType type rather than a concrete class, so the
   * use case receives whatever value this provider returns for that type.
   */
  private final Provider<AccountResetServicesUseCaseType> accountResetServicesUseCaseProvider;

  /**
   * The name authServiceProvider refers to a Provider of AuthServiceProvider; the resolved
   * AuthServiceProvider value is what newInstance receives as authService.
   */
  private final Provider<AuthServiceProvider> authServiceProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Providers are matched by position with the use case constructor. None is null-checked here, so
   * a null one surfaces only later, as a NullPointerException inside get().
   */
  public LogOutAccountUseCase_Factory(Provider<UserSessionAnalytics> userSessionAnalyticsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DeleteCurrentAccountUseCase> deleteCurrentAccountUseCaseProvider,
      Provider<AccountExitCleanUpUseCase> accountExitCleanUpUseCaseProvider,
      Provider<LoadLastLoggedInAccountUseCase> lastLoggedInAccountUseCaseProvider,
      Provider<SwitchAccountUseCase> switchAccountUseCaseProvider,
      Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      Provider<AccountResetServicesUseCaseType> accountResetServicesUseCaseProvider,
      Provider<AuthServiceProvider> authServiceProvider, Provider<UserSession> userSessionProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // Only references are copied; no provider is called while the factory is constructed.
    this.userSessionAnalyticsProvider = userSessionAnalyticsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.deleteCurrentAccountUseCaseProvider = deleteCurrentAccountUseCaseProvider;
    this.accountExitCleanUpUseCaseProvider = accountExitCleanUpUseCaseProvider;
    this.lastLoggedInAccountUseCaseProvider = lastLoggedInAccountUseCaseProvider;
    this.switchAccountUseCaseProvider = switchAccountUseCaseProvider;
    this.loadAllAccountsDetailsUseCaseProvider = loadAllAccountsDetailsUseCaseProvider;
    this.accountResetServicesUseCaseProvider = accountResetServicesUseCaseProvider;
    this.authServiceProvider = authServiceProvider;
    this.userSessionProvider = userSessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LogOutAccountUseCase get() {
    // Arguments are evaluated left to right, so the providers are asked in declaration order. An
    // exception from any of them stops the sequence before the remaining providers run and before
    // the use case is constructed.
    return newInstance(userSessionAnalyticsProvider.get(), appPreferencesProvider.get(), deleteCurrentAccountUseCaseProvider.get(), accountExitCleanUpUseCaseProvider.get(), lastLoggedInAccountUseCaseProvider.get(), switchAccountUseCaseProvider.get(), loadAllAccountsDetailsUseCaseProvider.get(), accountResetServicesUseCaseProvider.get(), authServiceProvider.get(), userSessionProvider.get(), dispatcherProvider.get());
  }

  /**
   * Takes javax.inject providers and converts each one with Providers.asDaggerProvider, keeping
   * the parameter order when calling the constructor.
   */
  public static LogOutAccountUseCase_Factory create(
      javax.inject.Provider<UserSessionAnalytics> userSessionAnalyticsProvider,
      javax.inject.Provider<AppPreferences> appPreferencesProvider,
      javax.inject.Provider<DeleteCurrentAccountUseCase> deleteCurrentAccountUseCaseProvider,
      javax.inject.Provider<AccountExitCleanUpUseCase> accountExitCleanUpUseCaseProvider,
      javax.inject.Provider<LoadLastLoggedInAccountUseCase> lastLoggedInAccountUseCaseProvider,
      javax.inject.Provider<SwitchAccountUseCase> switchAccountUseCaseProvider,
      javax.inject.Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      javax.inject.Provider<AccountResetServicesUseCaseType> accountResetServicesUseCaseProvider,
      javax.inject.Provider<AuthServiceProvider> authServiceProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new LogOutAccountUseCase_Factory(Providers.asDaggerProvider(userSessionAnalyticsProvider), Providers.asDaggerProvider(appPreferencesProvider), Providers.asDaggerProvider(deleteCurrentAccountUseCaseProvider), Providers.asDaggerProvider(accountExitCleanUpUseCaseProvider), Providers.asDaggerProvider(lastLoggedInAccountUseCaseProvider), Providers.asDaggerProvider(switchAccountUseCaseProvider), Providers.asDaggerProvider(loadAllAccountsDetailsUseCaseProvider), Providers.asDaggerProvider(accountResetServicesUseCaseProvider), Providers.asDaggerProvider(authServiceProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  /**
   * Overload for providers that are already dagger.internal.Provider instances; they are passed
   * through unchanged.
   */
  public static LogOutAccountUseCase_Factory create(
      Provider<UserSessionAnalytics> userSessionAnalyticsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DeleteCurrentAccountUseCase> deleteCurrentAccountUseCaseProvider,
      Provider<AccountExitCleanUpUseCase> accountExitCleanUpUseCaseProvider,
      Provider<LoadLastLoggedInAccountUseCase> lastLoggedInAccountUseCaseProvider,
      Provider<SwitchAccountUseCase> switchAccountUseCaseProvider,
      Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      Provider<AccountResetServicesUseCaseType> accountResetServicesUseCaseProvider,
      Provider<AuthServiceProvider> authServiceProvider, Provider<UserSession> userSessionProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new LogOutAccountUseCase_Factory(userSessionAnalyticsProvider, appPreferencesProvider, deleteCurrentAccountUseCaseProvider, accountExitCleanUpUseCaseProvider, lastLoggedInAccountUseCaseProvider, switchAccountUseCaseProvider, loadAllAccountsDetailsUseCaseProvider, accountResetServicesUseCaseProvider, authServiceProvider, userSessionProvider, dispatcherProvider);
  }

  /**
   * Constructs the use case directly from resolved values. get() delegates here, so callers that
   * already hold the collaborators get the same construction path.
   */
  public static LogOutAccountUseCase newInstance(UserSessionAnalytics userSessionAnalytics,
      AppPreferences appPreferences, DeleteCurrentAccountUseCase deleteCurrentAccountUseCase,
      AccountExitCleanUpUseCase accountExitCleanUpUseCase,
      LoadLastLoggedInAccountUseCase lastLoggedInAccountUseCase,
      SwitchAccountUseCase switchAccountUseCase,
      LoadAllAccountsDetailsUseCase loadAllAccountsDetailsUseCase,
      AccountResetServicesUseCaseType accountResetServicesUseCase, AuthServiceProvider authService,
      UserSession userSession, CoroutineDispatcher dispatcher) {
    // Values are forwarded in the constructor's positional order; changing the order here without
    // changing the constructor would pass values to the wrong parameters.
    return new LogOutAccountUseCase(userSessionAnalytics, appPreferences, deleteCurrentAccountUseCase, accountExitCleanUpUseCase, lastLoggedInAccountUseCase, switchAccountUseCase, loadAllAccountsDetailsUseCase, accountResetServicesUseCase, authService, userSession, dispatcher);
  }
}
