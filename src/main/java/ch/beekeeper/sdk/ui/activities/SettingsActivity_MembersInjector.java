/*
 * Fills the seventeen injectable fields of an existing SettingsActivity. The constructor captures
 * the providers once, and it is reached either directly or through one of the two create
 * factories. Each call to injectMembers pulls one value from every provider and passes it to a
 * static setter: three go to Activity_MembersInjector, thirteen to BaseActivity_MembersInjector,
 * and settingsAnalytics to this class's own setter. The provider list matches the profile editor
 * injector except that it has no profiles analytics provider.
 */
package ch.beekeeper.sdk.ui.activities;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.domains.SettingsAnalytics;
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

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  /**
   * Each provider is final, set once by the constructor, and read only in injectMembers, with one
   * get() call per injected activity.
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

  /**
   * This field holds a Provider of SchedulerProvider. Calling get() on it yields the
   * SchedulerProvider object that the base setter receives.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider;

  private final Provider<ClientConfigObserver> clientConfigObserverProvider;

  private final Provider<GetLoginConfirmationPromptMessageUseCase> getLoginConfirmationPromptMessageUseCaseProvider;

  private final Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider;

  private final Provider<ToolbarColors> toolbarColorsProvider;

  /**
   * This is the only provider whose value is set through this class's own setter rather than a
   * shared one.
   */
  private final Provider<SettingsAnalytics> settingsAnalyticsProvider;

  /**
   * Stores references only, so no dependency is built here. A null provider would fail later, when
   * injectMembers calls get() on it.
   */
  public SettingsActivity_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<Analytics> analyticsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider, Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ConnectivityService> networkProvider, Provider<UserSession> userSessionProvider,
      Provider<RealmFactory> realmFactoryProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider,
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<GetLoginConfirmationPromptMessageUseCase> getLoginConfirmationPromptMessageUseCaseProvider,
      Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider,
      Provider<ToolbarColors> toolbarColorsProvider,
      Provider<SettingsAnalytics> settingsAnalyticsProvider) {
    // The constructor, both create methods and injectMembers each list the providers explicitly.
    // Adding or removing a dependency means changing all four together, in the same order.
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
    this.settingsAnalyticsProvider = settingsAnalyticsProvider;
  }

  /**
   * Forwards dagger.internal providers unchanged. Because the generic types are distinct, a
   * misordered argument is a compile error.
   */
  public static MembersInjector<SettingsActivity> create(
      Provider<BeekeeperColors> colorsProvider, Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider, Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ConnectivityService> networkProvider, Provider<UserSession> userSessionProvider,
      Provider<RealmFactory> realmFactoryProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider,
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<GetLoginConfirmationPromptMessageUseCase> getLoginConfirmationPromptMessageUseCaseProvider,
      Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider,
      Provider<ToolbarColors> toolbarColorsProvider,
      Provider<SettingsAnalytics> settingsAnalyticsProvider) {
    return new SettingsActivity_MembersInjector(colorsProvider, analyticsProvider, viewModelFactoryProvider, beekeeperConfigProvider, preferencesProvider, featureFlagsProvider, errorHandlerProvider, networkProvider, userSessionProvider, realmFactoryProvider, schedulerProvider, logOutAccountUseCaseProvider, clientConfigObserverProvider, getLoginConfirmationPromptMessageUseCaseProvider, activityAuthManagerFactoryProvider, toolbarColorsProvider, settingsAnalyticsProvider);
  }

  /**
   * Adapts each javax.inject.Provider with Providers.asDaggerProvider and then builds the injector
   * through the same constructor. Either entry point therefore gives an injector that stores
   * dagger.internal providers.
   */
  public static MembersInjector<SettingsActivity> create(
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
      javax.inject.Provider<ToolbarColors> toolbarColorsProvider,
      javax.inject.Provider<SettingsAnalytics> settingsAnalyticsProvider) {
    return new SettingsActivity_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(analyticsProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(beekeeperConfigProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(errorHandlerProvider), Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(logOutAccountUseCaseProvider), Providers.asDaggerProvider(clientConfigObserverProvider), Providers.asDaggerProvider(getLoginConfirmationPromptMessageUseCaseProvider), Providers.asDaggerProvider(activityAuthManagerFactoryProvider), Providers.asDaggerProvider(toolbarColorsProvider), Providers.asDaggerProvider(settingsAnalyticsProvider));
  }

  /**
   * The three groups run in a fixed sequence: the Activity-level setters, then the
   * BaseActivity-level setters, then this class's own setter. Each get() happens just before its
   * assignment, so a throwing provider stops injection midway with the earlier fields already
   * written. Calling injectMembers again reassigns every field with whatever the providers then
   * return.
   */
  @Override
  public void injectMembers(SettingsActivity instance) {
    // The shared setters take the instance as an argument, so these three lines are identical
    // across the activity injectors in this package.
    Activity_MembersInjector.injectColors(instance, colorsProvider.get());
    Activity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    Activity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The thirteen BaseActivity setters run in the same order as in the profile editor injector.
    BaseActivity_MembersInjector.injectBeekeeperConfig(instance, beekeeperConfigProvider.get());
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    BaseActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseActivity_MembersInjector.injectNetwork(instance, networkProvider.get());
    BaseActivity_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    BaseActivity_MembersInjector.injectRealmFactory(instance, realmFactoryProvider.get());
    BaseActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, logOutAccountUseCaseProvider.get());
    BaseActivity_MembersInjector.injectClientConfigObserver(instance, clientConfigObserverProvider.get());
    BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCaseProvider.get());
    BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
    BaseActivity_MembersInjector.injectToolbarColors(instance, toolbarColorsProvider.get());
    // settingsAnalytics is set last, after every shared field, by this class's own setter.
    injectSettingsAnalytics(instance, settingsAnalyticsProvider.get());
  }

  /**
   * A direct field write with no null check. It requires settingsAnalytics to stay accessible from
   * this package, and it can be called alone to set just that field without running the full
   * injection.
   */
  public static void injectSettingsAnalytics(SettingsActivity instance,
      SettingsAnalytics settingsAnalytics) {
    instance.settingsAnalytics = settingsAnalytics;
  }
}
