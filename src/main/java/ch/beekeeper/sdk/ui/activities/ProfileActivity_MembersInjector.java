/*
 * Fills the dependency fields of a ProfileActivity from twenty-two providers held by one injector
 * object. One of two static create overloads builds the injector, either from
 * dagger.internal.Provider values directly or from javax.inject.Provider values wrapped by
 * Providers.asDaggerProvider. When injectMembers runs, it pulls one value from each provider and
 * assigns them in a fixed order: first the three members handled by Activity_MembersInjector, then
 * the thirteen handled by BaseActivity_MembersInjector, and last the six fields that
 * ProfileActivity declares itself. The static inject methods at the end write those six fields
 * directly, so other code can also set them one at a time.
 */
package ch.beekeeper.sdk.ui.activities;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.domains.MiscAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.ProfilesAnalytics;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver;
import ch.beekeeper.sdk.core.domains.profiles.BlockedProfileIdsProvider;
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.authentication.usecases.GetLoginConfirmationPromptMessageUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LogOutAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackOutgoingCallInitiated;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.domains.videocall.usecases.GetProfileCallConfigurationUseCase;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Holds providers rather than values, so the dependencies are resolved only when injectMembers is
 * called and not when the injector is built. One injector can therefore serve several
 * ProfileActivity instances.
 */
public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  /**
   * The first three providers feed members set through Activity_MembersInjector; the thirteen that
   * follow, through toolbarColorsProvider, feed BaseActivity_MembersInjector.
   */
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<BeekeeperConfig> beekeeperConfigProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Supplies a ConnectivityService, which injectMembers passes to
   * BaseActivity_MembersInjector.injectNetwork.
   */
  private final Provider<ConnectivityService> networkProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<RealmFactory> realmFactoryProvider;

  /**
   * Supplies the SchedulerProvider object itself, which goes to
   * BaseActivity_MembersInjector.injectSchedulerProvider.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider;

  private final Provider<ClientConfigObserver> clientConfigObserverProvider;

  private final Provider<GetLoginConfirmationPromptMessageUseCase> getLoginConfirmationPromptMessageUseCaseProvider;

  private final Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider;

  private final Provider<ToolbarColors> toolbarColorsProvider;

  /**
   * From here down, the providers feed fields declared on ProfileActivity, which the static inject
   * methods in this class write.
   */
  private final Provider<ProfilesAnalytics> profilesAnalyticsProvider;

  private final Provider<MiscAnalytics> miscAnalyticsProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<GetProfileCallConfigurationUseCase> getProfileCallConfigurationUseCaseProvider;

  /**
   * Its value is itself a BlockedProfileIdsProvider, and injectBlockedProfileIdsProvider stores it
   * unchanged.
   */
  private final Provider<BlockedProfileIdsProvider> blockedProfileIdsProvider;

  private final Provider<TrackOutgoingCallInitiated> trackOutgoingCallInitiatedProvider;

  /**
   * Stores each provider exactly as given, with no null check and no call to get(). A null
   * provider only fails later, with a NullPointerException at its get() call inside injectMembers.
   * All twenty-two parameter types differ, so passing arguments in the wrong order fails to
   * compile instead of silently wiring the wrong dependency.
   */
  public ProfileActivity_MembersInjector(Provider<BeekeeperColors> colorsProvider,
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
      Provider<ToolbarColors> toolbarColorsProvider,
      Provider<ProfilesAnalytics> profilesAnalyticsProvider,
      Provider<MiscAnalytics> miscAnalyticsProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<GetProfileCallConfigurationUseCase> getProfileCallConfigurationUseCaseProvider,
      Provider<BlockedProfileIdsProvider> blockedProfileIdsProvider,
      Provider<TrackOutgoingCallInitiated> trackOutgoingCallInitiatedProvider) {
    // Plain field copies; nothing is resolved yet, so building the injector has no side effect on
    // any dependency.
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
    this.profilesAnalyticsProvider = profilesAnalyticsProvider;
    this.miscAnalyticsProvider = miscAnalyticsProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.getProfileCallConfigurationUseCaseProvider = getProfileCallConfigurationUseCaseProvider;
    this.blockedProfileIdsProvider = blockedProfileIdsProvider;
    this.trackOutgoingCallInitiatedProvider = trackOutgoingCallInitiatedProvider;
  }

  /**
   * Builds the injector from providers that are already dagger.internal.Provider instances, so no
   * wrapping is needed.
   */
  public static MembersInjector<ProfileActivity> create(Provider<BeekeeperColors> colorsProvider,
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
      Provider<ToolbarColors> toolbarColorsProvider,
      Provider<ProfilesAnalytics> profilesAnalyticsProvider,
      Provider<MiscAnalytics> miscAnalyticsProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<GetProfileCallConfigurationUseCase> getProfileCallConfigurationUseCaseProvider,
      Provider<BlockedProfileIdsProvider> blockedProfileIdsProvider,
      Provider<TrackOutgoingCallInitiated> trackOutgoingCallInitiatedProvider) {
    // Arguments go through in the same order as the constructor parameters; this list has to
    // change together with the constructor whenever a dependency is added or removed.
    return new ProfileActivity_MembersInjector(colorsProvider, analyticsProvider, viewModelFactoryProvider, beekeeperConfigProvider, preferencesProvider, featureFlagsProvider, errorHandlerProvider, networkProvider, userSessionProvider, realmFactoryProvider, schedulerProvider, logOutAccountUseCaseProvider, clientConfigObserverProvider, getLoginConfirmationPromptMessageUseCaseProvider, activityAuthManagerFactoryProvider, toolbarColorsProvider, profilesAnalyticsProvider, miscAnalyticsProvider, profileRepositoryProvider, getProfileCallConfigurationUseCaseProvider, blockedProfileIdsProvider, trackOutgoingCallInitiatedProvider);
  }

  /**
   * Same shape as the other create overload, but it takes javax.inject.Provider values. The two
   * overloads differ only in the Provider type of their parameters, and Java picks one by those
   * static types.
   */
  public static MembersInjector<ProfileActivity> create(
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
      javax.inject.Provider<ProfilesAnalytics> profilesAnalyticsProvider,
      javax.inject.Provider<MiscAnalytics> miscAnalyticsProvider,
      javax.inject.Provider<ProfileRepository> profileRepositoryProvider,
      javax.inject.Provider<GetProfileCallConfigurationUseCase> getProfileCallConfigurationUseCaseProvider,
      javax.inject.Provider<BlockedProfileIdsProvider> blockedProfileIdsProvider,
      javax.inject.Provider<TrackOutgoingCallInitiated> trackOutgoingCallInitiatedProvider) {
    // Each javax provider is wrapped by Providers.asDaggerProvider so that it fits the
    // constructor's dagger.internal.Provider parameters. The wrapping happens once, here, and not
    // each time injectMembers runs.
    return new ProfileActivity_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(analyticsProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(beekeeperConfigProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(errorHandlerProvider), Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(logOutAccountUseCaseProvider), Providers.asDaggerProvider(clientConfigObserverProvider), Providers.asDaggerProvider(getLoginConfirmationPromptMessageUseCaseProvider), Providers.asDaggerProvider(activityAuthManagerFactoryProvider), Providers.asDaggerProvider(toolbarColorsProvider), Providers.asDaggerProvider(profilesAnalyticsProvider), Providers.asDaggerProvider(miscAnalyticsProvider), Providers.asDaggerProvider(profileRepositoryProvider), Providers.asDaggerProvider(getProfileCallConfigurationUseCaseProvider), Providers.asDaggerProvider(blockedProfileIdsProvider), Providers.asDaggerProvider(trackOutgoingCallInitiatedProvider));
  }

  /**
   * Calls get() once on each provider for each instance injected. Whether two activities receive
   * the same object or separate ones depends on the provider passed in, not on this method. Any
   * exception thrown by a get() stops the run midway, leaving the fields after it unset.
   */
  @Override
  public void injectMembers(ProfileActivity instance) {
    // Inherited members come first, the Activity ones and then the BaseActivity ones, so
    // superclass state is set before the ProfileActivity-specific fields. No step reads another's
    // result, however, so this order only decides which fields are already set if a later get()
    // fails.
    Activity_MembersInjector.injectColors(instance, colorsProvider.get());
    Activity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    Activity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // From here through the toolbar colors, each value is handed to BaseActivity_MembersInjector,
    // which owns the assignment for those inherited members.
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
    // The last six assignments use this class's own static methods, which store the values
    // straight into fields declared on ProfileActivity.
    injectProfilesAnalytics(instance, profilesAnalyticsProvider.get());
    injectMiscAnalytics(instance, miscAnalyticsProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectGetProfileCallConfigurationUseCase(instance, getProfileCallConfigurationUseCaseProvider.get());
    injectBlockedProfileIdsProvider(instance, blockedProfileIdsProvider.get());
    injectTrackOutgoingCallInitiated(instance, trackOutgoingCallInitiatedProvider.get());
  }

  /**
   * Assigns the field directly, with no check, so a null argument leaves the field null. The same
   * holds for the five inject methods below. Because this class writes the field from outside
   * ProfileActivity, the field cannot be private.
   */
  public static void injectProfilesAnalytics(ProfileActivity instance,
      ProfilesAnalytics profilesAnalytics) {
    instance.profilesAnalytics = profilesAnalytics;
  }

  /**
   * Direct assignment of the MiscAnalytics value; calling it again overwrites the earlier value.
   */
  public static void injectMiscAnalytics(ProfileActivity instance, MiscAnalytics miscAnalytics) {
    instance.miscAnalytics = miscAnalytics;
  }

  /**
   * Stores the ProfileRepository on the activity; this method does not open, copy or otherwise
   * touch the repository.
   */
  public static void injectProfileRepository(ProfileActivity instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  /**
   * Stores the call-configuration use case as given; the activity decides when to invoke it.
   */
  public static void injectGetProfileCallConfigurationUseCase(ProfileActivity instance,
      GetProfileCallConfigurationUseCase getProfileCallConfigurationUseCase) {
    instance.getProfileCallConfigurationUseCase = getProfileCallConfigurationUseCase;
  }

  /**
   * Stores the BlockedProfileIdsProvider object on the field of the same name; no IDs are read at
   * injection time.
   */
  public static void injectBlockedProfileIdsProvider(ProfileActivity instance,
      BlockedProfileIdsProvider blockedProfileIdsProvider) {
    instance.blockedProfileIdsProvider = blockedProfileIdsProvider;
  }

  /**
   * Sets the final field in the injection order, so once this runs without an exception, all
   * twenty-two members of the instance have been assigned.
   */
  public static void injectTrackOutgoingCallInitiated(ProfileActivity instance,
      TrackOutgoingCallInitiated trackOutgoingCallInitiated) {
    instance.trackOutgoingCallInitiated = trackOutgoingCallInitiated;
  }
}
