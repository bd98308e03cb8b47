/*
 * Fills the dependency fields of an EnableBiometricsActivity that already exists, following
 * Dagger's MembersInjector contract instead of constructor injection. One provider is held per
 * dependency, and it is supplied through either create overload. Each injectMembers call pulls one
 * value from every provider and writes it into the given instance. Fifteen values go to the static
 * inject methods of Activity_MembersInjector and BaseActivity_MembersInjector. The only field this
 * activity adds, pinCodeAnalytics, is set by this class's own static method. Apart from the final
 * provider references the injector keeps no state, so one injector can be reused for any number of
 * activities.
 */
package ch.beekeeper.sdk.ui.pincode.ui.activities;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.activities.ActivityAuthManagerFactory;
import ch.beekeeper.sdk.ui.authentication.usecases.GetLoginConfirmationPromptMessageUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LogOutAccountUseCase;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EnableBiometricsActivity_MembersInjector implements MembersInjector<EnableBiometricsActivity> {
  /**
   * These first three providers feed the Activity_MembersInjector calls in injectMembers; every
   * provider field is final and is read only there.
   */
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * This provider and the next eleven feed the BaseActivity_MembersInjector calls, in the same
   * order as they are declared here.
   */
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
   * This is the only dependency this injector writes itself, through injectPinCodeAnalytics,
   * rather than delegating to another injector.
   */
  private final Provider<PinCodeAnalytics> pinCodeAnalyticsProvider;

  /**
   * The constructor only stores the providers and calls none of them, so building the injector
   * resolves no dependency. A provider that cannot supply a value only fails later, inside
   * injectMembers.
   */
  public EnableBiometricsActivity_MembersInjector(Provider<BeekeeperColors> colorsProvider,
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
      Provider<PinCodeAnalytics> pinCodeAnalyticsProvider) {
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
    this.pinCodeAnalyticsProvider = pinCodeAnalyticsProvider;
  }

  /**
   * Use this factory when the caller already has Dagger's internal Provider type; it forwards the
   * seventeen providers unchanged and in order.
   */
  public static MembersInjector<EnableBiometricsActivity> create(Provider<BeekeeperColors> colorsProvider,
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
      Provider<PinCodeAnalytics> pinCodeAnalyticsProvider) {
    // Arguments are positional, but each of the seventeen has a distinct generic type, so passing
    // two of them in the wrong slots does not compile.
    return new EnableBiometricsActivity_MembersInjector(colorsProvider, analyticsProvider, viewModelFactoryProvider, beekeeperConfigProvider, preferencesProvider, featureFlagsProvider, errorHandlerProvider, networkProvider, userSessionProvider, realmFactoryProvider, schedulerProvider, logOutAccountUseCaseProvider, clientConfigObserverProvider, getLoginConfirmationPromptMessageUseCaseProvider, activityAuthManagerFactoryProvider, toolbarColorsProvider, pinCodeAnalyticsProvider);
  }

  /**
   * This overload accepts the standard javax.inject.Provider, so callers that hold only that
   * interface can still build the injector.
   */
  public static MembersInjector<EnableBiometricsActivity> create(javax.inject.Provider<BeekeeperColors> colorsProvider,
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
      javax.inject.Provider<PinCodeAnalytics> pinCodeAnalyticsProvider) {
    // Each javax provider is adapted with Providers.asDaggerProvider before it reaches the
    // constructor, which accepts only the dagger.internal type.
    return new EnableBiometricsActivity_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(analyticsProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(beekeeperConfigProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(errorHandlerProvider), Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(logOutAccountUseCaseProvider), Providers.asDaggerProvider(clientConfigObserverProvider), Providers.asDaggerProvider(getLoginConfirmationPromptMessageUseCaseProvider), Providers.asDaggerProvider(activityAuthManagerFactoryProvider), Providers.asDaggerProvider(toolbarColorsProvider), Providers.asDaggerProvider(pinCodeAnalyticsProvider));
  }

  /**
   * Calls get() once per provider on every invocation. Whether two activities receive the same
   * object or fresh ones depends on how each provider was bound, not on this method.
   */
  @Override
  public void injectMembers(EnableBiometricsActivity instance) {
    // The three Activity-level values are injected first, then the base-activity ones, and the
    // activity's own field last.
    ch.beekeeper.sdk.ui.activities.Activity_MembersInjector.injectColors(instance, colorsProvider.get());
    ch.beekeeper.sdk.ui.activities.Activity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    ch.beekeeper.sdk.ui.activities.Activity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // These twelve calls go through BaseActivity_MembersInjector's static helpers, so this class
    // never touches those fields directly.
    ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector.injectBeekeeperConfig(instance, beekeeperConfigProvider.get());
    ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector.injectNetwork(instance, networkProvider.get());
    ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector.injectRealmFactory(instance, realmFactoryProvider.get());
    ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, logOutAccountUseCaseProvider.get());
    ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector.injectClientConfigObserver(instance, clientConfigObserverProvider.get());
    ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCaseProvider.get());
    ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
    ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector.injectToolbarColors(instance, toolbarColorsProvider.get());
    // Runs after every delegated call, so by the time pinCodeAnalytics is set, all the other
    // fifteen injected values are already in place.
    injectPinCodeAnalytics(instance, pinCodeAnalyticsProvider.get());
  }

  /**
   * Public and static so that other code can set just this one field without building a full
   * injector with all seventeen providers.
   */
  public static void injectPinCodeAnalytics(EnableBiometricsActivity instance,
      PinCodeAnalytics pinCodeAnalytics) {
    // Writes the field directly with no null check, so a null value is stored as it is; this
    // requires the field to be visible from this package.
    instance.pinCodeAnalytics = pinCodeAnalytics;
  }
}
