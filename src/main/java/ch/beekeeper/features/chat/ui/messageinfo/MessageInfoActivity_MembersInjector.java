/*
 * Hands MessageInfoActivity its eighteen dependencies. The constructor or either create overload
 * stores one provider per dependency. injectMembers then calls get() on each provider in a fixed
 * order and passes the result to a setter: the Activity_MembersInjector setters for the first
 * three, the BaseActivity_MembersInjector setters for the next thirteen, and this class's own
 * static setters for the last two. The providers stay with the injector, so each injectMembers
 * call asks every one of them again. Whether the activity gets a fresh object or a shared one
 * depends on how that provider was bound.
 */
package ch.beekeeper.features.chat.ui.messageinfo;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.features.chat.ui.messageinfo.usecases.GetOrFetchMessageInfoUseCase;
import ch.beekeeper.features.chat.ui.messageinfo.usecases.HideEmptyTabUseCase;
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
import ch.beekeeper.sdk.ui.activities.Activity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.ActivityAuthManagerFactory;
import ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Fills the injectable fields of an MessageInfoActivity after the instance already exists. The Android
 * framework builds activities itself, so these dependencies can't arrive through a constructor.
 * Holds one provider per field and looks each one up only when injectMembers runs.
 */
public final class MessageInfoActivity_MembersInjector implements MembersInjector<MessageInfoActivity> {
    /**
     * The eighteen providers below follow one fixed order: three fields set through
     * Activity_MembersInjector, then thirteen set through BaseActivity_MembersInjector, then the
     * two fields declared on MessageInfoActivity itself. The constructor and both create methods take
     * their arguments in this same order.
     */
    private final Provider<BeekeeperColors> colorsProvider;

    private final Provider<Analytics> analyticsProvider;

    /**
     * Supplies the ViewModelProvider.Factory that injectMembers hands to
     * Activity_MembersInjector.injectViewModelFactory, together with the colors and analytics
     * before it.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<BeekeeperConfig> beekeeperConfigProvider;

    private final Provider<UserPreferences> preferencesProvider;

    private final Provider<FeatureFlags> featureFlagsProvider;

    private final Provider<ErrorHandler> errorHandlerProvider;

    /**
     * Named after the setter it feeds, injectNetwork, rather than after the ConnectivityService it
     * supplies.
     */
    private final Provider<ConnectivityService> networkProvider;

    private final Provider<UserSession> userSessionProvider;

    private final Provider<RealmFactory> realmFactoryProvider;

    /**
     * Named after its type, SchedulerProvider, and not after the fact that it is itself a provider
     * of one.
     */
    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider;

    private final Provider<ClientConfigObserver> clientConfigObserverProvider;

    private final Provider<GetLoginConfirmationPromptMessageUseCase> getLoginConfirmationPromptMessageUseCaseProvider;

    private final Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider;

    private final Provider<ToolbarColors> toolbarColorsProvider;

    /**
     * This field and the next are the only providers whose values go to setters in this class
     * instead of a base-class injector.
     */
    private final Provider<GetOrFetchMessageInfoUseCase> getOrFetchMessageInfoUseCaseProvider;

    private final Provider<HideEmptyTabUseCase> hideEmptyTabUseCaseProvider;

    /**
     * Nothing is built here. Each provider is only stored, and the first get() call happens in
     * injectMembers. Every parameter has a distinct type argument, so passing two of them in
     * swapped positions fails to compile instead of injecting the wrong object.
     */
    public MessageInfoActivity_MembersInjector(Provider<BeekeeperColors> colorsProvider,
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
                                          Provider<GetOrFetchMessageInfoUseCase> getOrFetchMessageInfoUseCaseProvider,
                                          Provider<HideEmptyTabUseCase> hideEmptyTabUseCaseProvider) {
        // The providers are assigned without null checks. A null provider goes unnoticed until
        // injectMembers calls get() on it and throws a NullPointerException.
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
        this.getOrFetchMessageInfoUseCaseProvider = getOrFetchMessageInfoUseCaseProvider;
        this.hideEmptyTabUseCaseProvider = hideEmptyTabUseCaseProvider;
    }

    /**
     * This overload takes dagger.internal.Provider values, which already match the field types, so
     * it passes them through unwrapped.
     */
    public static MembersInjector<MessageInfoActivity> create(Provider<BeekeeperColors> colorsProvider,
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
                                                         Provider<GetOrFetchMessageInfoUseCase> getOrFetchMessageInfoUseCaseProvider,
                                          Provider<HideEmptyTabUseCase> hideEmptyTabUseCaseProvider) {
        // The arguments go to the constructor in the same order as the parameters, which is the
        // order of the fields.
        return new MessageInfoActivity_MembersInjector(colorsProvider, analyticsProvider, viewModelFactoryProvider, beekeeperConfigProvider, preferencesProvider, featureFlagsProvider, errorHandlerProvider, networkProvider, userSessionProvider, realmFactoryProvider, schedulerProvider, logOutAccountUseCaseProvider, clientConfigObserverProvider, getLoginConfirmationPromptMessageUseCaseProvider, activityAuthManagerFactoryProvider, toolbarColorsProvider, getOrFetchMessageInfoUseCaseProvider, hideEmptyTabUseCaseProvider);
    }

    /**
     * This overload is for callers that hold plain javax.inject providers. It accepts the same
     * eighteen dependencies in the same order and differs only in the wrapping done below.
     */
    public static MembersInjector<MessageInfoActivity> create(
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
            javax.inject.Provider<GetOrFetchMessageInfoUseCase> getOrFetchMessageInfoUseCaseProvider,
            javax.inject.Provider<HideEmptyTabUseCase> hideEmptyTabUseCaseProvider) {
        // Providers.asDaggerProvider turns each javax.inject provider into the
        // dagger.internal.Provider type that the constructor and the fields require.
        return new MessageInfoActivity_MembersInjector(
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
                Providers.asDaggerProvider(getOrFetchMessageInfoUseCaseProvider),
                Providers.asDaggerProvider(hideEmptyTabUseCaseProvider));
    }

    /**
     * The setters run one after another, each with a value fetched just before it. If a get()
     * throws, the fields set before it keep their values and none of the later fields are set by
     * this call. A second call overwrites every field with whatever the providers return at that
     * time.
     */
    @Override
    public void injectMembers(MessageInfoActivity instance) {
        // The first three setters are the ones Activity_MembersInjector owns. They come before the
        // thirteen BaseActivity_MembersInjector setters, in the same order as the fields.
        Activity_MembersInjector.injectColors(instance, colorsProvider.get());
        Activity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        Activity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        // This starts the thirteen dependencies declared for BaseActivity, from the config through
        // to the toolbar colors.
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
        // Fields declared on MessageInfoActivity. A new injected field there needs a provider field, a
        // parameter in the constructor and in both create methods, a call here, and a static
        // setter below.
        injectGetOrFetchMessageInfoUseCase(instance, getOrFetchMessageInfoUseCaseProvider.get());
        // The last setter in the sequence. Once it returns, every one of the eighteen fields has
        // been given its provider's current value.
        injectHideEmptyTabUseCase(instance, hideEmptyTabUseCaseProvider.get());
    }

    /**
     * Public and static so that a hand-built MessageInfoActivity can set this one field without
     * running the whole injection. The value is stored as given.
     */
    public static void injectGetOrFetchMessageInfoUseCase(MessageInfoActivity instance, GetOrFetchMessageInfoUseCase getOrFetchMessageInfoUseCase) {
        // The field is written directly, so it must not be private and must be reachable from this
        // package, which MessageInfoActivity shares with this class. A null argument leaves the
        // field null.
        instance.getOrFetchMessageInfoUseCase = getOrFetchMessageInfoUseCase;
    }

    /**
     * Same contract as injectGetOrFetchMessageInfoUseCase.
     */
    public static void injectHideEmptyTabUseCase(MessageInfoActivity instance, HideEmptyTabUseCase hideEmptyTabUseCase) {
        // Writes the field directly, like the setter above. Only injectMembers and callers that
        // build the activity themselves reach this method.
        instance.hideEmptyTabUseCase = hideEmptyTabUseCase;
    }
}
