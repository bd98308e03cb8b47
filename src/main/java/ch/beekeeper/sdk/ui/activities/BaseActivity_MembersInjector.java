/*
 * Fills the dependency fields of a BaseActivity with Dagger's MembersInjector contract, taking
 * sixteen providers and assigning one value from each to the matching field. A caller builds the
 * injector through either create overload, and the constructor stores the providers. Each later
 * call to injectMembers then asks every provider for a value and writes it into the given
 * activity. The first three values are handed to Activity_MembersInjector helpers and the other
 * thirteen go through the public static inject methods declared below. The injector keeps no state
 * besides the provider references, so one instance can inject any number of activities.
 */
package ch.beekeeper.sdk.ui.activities;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.authentication.usecases.GetLoginConfirmationPromptMessageUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LogOutAccountUseCase;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Holds only final provider references set once in the constructor; nothing is resolved until
 * injectMembers runs, so building the injector does not create any of the dependencies.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Each provider field pairs with one field of BaseActivity and is read only in injectMembers;
   * the sixteen fields here match the sixteen constructor parameters one for one.
   */
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<BeekeeperConfig> beekeeperConfigProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ConnectivityService> networkProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider;

  private final Provider<ClientConfigObserver> clientConfigObserverProvider;

  private final Provider<GetLoginConfirmationPromptMessageUseCase> getLoginConfirmationPromptMessageUseCaseProvider;

  private final Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider;

  private final Provider<ToolbarColors> toolbarColorsProvider;

  /**
   * Parameters are positional and every one has a different type, so passing them in the wrong
   * order in either create overload fails to compile rather than wiring a value into the wrong
   * field.
   */
  public BaseActivity_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<ConnectivityService> networkProvider,
      Provider<UserSession> userSessionProvider, Provider<RealmFactory> realmFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider,
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<GetLoginConfirmationPromptMessageUseCase> getLoginConfirmationPromptMessageUseCaseProvider,
      Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider,
      Provider<ToolbarColors> toolbarColorsProvider) {
    // Assignments are plain stores with no null checks; a null provider passed here would only
    // fail later, when injectMembers calls get() on it.
    this.colorsProvider = colorsProvider;
    this.analyticsProvider = analyticsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.beekeeperConfigProvider = beekeeperConfigProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.networkProvider = networkProvider;
    this.userSessionProvider = userSessionProvider;
    this.realmFactoryProvider = realmFactoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.logOutAccountUseCaseProvider = logOutAccountUseCaseProvider;
    this.clientConfigObserverProvider = clientConfigObserverProvider;
    this.getLoginConfirmationPromptMessageUseCaseProvider = getLoginConfirmationPromptMessageUseCaseProvider;
    this.activityAuthManagerFactoryProvider = activityAuthManagerFactoryProvider;
    this.toolbarColorsProvider = toolbarColorsProvider;
  }

  /**
   * Entry point for callers that already hold dagger.internal.Provider instances; it passes them
   * straight to the constructor unchanged.
   */
  public static MembersInjector<BaseActivity> create(Provider<BeekeeperColors> colorsProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<ConnectivityService> networkProvider,
      Provider<UserSession> userSessionProvider, Provider<RealmFactory> realmFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider,
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<GetLoginConfirmationPromptMessageUseCase> getLoginConfirmationPromptMessageUseCaseProvider,
      Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider,
      Provider<ToolbarColors> toolbarColorsProvider) {
    return new BaseActivity_MembersInjector(colorsProvider, analyticsProvider, viewModelFactoryProvider, beekeeperConfigProvider, preferencesProvider, featureFlagsProvider, errorHandlerProvider, networkProvider, userSessionProvider, realmFactoryProvider, schedulerProvider, logOutAccountUseCaseProvider, clientConfigObserverProvider, getLoginConfirmationPromptMessageUseCaseProvider, activityAuthManagerFactoryProvider, toolbarColorsProvider);
  }

  /**
   * Overload for callers holding javax.inject.Provider instances, which the constructor cannot
   * take directly because its parameters use the dagger.internal.Provider type.
   */
  public static MembersInjector<BaseActivity> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<Analytics> analyticsProvider,
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<BeekeeperConfig> beekeeperConfigProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider,
      javax.inject.Provider<ConnectivityService> networkProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider,
      javax.inject.Provider<ClientConfigObserver> clientConfigObserverProvider,
      javax.inject.Provider<GetLoginConfirmationPromptMessageUseCase> getLoginConfirmationPromptMessageUseCaseProvider,
      javax.inject.Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider,
      javax.inject.Provider<ToolbarColors> toolbarColorsProvider) {
    // Each javax provider is wrapped with Providers.asDaggerProvider so both overloads end up with
    // the same constructor and the same stored field types; argument order matches the constructor
    // list exactly.
    return new BaseActivity_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(analyticsProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(beekeeperConfigProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(errorHandlerProvider), Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(logOutAccountUseCaseProvider), Providers.asDaggerProvider(clientConfigObserverProvider), Providers.asDaggerProvider(getLoginConfirmationPromptMessageUseCaseProvider), Providers.asDaggerProvider(activityAuthManagerFactoryProvider), Providers.asDaggerProvider(toolbarColorsProvider));
  }

  /**
   * Calls get() on every provider once per injection, so whether two activities share an instance
   * depends on how each binding is scoped, not on this class. Values are written in the order
   * listed, and nothing here reads a field back, so the order matters only if a provider's get()
   * has side effects.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    // Colors, analytics and the view-model factory are set through Activity_MembersInjector's
    // static helpers instead of local ones, so changes to how those three fields are stored belong
    // to that class.
    Activity_MembersInjector.injectColors(instance, colorsProvider.get());
    Activity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    Activity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // From here on each value goes through a static method of this class that writes the field
    // directly, which requires the BaseActivity field to be reachable from this package.
    injectBeekeeperConfig(instance, beekeeperConfigProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectNetwork(instance, networkProvider.get());
    // The session object is stored as returned by the provider; no check here that a user is
    // logged in, so code reading userSession must handle whatever state the bound UserSession is
    // in.
    injectUserSession(instance, userSessionProvider.get());
    injectRealmFactory(instance, realmFactoryProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectLogOutAccountUseCase(instance, logOutAccountUseCaseProvider.get());
    injectClientConfigObserver(instance, clientConfigObserverProvider.get());
    injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCaseProvider.get());
    injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
    injectToolbarColors(instance, toolbarColorsProvider.get());
  }

  /**
   * Static and public so a single field can be set without building a full injector; it overwrites
   * any earlier value, so calling it after injectMembers replaces what injection stored.
   */
  public static void injectBeekeeperConfig(BaseActivity instance, BeekeeperConfig beekeeperConfig) {
    instance.beekeeperConfig = beekeeperConfig;
  }

  /**
   * Same direct field write as the other helpers; a null argument is stored as null with no check.
   */
  public static void injectPreferences(BaseActivity instance, UserPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectFeatureFlags(BaseActivity instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectErrorHandler(BaseActivity instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectNetwork(BaseActivity instance, ConnectivityService network) {
    instance.network = network;
  }

  public static void injectUserSession(BaseActivity instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectRealmFactory(BaseActivity instance, RealmFactory realmFactory) {
    instance.realmFactory = realmFactory;
  }

  /**
   * The parameter shares its name with the provider field of the injector but is a plain
   * SchedulerProvider value, already resolved by the caller.
   */
  public static void injectSchedulerProvider(BaseActivity instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectLogOutAccountUseCase(BaseActivity instance,
      LogOutAccountUseCase logOutAccountUseCase) {
    instance.logOutAccountUseCase = logOutAccountUseCase;
  }

  public static void injectClientConfigObserver(BaseActivity instance,
      ClientConfigObserver clientConfigObserver) {
    instance.clientConfigObserver = clientConfigObserver;
  }

  /**
   * Stores the use case object itself, not a result from it; when the prompt message is produced
   * is up to BaseActivity code that calls it later.
   */
  public static void injectGetLoginConfirmationPromptMessageUseCase(BaseActivity instance,
      GetLoginConfirmationPromptMessageUseCase getLoginConfirmationPromptMessageUseCase) {
    instance.getLoginConfirmationPromptMessageUseCase = getLoginConfirmationPromptMessageUseCase;
  }

  public static void injectActivityAuthManagerFactory(BaseActivity instance,
      ActivityAuthManagerFactory activityAuthManagerFactory) {
    instance.activityAuthManagerFactory = activityAuthManagerFactory;
  }

  /**
   * Last field written by injectMembers, so toolbarColors is the final value set before the
   * activity's own code can see a fully injected object.
   */
  public static void injectToolbarColors(BaseActivity instance, ToolbarColors toolbarColors) {
    instance.toolbarColors = toolbarColors;
  }
}
