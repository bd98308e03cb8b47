/*
 * Builds an AccountViewModel from eleven dependencies for Dagger. The factory keeps one provider
 * per constructor argument. get() asks each provider once, in constructor order, and passes the
 * results to newInstance, which calls the AccountViewModel constructor. Because the providers are
 * queried on every get(), each call yields a new view model built from whatever they return at
 * that moment; the factory itself holds no view model.
 */
package ch.beekeeper.sdk.ui.domains.account;

import android.app.Application;

import ch.beekeeper.sdk.core.analytics.domains.AccountViewAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.ui.authentication.usecases.DeleteAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountsDetailsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.SwitchAccountUseCase;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase;
import ch.beekeeper.sdk.ui.pushnotifications.usecases.GetUsersWithNotificationsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Field order matches the AccountViewModel constructor's parameter order, and the constructor,
 * get(), both create methods and newInstance all follow it. Adding or removing a dependency means
 * changing every one of them together.
 */
public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider;

  private final Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<SwitchAccountUseCase> switchAccountUseCaseProvider;

  private final Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<GetUsersWithNotificationsUseCase> getUsersWithNotificationsUseCaseProvider;

  private final Provider<AccountViewAnalytics> accountViewAnalyticsProvider;

  private final Provider<UserSessionAnalytics> userSessionAnalyticsProvider;

  private final Provider<UserSession> userSessionProvider;

  /**
   * Keeps the providers unresolved: no use case, session, preference or analytics object is
   * requested until get() runs.
   */
  public AccountViewModel_Factory(Provider<Application> applicationProvider,
      Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SwitchAccountUseCase> switchAccountUseCaseProvider,
      Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<GetUsersWithNotificationsUseCase> getUsersWithNotificationsUseCaseProvider,
      Provider<AccountViewAnalytics> accountViewAnalyticsProvider,
      Provider<UserSessionAnalytics> userSessionAnalyticsProvider,
      Provider<UserSession> userSessionProvider) {
    this.applicationProvider = applicationProvider;
    this.loadAllAccountsDetailsUseCaseProvider = loadAllAccountsDetailsUseCaseProvider;
    this.getCurrentUserUseCaseProvider = getCurrentUserUseCaseProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.switchAccountUseCaseProvider = switchAccountUseCaseProvider;
    this.deleteAccountUseCaseProvider = deleteAccountUseCaseProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.getUsersWithNotificationsUseCaseProvider = getUsersWithNotificationsUseCaseProvider;
    this.accountViewAnalyticsProvider = accountViewAnalyticsProvider;
    this.userSessionAnalyticsProvider = userSessionAnalyticsProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public AccountViewModel get() {
    // The providers are called left to right in argument order, so if one throws, the later ones
    // are never asked. For example, a failure in getCurrentUserUseCaseProvider, the third, leaves
    // userPreferencesProvider and the seven after it untouched, and no view model is built.
    return newInstance(applicationProvider.get(), loadAllAccountsDetailsUseCaseProvider.get(), getCurrentUserUseCaseProvider.get(), userPreferencesProvider.get(), switchAccountUseCaseProvider.get(), deleteAccountUseCaseProvider.get(), connectivityServiceProvider.get(), getUsersWithNotificationsUseCaseProvider.get(), accountViewAnalyticsProvider.get(), userSessionAnalyticsProvider.get(), userSessionProvider.get());
  }

  /**
   * Accepts javax.inject providers and wraps each of the eleven with Providers.asDaggerProvider,
   * so the constructor only ever receives Dagger Provider instances.
   */
  public static AccountViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      javax.inject.Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      javax.inject.Provider<UserPreferences> userPreferencesProvider,
      javax.inject.Provider<SwitchAccountUseCase> switchAccountUseCaseProvider,
      javax.inject.Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider,
      javax.inject.Provider<ConnectivityService> connectivityServiceProvider,
      javax.inject.Provider<GetUsersWithNotificationsUseCase> getUsersWithNotificationsUseCaseProvider,
      javax.inject.Provider<AccountViewAnalytics> accountViewAnalyticsProvider,
      javax.inject.Provider<UserSessionAnalytics> userSessionAnalyticsProvider,
      javax.inject.Provider<UserSession> userSessionProvider) {
    return new AccountViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(loadAllAccountsDetailsUseCaseProvider), Providers.asDaggerProvider(getCurrentUserUseCaseProvider), Providers.asDaggerProvider(userPreferencesProvider), Providers.asDaggerProvider(switchAccountUseCaseProvider), Providers.asDaggerProvider(deleteAccountUseCaseProvider), Providers.asDaggerProvider(connectivityServiceProvider), Providers.asDaggerProvider(getUsersWithNotificationsUseCaseProvider), Providers.asDaggerProvider(accountViewAnalyticsProvider), Providers.asDaggerProvider(userSessionAnalyticsProvider), Providers.asDaggerProvider(userSessionProvider));
  }

  /**
   * Takes Dagger providers as they are, with no wrapping; otherwise it behaves the same as the
   * javax.inject overload.
   */
  public static AccountViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SwitchAccountUseCase> switchAccountUseCaseProvider,
      Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<GetUsersWithNotificationsUseCase> getUsersWithNotificationsUseCaseProvider,
      Provider<AccountViewAnalytics> accountViewAnalyticsProvider,
      Provider<UserSessionAnalytics> userSessionAnalyticsProvider,
      Provider<UserSession> userSessionProvider) {
    return new AccountViewModel_Factory(applicationProvider, loadAllAccountsDetailsUseCaseProvider, getCurrentUserUseCaseProvider, userPreferencesProvider, switchAccountUseCaseProvider, deleteAccountUseCaseProvider, connectivityServiceProvider, getUsersWithNotificationsUseCaseProvider, accountViewAnalyticsProvider, userSessionAnalyticsProvider, userSessionProvider);
  }

  /**
   * Builds the view model from already resolved values, without any provider, for callers that
   * hold the dependencies directly. Unlike the UIModule provide methods, it applies no
   * Preconditions check, so any null argument reaches the AccountViewModel constructor unchanged.
   */
  public static AccountViewModel newInstance(Application application,
      LoadAllAccountsDetailsUseCase loadAllAccountsDetailsUseCase,
      GetCurrentUserUseCase getCurrentUserUseCase, UserPreferences userPreferences,
      SwitchAccountUseCase switchAccountUseCase, DeleteAccountUseCase deleteAccountUseCase,
      ConnectivityService connectivityService,
      GetUsersWithNotificationsUseCase getUsersWithNotificationsUseCase,
      AccountViewAnalytics accountViewAnalytics, UserSessionAnalytics userSessionAnalytics,
      UserSession userSession) {
    // Every parameter here has a distinct type, so passing the arguments in the wrong order fails
    // to compile rather than silently sending a value to the wrong parameter.
    return new AccountViewModel(application, loadAllAccountsDetailsUseCase, getCurrentUserUseCase, userPreferences, switchAccountUseCase, deleteAccountUseCase, connectivityService, getUsersWithNotificationsUseCase, accountViewAnalytics, userSessionAnalytics, userSession);
  }
}
