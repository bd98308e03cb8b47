/*
 * Fills the injectable fields of an OnboardingVideoActivity from eighteen Dagger providers. The
 * structure matches the other activity injectors: a static create overload wraps or forwards the
 * providers, the constructor stores them, and injectMembers reads each one and passes its value to
 * a static setter. Three values go through Activity_MembersInjector and thirteen through
 * BaseActivity_MembersInjector. The remaining two, the app preferences and the onboarding
 * analytics object, are written by this class's own setters. Dependencies are fetched only when an
 * activity is injected, not when the injector is built.
 */
package ch.beekeeper.sdk.ui.activities;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.domains.OnboardingAnalytics;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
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

public final class OnboardingVideoActivity_MembersInjector implements MembersInjector<OnboardingVideoActivity> {
    /**
     * Each of these eighteen final fields holds the source for one activity field. They are set
     * once in the constructor and only read inside injectMembers.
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
     * This provider and the next supply the only two fields OnboardingVideoActivity declares for
     * injection itself. No other setter in this class uses them.
     */
    private final Provider<AppPreferences> appPreferencesProvider;

    private final Provider<OnboardingAnalytics> onboardingAnalyticsProvider;

    /**
     * Keeps every provider as passed, without validation. A null argument leads to a
     * NullPointerException only when injectMembers later calls get() on it. The positional order
     * here is the order both create methods rely on.
     */
    public OnboardingVideoActivity_MembersInjector(Provider<BeekeeperColors> colorsProvider,
                                                   Provider<Analytics> analyticsProvider,
                                                   Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
                                                   Provider<BeekeeperConfig> beekeeperConfigProvider,
                                                   Provider<UserPreferences> preferencesProvider,
                                                   Provider<FeatureFlags> featureFlagsProvider,
                                                   Provider<ErrorHandler> errorHandlerProvider,
                                                   Provider<ConnectivityService> networkProvider,
                                                   Provider<UserSession> userSessionProvider,
                                                   Provider<RealmFactory> realmFactoryProvider,
                                                   Provider<SchedulerProvider> schedulerProvider,
                                                   Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider,
                                                   Provider<ClientConfigObserver> clientConfigObserverProvider,
                                                   Provider<GetLoginConfirmationPromptMessageUseCase> getLoginConfirmationPromptMessageUseCaseProvider,
                                                   Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider,
                                                   Provider<ToolbarColors> toolbarColorsProvider,
                                                   Provider<AppPreferences> appPreferencesProvider,
                                                   Provider<OnboardingAnalytics> onboardingAnalyticsProvider) {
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
        this.appPreferencesProvider = appPreferencesProvider;
        this.onboardingAnalyticsProvider = onboardingAnalyticsProvider;
    }

    /**
     * Entry point when the providers are already dagger.internal.Provider instances; it forwards
     * them unchanged in constructor order. Because the parameter types are all distinct, passing
     * two of them in the wrong positions is caught by the compiler.
     */
    public static MembersInjector<OnboardingVideoActivity> create(
            Provider<BeekeeperColors> colorsProvider,
            Provider<Analytics> analyticsProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<BeekeeperConfig> beekeeperConfigProvider,
            Provider<UserPreferences> preferencesProvider,
            Provider<FeatureFlags> featureFlagsProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<ConnectivityService> networkProvider,
            Provider<UserSession> userSessionProvider,
            Provider<RealmFactory> realmFactoryProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider,
            Provider<ClientConfigObserver> clientConfigObserverProvider,
            Provider<GetLoginConfirmationPromptMessageUseCase> getLoginConfirmationPromptMessageUseCaseProvider,
            Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider,
            Provider<ToolbarColors> toolbarColorsProvider,
            Provider<AppPreferences> appPreferencesProvider,
            Provider<OnboardingAnalytics> onboardingAnalyticsProvider) {
        return new OnboardingVideoActivity_MembersInjector(colorsProvider, analyticsProvider, viewModelFactoryProvider, beekeeperConfigProvider, preferencesProvider, featureFlagsProvider, errorHandlerProvider, networkProvider, userSessionProvider, realmFactoryProvider, schedulerProvider, logOutAccountUseCaseProvider, clientConfigObserverProvider, getLoginConfirmationPromptMessageUseCaseProvider, activityAuthManagerFactoryProvider, toolbarColorsProvider, appPreferencesProvider, onboardingAnalyticsProvider);
    }

    /**
     * Entry point when the providers are javax.inject.Provider instances. Overload resolution
     * picks this variant or the one above from the argument types, and both yield the same kind of
     * injector.
     */
    public static MembersInjector<OnboardingVideoActivity> create(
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
            javax.inject.Provider<AppPreferences> appPreferencesProvider,
            javax.inject.Provider<OnboardingAnalytics> onboardingAnalyticsProvider) {
        // Wraps each javax provider with Providers.asDaggerProvider, one for one and in the same
        // order, so the constructor receives only dagger.internal.Provider values.
        return new OnboardingVideoActivity_MembersInjector(
                Providers.asDaggerProvider(colorsProvider),
                Providers.asDaggerProvider(analyticsProvider),
                Providers.asDaggerProvider(viewModelFactoryProvider),
                Providers.asDaggerProvider(beekeeperConfigProvider),
                Providers.asDaggerProvider(preferencesProvider),
                Providers.asDaggerProvider(featureFlagsProvider),
                Providers.asDaggerProvider(errorHandlerProvider),
                Providers.asDaggerProvider(networkProvider),
                Providers.asDaggerProvider(userSessionProvider),
                Providers.asDaggerProvider(realmFactoryProvider),
                Providers.asDaggerProvider(schedulerProvider),
                Providers.asDaggerProvider(logOutAccountUseCaseProvider),
                Providers.asDaggerProvider(clientConfigObserverProvider),
                Providers.asDaggerProvider(getLoginConfirmationPromptMessageUseCaseProvider),
                Providers.asDaggerProvider(activityAuthManagerFactoryProvider),
                Providers.asDaggerProvider(toolbarColorsProvider),
                Providers.asDaggerProvider(appPreferencesProvider),
                Providers.asDaggerProvider(onboardingAnalyticsProvider));
    }

    /**
     * Sets all eighteen fields in a fixed order, calling get() on each provider exactly once per
     * invocation, so repeated injection asks the providers again every time. An exception from any
     * get() or setter stops the sequence, leaving earlier fields set and later ones unset.
     */
    @Override
    public void injectMembers(OnboardingVideoActivity instance) {
        // The three values for Activity_MembersInjector come first.
        Activity_MembersInjector.injectColors(instance, colorsProvider.get());
        Activity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        Activity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        // The thirteen values handled by BaseActivity_MembersInjector follow, ending with the
        // toolbar colors.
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
        // The two fields specific to this activity are set last, after every shared field has been
        // filled.
        injectAppPreferences(instance, appPreferencesProvider.get());
        injectOnboardingAnalytics(instance, onboardingAnalyticsProvider.get());
    }

    /**
     * Assigns appPreferences straight onto the activity, so that field must be accessible from
     * this package or this line stops compiling. As a public static method it can also be called
     * alone to set just this field.
     */
    public static void injectAppPreferences(OnboardingVideoActivity instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }

    /**
     * Direct assignment of the onboarding analytics object, with the same visibility requirement
     * on OnboardingVideoActivity.onboardingAnalytics as the setter above.
     */
    public static void injectOnboardingAnalytics(OnboardingVideoActivity instance,
                                                 OnboardingAnalytics onboardingAnalytics) {
        instance.onboardingAnalytics = onboardingAnalytics;
    }
}
