/*
 * Fills the dependency fields of a pin code settings activity from seventeen providers. The
 * constructor or one of the two static create overloads hands the providers in once, and they stay
 * unresolved until injectMembers runs. Each injectMembers call asks every provider for a value and
 * writes it into the activity. It delegates sixteen of the fields to the static helpers of
 * Activity_MembersInjector and BaseActivity_MembersInjector, then sets this class's own
 * pinCodeAnalytics field. The injector holds no state besides the provider references, so one
 * instance can fill any number of activities.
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
import ch.beekeeper.sdk.ui.activities.Activity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector;
import ch.beekeeper.sdk.ui.authentication.usecases.GetLoginConfirmationPromptMessageUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LogOutAccountUseCase;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PinCodeSettingsActivity_MembersInjector implements MembersInjector<PinCodeSettingsActivity> {
  /**
   * Each injected field has one provider reference. These references are final and set only in the
   * constructor, and get() is called only inside injectMembers. Whether two injections receive the
   * same instance therefore depends on how each provider was bound, not on this class.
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

  private final Provider<PinCodeAnalytics> pinCodeAnalyticsProvider;

  /**
   * Stores each provider as given, with no null checks and without calling get(). A null provider
   * only shows up as a NullPointerException at the first injectMembers call. Every parameter has a
   * distinct type argument, so passing two of them in the wrong order fails to compile instead of
   * filling the wrong field.
   */
  public PinCodeSettingsActivity_MembersInjector(Provider<BeekeeperColors> colorsProvider,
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
   * This overload is for callers that already hold dagger.internal.Provider instances. It passes
   * them straight to the constructor in the same positional order.
   */
  public static MembersInjector<PinCodeSettingsActivity> create(
      Provider<BeekeeperColors> colorsProvider, Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ConnectivityService> networkProvider,
      Provider<UserSession> userSessionProvider, Provider<RealmFactory> realmFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider,
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<GetLoginConfirmationPromptMessageUseCase> getLoginConfirmationPromptMessageUseCaseProvider,
      Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider,
      Provider<ToolbarColors> toolbarColorsProvider,
      Provider<PinCodeAnalytics> pinCodeAnalyticsProvider) {
    return new PinCodeSettingsActivity_MembersInjector(colorsProvider, analyticsProvider, viewModelFactoryProvider, beekeeperConfigProvider, preferencesProvider, featureFlagsProvider, errorHandlerProvider, networkProvider, userSessionProvider, realmFactoryProvider, schedulerProvider, logOutAccountUseCaseProvider, clientConfigObserverProvider, getLoginConfirmationPromptMessageUseCaseProvider, activityAuthManagerFactoryProvider, toolbarColorsProvider, pinCodeAnalyticsProvider);
  }

  /**
   * This overload is for callers holding javax.inject.Provider instances. Each one is wrapped
   * before storing, so every field keeps the single dagger.internal provider type.
   */
  public static MembersInjector<PinCodeSettingsActivity> create(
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
      javax.inject.Provider<PinCodeAnalytics> pinCodeAnalyticsProvider) {
    // Wraps all seventeen providers with Providers.asDaggerProvider, in exactly the order of the
    // constructor parameters.
    return new PinCodeSettingsActivity_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(analyticsProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(beekeeperConfigProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(errorHandlerProvider), Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(logOutAccountUseCaseProvider), Providers.asDaggerProvider(clientConfigObserverProvider), Providers.asDaggerProvider(getLoginConfirmationPromptMessageUseCaseProvider), Providers.asDaggerProvider(activityAuthManagerFactoryProvider), Providers.asDaggerProvider(toolbarColorsProvider), Providers.asDaggerProvider(pinCodeAnalyticsProvider));
  }

  /**
   * Fetches one value per provider and writes it into the activity in a fixed order: first the
   * three Activity_MembersInjector fields, then the thirteen BaseActivity_MembersInjector fields,
   * then pinCodeAnalytics. Nothing here catches or rolls back, so if any get() call throws, every
   * field after it stays unset. Calling this again on the same activity fetches fresh values and
   * overwrites the earlier ones.
   */
  @Override
  public void injectMembers(PinCodeSettingsActivity instance) {
    // Each get() runs just before its inject call, so the field receives whatever the provider
    // returns at that moment.
    Activity_MembersInjector.injectColors(instance, colorsProvider.get());
    Activity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    Activity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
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
    // Runs last, through the static helper below. Code that sets this field without building an
    // injector can use the same helper.
    injectPinCodeAnalytics(instance, pinCodeAnalyticsProvider.get());
  }

  /**
   * Sets the field by direct assignment, which compiles only because pinCodeAnalytics is visible
   * within this package. There is no null check, so a null argument is stored as is.
   */
  public static void injectPinCodeAnalytics(PinCodeSettingsActivity instance,
      PinCodeAnalytics pinCodeAnalytics) {
    instance.pinCodeAnalytics = pinCodeAnalytics;
  }
}
