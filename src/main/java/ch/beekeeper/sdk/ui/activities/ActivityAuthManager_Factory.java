/*
 * Builds ActivityAuthManager for assisted injection: the activity and listener come in at call
 * time, and eight dependencies come from providers held as fields. It does not implement Factory,
 * since its get() needs arguments; ActivityAuthManagerFactory_Impl calls it. newInstance holds the
 * constructor call, and get() resolves the providers and then delegates to it. The create
 * overloads only adapt provider types.
 */
package ch.beekeeper.sdk.ui.activities;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountsDetailsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadLastLoggedInAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadUserSessionUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LogOutAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.SwitchAccountUseCase;
import ch.beekeeper.sdk.ui.utils.intent.NotAuthenticatedIntentHandler;

import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds ActivityAuthManager with the activity and listener given at call time and every other
 * dependency from its provider, resolved anew on each get().
 */
public final class ActivityAuthManager_Factory {
  /**
   * The eight provider fields follow the constructor's parameter order. A new dependency of
   * ActivityAuthManager needs a field, a constructor parameter, a parameter in both create
   * overloads, and an argument in get() and newInstance.
   */
  private final Provider<UserSession> userSessionProvider;

  private final Provider<NotAuthenticatedIntentHandler> notAuthenticatedIntentHandlerProvider;

  private final Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider;

  private final Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider;

  private final Provider<SwitchAccountUseCase> switchAccountUseCaseProvider;

  private final Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider;

  private final Provider<LoadUserSessionUseCase> loadUserSessionUseCaseProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  /**
   * Nothing is checked for null here; a null provider only fails later, when get() calls it.
   */
  public ActivityAuthManager_Factory(Provider<UserSession> userSessionProvider,
      Provider<NotAuthenticatedIntentHandler> notAuthenticatedIntentHandlerProvider,
      Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider,
      Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      Provider<SwitchAccountUseCase> switchAccountUseCaseProvider,
      Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider,
      Provider<LoadUserSessionUseCase> loadUserSessionUseCaseProvider,
      Provider<ConnectivityService> connectivityServiceProvider) {
    this.userSessionProvider = userSessionProvider;
    this.notAuthenticatedIntentHandlerProvider = notAuthenticatedIntentHandlerProvider;
    this.logOutAccountUseCaseProvider = logOutAccountUseCaseProvider;
    this.loadAllAccountsDetailsUseCaseProvider = loadAllAccountsDetailsUseCaseProvider;
    this.switchAccountUseCaseProvider = switchAccountUseCaseProvider;
    this.loadLastLoggedInAccountUseCaseProvider = loadLastLoggedInAccountUseCaseProvider;
    this.loadUserSessionUseCaseProvider = loadUserSessionUseCaseProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
  }

  /**
   * The activity and listener are used as given and not stored, so the factory keeps no reference
   * to any screen after building.
   */
  public ActivityAuthManager get(Activity activity, ActivityAuthManager.EventListener eventListener) {
    // Arguments go to newInstance by position: activity and listener first, then the eight
    // resolved dependencies in field order. Java evaluates them left to right, so the user session
    // is resolved first and the connectivity service last.
    return newInstance(activity, eventListener, userSessionProvider.get(), notAuthenticatedIntentHandlerProvider.get(), logOutAccountUseCaseProvider.get(), loadAllAccountsDetailsUseCaseProvider.get(), switchAccountUseCaseProvider.get(), loadLastLoggedInAccountUseCaseProvider.get(), loadUserSessionUseCaseProvider.get(), connectivityServiceProvider.get());
  }

  /**
   * Each call returns a new factory; the factory holds no state beyond its eight providers.
   */
  public static ActivityAuthManager_Factory create(
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<NotAuthenticatedIntentHandler> notAuthenticatedIntentHandlerProvider,
      javax.inject.Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider,
      javax.inject.Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      javax.inject.Provider<SwitchAccountUseCase> switchAccountUseCaseProvider,
      javax.inject.Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider,
      javax.inject.Provider<LoadUserSessionUseCase> loadUserSessionUseCaseProvider,
      javax.inject.Provider<ConnectivityService> connectivityServiceProvider) {
    // Each javax.inject provider is wrapped into Dagger's Provider one by one, in constructor
    // order. The eight types all differ, so a mix-up would not compile.
    return new ActivityAuthManager_Factory(Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(notAuthenticatedIntentHandlerProvider), Providers.asDaggerProvider(logOutAccountUseCaseProvider), Providers.asDaggerProvider(loadAllAccountsDetailsUseCaseProvider), Providers.asDaggerProvider(switchAccountUseCaseProvider), Providers.asDaggerProvider(loadLastLoggedInAccountUseCaseProvider), Providers.asDaggerProvider(loadUserSessionUseCaseProvider), Providers.asDaggerProvider(connectivityServiceProvider));
  }

  /**
   * Takes Dagger providers as they are, so no wrapping happens here.
   */
  public static ActivityAuthManager_Factory create(Provider<UserSession> userSessionProvider,
      Provider<NotAuthenticatedIntentHandler> notAuthenticatedIntentHandlerProvider,
      Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider,
      Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      Provider<SwitchAccountUseCase> switchAccountUseCaseProvider,
      Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider,
      Provider<LoadUserSessionUseCase> loadUserSessionUseCaseProvider,
      Provider<ConnectivityService> connectivityServiceProvider) {
    return new ActivityAuthManager_Factory(userSessionProvider, notAuthenticatedIntentHandlerProvider, logOutAccountUseCaseProvider, loadAllAccountsDetailsUseCaseProvider, switchAccountUseCaseProvider, loadLastLoggedInAccountUseCaseProvider, loadUserSessionUseCaseProvider, connectivityServiceProvider);
  }

  /**
   * All ten values go straight to the constructor in its parameter order, and nothing here checks
   * them for null.
   */
  public static ActivityAuthManager newInstance(Activity activity,
      ActivityAuthManager.EventListener eventListener, UserSession userSession,
      NotAuthenticatedIntentHandler notAuthenticatedIntentHandler,
      LogOutAccountUseCase logOutAccountUseCase,
      LoadAllAccountsDetailsUseCase loadAllAccountsDetailsUseCase,
      SwitchAccountUseCase switchAccountUseCase,
      LoadLastLoggedInAccountUseCase loadLastLoggedInAccountUseCase,
      LoadUserSessionUseCase loadUserSessionUseCase, ConnectivityService connectivityService) {
    return new ActivityAuthManager(activity, eventListener, userSession, notAuthenticatedIntentHandler, logOutAccountUseCase, loadAllAccountsDetailsUseCase, switchAccountUseCase, loadLastLoggedInAccountUseCase, loadUserSessionUseCase, connectivityService);
  }
}
