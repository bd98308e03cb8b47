/*
 * Supplies twenty dependencies to an AuthenticatorActivity, implementing Dagger's MembersInjector.
 * Either create overload builds the injector, and the javax.inject one first wraps each provider
 * with Providers.asDaggerProvider; the constructor keeps all twenty providers in fields.
 * injectMembers then calls get once on each provider and hands the value to a static setter.
 * Colors, analytics and the view-model factory go through Activity_MembersInjector's setters, and
 * the other seventeen go through this class's own inject methods, which assign the activity's
 * fields directly. Those static setters can also be called one at a time without building an
 * injector.
 */
package ch.beekeeper.sdk.ui.authentication;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType;
import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.domains.config.usecases.FetchPublicTenantConfigUseCase;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.ui.activities.ActivityAuthManagerFactory;
import ch.beekeeper.sdk.ui.activities.Activity_MembersInjector;
import ch.beekeeper.sdk.ui.authentication.usecases.CanAllowSkippingSSOLoginUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.DeleteAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadLastLoggedInAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadUserSessionUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.StoreAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.SwitchAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackMultiLoginAccountAddedUseCase;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.utils.AppStateHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds no state besides the providers, so one injector can serve any number of activities, and
 * each injectMembers call works only on the instance passed in.
 */
public final class AuthenticatorActivity_MembersInjector implements MembersInjector<AuthenticatorActivity> {
  /**
   * The first three providers feed setters in Activity_MembersInjector rather than in this class,
   * because injectMembers routes colors, analytics and the view-model factory through that
   * injector.
   */
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Typed as androidx.lifecycle's nested ViewModelProvider.Factory, the interface that creates
   * ViewModel instances; which implementation arrives depends only on what this provider returns.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<BeekeeperConfig> beekeeperConfigProvider;

  /**
   * Like every provider field here it is final and set once in the constructor, so changing a
   * dependency means building a new injector.
   */
  private final Provider<UserSession> userSessionProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<AppStateHelper> appStateProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  /**
   * Each use-case provider from here down backs one setter whose name is inject followed by the
   * field name without Provider.
   */
  private final Provider<StoreAccountUseCase> storeAccountUseCaseProvider;

  private final Provider<LoadUserSessionUseCase> loadUserSessionUseCaseProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  private final Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider;

  private final Provider<TrackMultiLoginAccountAddedUseCase> trackMultiLoginAccountAddedUseCaseProvider;

  private final Provider<SwitchAccountUseCase> switchAccountUseCaseProvider;

  private final Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider;

  private final Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider;

  private final Provider<CanAllowSkippingSSOLoginUseCase> canAllowSkippingSSOLoginUseCaseProvider;

  private final Provider<PerformanceTrackingServiceType> performanceTrackingProvider;

  private final Provider<FetchPublicTenantConfigUseCase> fetchPublicTenantConfigUseCaseProvider;

  /**
   * The CoroutineDispatcher type does not fix which dispatcher arrives; only this provider decides
   * what lands in the activity's ioDispatcher field.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Stores the providers without calling get on any of them, so nothing is created until
   * injectMembers runs. Both create overloads pass all twenty arguments by position, so adding or
   * reordering a dependency means changing the constructor, both overloads and injectMembers
   * together.
   */
  public AuthenticatorActivity_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider, Provider<UserSession> userSessionProvider,
      Provider<UserPreferences> preferencesProvider, Provider<AppStateHelper> appStateProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<StoreAccountUseCase> storeAccountUseCaseProvider,
      Provider<LoadUserSessionUseCase> loadUserSessionUseCaseProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider,
      Provider<TrackMultiLoginAccountAddedUseCase> trackMultiLoginAccountAddedUseCaseProvider,
      Provider<SwitchAccountUseCase> switchAccountUseCaseProvider,
      Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider,
      Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider,
      Provider<CanAllowSkippingSSOLoginUseCase> canAllowSkippingSSOLoginUseCaseProvider,
      Provider<PerformanceTrackingServiceType> performanceTrackingProvider,
      Provider<FetchPublicTenantConfigUseCase> fetchPublicTenantConfigUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.colorsProvider = colorsProvider;
    this.analyticsProvider = analyticsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.beekeeperConfigProvider = beekeeperConfigProvider;
    this.userSessionProvider = userSessionProvider;
    this.preferencesProvider = preferencesProvider;
    this.appStateProvider = appStateProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.storeAccountUseCaseProvider = storeAccountUseCaseProvider;
    this.loadUserSessionUseCaseProvider = loadUserSessionUseCaseProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
    this.loadLastLoggedInAccountUseCaseProvider = loadLastLoggedInAccountUseCaseProvider;
    this.trackMultiLoginAccountAddedUseCaseProvider = trackMultiLoginAccountAddedUseCaseProvider;
    this.switchAccountUseCaseProvider = switchAccountUseCaseProvider;
    this.deleteAccountUseCaseProvider = deleteAccountUseCaseProvider;
    this.activityAuthManagerFactoryProvider = activityAuthManagerFactoryProvider;
    this.canAllowSkippingSSOLoginUseCaseProvider = canAllowSkippingSSOLoginUseCaseProvider;
    this.performanceTrackingProvider = performanceTrackingProvider;
    this.fetchPublicTenantConfigUseCaseProvider = fetchPublicTenantConfigUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Passes the providers straight to the constructor in the same order, with no wrapping or
   * checking, so a null provider shows up only when injectMembers calls get on it.
   */
  public static MembersInjector<AuthenticatorActivity> create(
      Provider<BeekeeperColors> colorsProvider, Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider, Provider<UserSession> userSessionProvider,
      Provider<UserPreferences> preferencesProvider, Provider<AppStateHelper> appStateProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<StoreAccountUseCase> storeAccountUseCaseProvider,
      Provider<LoadUserSessionUseCase> loadUserSessionUseCaseProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider,
      Provider<TrackMultiLoginAccountAddedUseCase> trackMultiLoginAccountAddedUseCaseProvider,
      Provider<SwitchAccountUseCase> switchAccountUseCaseProvider,
      Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider,
      Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider,
      Provider<CanAllowSkippingSSOLoginUseCase> canAllowSkippingSSOLoginUseCaseProvider,
      Provider<PerformanceTrackingServiceType> performanceTrackingProvider,
      Provider<FetchPublicTenantConfigUseCase> fetchPublicTenantConfigUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AuthenticatorActivity_MembersInjector(colorsProvider, analyticsProvider, viewModelFactoryProvider, beekeeperConfigProvider, userSessionProvider, preferencesProvider, appStateProvider, connectivityServiceProvider, storeAccountUseCaseProvider, loadUserSessionUseCaseProvider, accountRealmTransactionHandlerProvider, loadLastLoggedInAccountUseCaseProvider, trackMultiLoginAccountAddedUseCaseProvider, switchAccountUseCaseProvider, deleteAccountUseCaseProvider, activityAuthManagerFactoryProvider, canAllowSkippingSSOLoginUseCaseProvider, performanceTrackingProvider, fetchPublicTenantConfigUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider before it reaches the
   * constructor, so the stored fields have the same Provider type whichever overload built the
   * injector. The wrapper's get is what injectMembers later calls.
   */
  public static MembersInjector<AuthenticatorActivity> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<Analytics> analyticsProvider,
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<BeekeeperConfig> beekeeperConfigProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<AppStateHelper> appStateProvider,
      javax.inject.Provider<ConnectivityService> connectivityServiceProvider,
      javax.inject.Provider<StoreAccountUseCase> storeAccountUseCaseProvider,
      javax.inject.Provider<LoadUserSessionUseCase> loadUserSessionUseCaseProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider,
      javax.inject.Provider<TrackMultiLoginAccountAddedUseCase> trackMultiLoginAccountAddedUseCaseProvider,
      javax.inject.Provider<SwitchAccountUseCase> switchAccountUseCaseProvider,
      javax.inject.Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider,
      javax.inject.Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider,
      javax.inject.Provider<CanAllowSkippingSSOLoginUseCase> canAllowSkippingSSOLoginUseCaseProvider,
      javax.inject.Provider<PerformanceTrackingServiceType> performanceTrackingProvider,
      javax.inject.Provider<FetchPublicTenantConfigUseCase> fetchPublicTenantConfigUseCaseProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AuthenticatorActivity_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(analyticsProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(beekeeperConfigProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(appStateProvider), Providers.asDaggerProvider(connectivityServiceProvider), Providers.asDaggerProvider(storeAccountUseCaseProvider), Providers.asDaggerProvider(loadUserSessionUseCaseProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(loadLastLoggedInAccountUseCaseProvider), Providers.asDaggerProvider(trackMultiLoginAccountAddedUseCaseProvider), Providers.asDaggerProvider(switchAccountUseCaseProvider), Providers.asDaggerProvider(deleteAccountUseCaseProvider), Providers.asDaggerProvider(activityAuthManagerFactoryProvider), Providers.asDaggerProvider(canAllowSkippingSSOLoginUseCaseProvider), Providers.asDaggerProvider(performanceTrackingProvider), Providers.asDaggerProvider(fetchPublicTenantConfigUseCaseProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  /**
   * Calls get once per provider per call, in the order below. Injecting the same activity twice
   * calls every provider again, so whether it gets new objects or the same ones depends on each
   * provider. If a get throws, the fields assigned before it stay set and the later ones keep
   * their old values.
   */
  @Override
  public void injectMembers(AuthenticatorActivity instance) {
    // These three values go through Activity_MembersInjector's static setters, so the assignments
    // are defined there, not in this class.
    Activity_MembersInjector.injectColors(instance, colorsProvider.get());
    Activity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    Activity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // From here each value goes to one of this class's own setters, and each of those writes a
    // single field of the activity.
    injectBeekeeperConfig(instance, beekeeperConfigProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectAppState(instance, appStateProvider.get());
    injectConnectivityService(instance, connectivityServiceProvider.get());
    injectStoreAccountUseCase(instance, storeAccountUseCaseProvider.get());
    injectLoadUserSessionUseCase(instance, loadUserSessionUseCaseProvider.get());
    injectAccountRealmTransactionHandler(instance, accountRealmTransactionHandlerProvider.get());
    injectLoadLastLoggedInAccountUseCase(instance, loadLastLoggedInAccountUseCaseProvider.get());
    injectTrackMultiLoginAccountAddedUseCase(instance, trackMultiLoginAccountAddedUseCaseProvider.get());
    injectSwitchAccountUseCase(instance, switchAccountUseCaseProvider.get());
    injectDeleteAccountUseCase(instance, deleteAccountUseCaseProvider.get());
    injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
    injectCanAllowSkippingSSOLoginUseCase(instance, canAllowSkippingSSOLoginUseCaseProvider.get());
    injectPerformanceTracking(instance, performanceTrackingProvider.get());
    injectFetchPublicTenantConfigUseCase(instance, fetchPublicTenantConfigUseCaseProvider.get());
    // The dispatcher comes last, so once injectMembers returns, all twenty dependencies have been
    // assigned.
    injectIoDispatcher(instance, ioDispatcherProvider.get());
  }

  /**
   * Writes the field directly, which compiles only while the field is reachable from this package.
   * A null argument is stored as is, and the same holds for each setter below.
   */
  public static void injectBeekeeperConfig(AuthenticatorActivity instance,
      BeekeeperConfig beekeeperConfig) {
    instance.beekeeperConfig = beekeeperConfig;
  }

  /**
   * Public and static, so a test or other code can set only the user session on an activity
   * without building the whole injector.
   */
  public static void injectUserSession(AuthenticatorActivity instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  /**
   * Calling this after injectMembers replaces the value the provider supplied with the object
   * passed here.
   */
  public static void injectPreferences(AuthenticatorActivity instance,
      UserPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAppState(AuthenticatorActivity instance, AppStateHelper appState) {
    instance.appState = appState;
  }

  public static void injectConnectivityService(AuthenticatorActivity instance,
      ConnectivityService connectivityService) {
    // Only stores the reference; no setter in this class reads or calls the object it is given.
    instance.connectivityService = connectivityService;
  }

  public static void injectStoreAccountUseCase(AuthenticatorActivity instance,
      StoreAccountUseCase storeAccountUseCase) {
    instance.storeAccountUseCase = storeAccountUseCase;
  }

  public static void injectLoadUserSessionUseCase(AuthenticatorActivity instance,
      LoadUserSessionUseCase loadUserSessionUseCase) {
    instance.loadUserSessionUseCase = loadUserSessionUseCase;
  }

  public static void injectAccountRealmTransactionHandler(AuthenticatorActivity instance,
      AccountRealmTransactionHandler accountRealmTransactionHandler) {
    // Stores the handler unchanged; this class never calls a method on the values it injects, so
    // none of their own work runs during injection.
    instance.accountRealmTransactionHandler = accountRealmTransactionHandler;
  }

  public static void injectLoadLastLoggedInAccountUseCase(AuthenticatorActivity instance,
      LoadLastLoggedInAccountUseCase loadLastLoggedInAccountUseCase) {
    // Receives the object from the single get that injectMembers makes on its provider for this
    // injection.
    instance.loadLastLoggedInAccountUseCase = loadLastLoggedInAccountUseCase;
  }

  public static void injectTrackMultiLoginAccountAddedUseCase(AuthenticatorActivity instance,
      TrackMultiLoginAccountAddedUseCase trackMultiLoginAccountAddedUseCase) {
    instance.trackMultiLoginAccountAddedUseCase = trackMultiLoginAccountAddedUseCase;
  }

  public static void injectSwitchAccountUseCase(AuthenticatorActivity instance,
      SwitchAccountUseCase switchAccountUseCase) {
    instance.switchAccountUseCase = switchAccountUseCase;
  }

  public static void injectDeleteAccountUseCase(AuthenticatorActivity instance,
      DeleteAccountUseCase deleteAccountUseCase) {
    instance.deleteAccountUseCase = deleteAccountUseCase;
  }

  public static void injectActivityAuthManagerFactory(AuthenticatorActivity instance,
      ActivityAuthManagerFactory activityAuthManagerFactory) {
    instance.activityAuthManagerFactory = activityAuthManagerFactory;
  }

  public static void injectCanAllowSkippingSSOLoginUseCase(AuthenticatorActivity instance,
      CanAllowSkippingSSOLoginUseCase canAllowSkippingSSOLoginUseCase) {
    // Only stores the use case; this injector decides nothing about SSO login itself.
    instance.canAllowSkippingSSOLoginUseCase = canAllowSkippingSSOLoginUseCase;
  }

  public static void injectPerformanceTracking(AuthenticatorActivity instance,
      PerformanceTrackingServiceType performanceTracking) {
    // The field's type is PerformanceTrackingServiceType, so any implementation the provider
    // returns can be assigned here.
    instance.performanceTracking = performanceTracking;
  }

  public static void injectFetchPublicTenantConfigUseCase(AuthenticatorActivity instance,
      FetchPublicTenantConfigUseCase fetchPublicTenantConfigUseCase) {
    instance.fetchPublicTenantConfigUseCase = fetchPublicTenantConfigUseCase;
  }

  public static void injectIoDispatcher(AuthenticatorActivity instance,
      CoroutineDispatcher ioDispatcher) {
    // A caller using the static setters one at a time must call each one it needs, because none of
    // them sets any field besides its own.
    instance.ioDispatcher = ioDispatcher;
  }
}
