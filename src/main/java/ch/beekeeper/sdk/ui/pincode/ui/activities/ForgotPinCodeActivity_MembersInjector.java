/*
 * Fills the dependency fields of an existing ForgotPinCodeActivity under Dagger's MembersInjector
 * contract. Its seventeen providers come in through either create overload and are kept in final
 * fields. Every injectMembers call asks each provider for a value. Fifteen of those values are
 * passed to static helpers on Activity_MembersInjector and BaseActivity_MembersInjector, and the
 * last, pinCodeAnalytics, is assigned here. The providers are the only state, so injecting one
 * activity leaves the injector unchanged for the next.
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

public final class ForgotPinCodeActivity_MembersInjector implements MembersInjector<ForgotPinCodeActivity> {
  /**
   * The first three providers serve the Activity_MembersInjector helpers; like every provider
   * here, each is read only inside injectMembers.
   */
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * From here through toolbarColorsProvider, each provider serves one BaseActivity_MembersInjector
   * helper, in declaration order.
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
   * Supplies the one field that this injector assigns itself rather than through another
   * injector's helper.
   */
  private final Provider<PinCodeAnalytics> pinCodeAnalyticsProvider;

  /**
   * The constructor stores references and never calls get(), so no dependency is resolved until an
   * activity is actually injected.
   */
  public ForgotPinCodeActivity_MembersInjector(Provider<BeekeeperColors> colorsProvider,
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
   * Factory for callers holding dagger.internal.Provider instances. It passes all seventeen
   * providers straight to the constructor in the same order.
   */
  public static MembersInjector<ForgotPinCodeActivity> create(Provider<BeekeeperColors> colorsProvider,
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
    // Because the seventeen parameter types all differ, swapping two arguments here is a compile
    // error rather than a silent miswiring.
    return new ForgotPinCodeActivity_MembersInjector(colorsProvider, analyticsProvider, viewModelFactoryProvider, beekeeperConfigProvider, preferencesProvider, featureFlagsProvider, errorHandlerProvider, networkProvider, userSessionProvider, realmFactoryProvider, schedulerProvider, logOutAccountUseCaseProvider, clientConfigObserverProvider, getLoginConfirmationPromptMessageUseCaseProvider, activityAuthManagerFactoryProvider, toolbarColorsProvider, pinCodeAnalyticsProvider);
  }

  /**
   * Overload for callers that hold only standard javax.inject.Provider instances.
   */
  public static MembersInjector<ForgotPinCodeActivity> create(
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
    // Each argument is wrapped by Providers.asDaggerProvider so that it matches the constructor's
    // dagger.internal parameter type; the order is kept unchanged.
    return new ForgotPinCodeActivity_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(analyticsProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(beekeeperConfigProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(errorHandlerProvider), Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(logOutAccountUseCaseProvider), Providers.asDaggerProvider(clientConfigObserverProvider), Providers.asDaggerProvider(getLoginConfirmationPromptMessageUseCaseProvider), Providers.asDaggerProvider(activityAuthManagerFactoryProvider), Providers.asDaggerProvider(toolbarColorsProvider), Providers.asDaggerProvider(pinCodeAnalyticsProvider));
  }

  /**
   * One get() per provider on each call. Sharing between injected activities follows each
   * provider's binding scope, which this method does not control.
   */
  @Override
  public void injectMembers(ForgotPinCodeActivity instance) {
    // The Activity-level values come first, the base-activity values next, and pinCodeAnalytics
    // last.
    ch.beekeeper.sdk.ui.activities.Activity_MembersInjector.injectColors(instance, colorsProvider.get());
    ch.beekeeper.sdk.ui.activities.Activity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    ch.beekeeper.sdk.ui.activities.Activity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Delegates twelve assignments to BaseActivity_MembersInjector's static helpers, so those
    // fields are written outside this class.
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
    // Comes after all delegated calls, so the activity's own field is the last one written.
    injectPinCodeAnalytics(instance, pinCodeAnalyticsProvider.get());
  }

  /**
   * Static and public, so this single field can be set by other code without building the whole
   * injector.
   */
  public static void injectPinCodeAnalytics(ForgotPinCodeActivity instance,
      PinCodeAnalytics pinCodeAnalytics) {
    // A direct field write with no null check: whatever the provider returned is stored, and the
    // field must be visible from this package.
    instance.pinCodeAnalytics = pinCodeAnalytics;
  }
}
