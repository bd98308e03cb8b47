/*
 * Fills the injectable fields of a HomeActivity with dependencies taken from thirty Dagger
 * providers. Either static create overload builds the injector. One takes dagger.internal.Provider
 * values as they are; the other takes javax.inject.Provider values and adapts each with
 * Providers.asDaggerProvider before calling the same constructor. The constructor only stores the
 * providers. Each injectMembers call then calls get() on every provider once and passes the value
 * to a setter. The first three go to Activity_MembersInjector, the next thirteen to
 * BaseActivity_MembersInjector, and the last fourteen to this class's own static inject methods,
 * each of which writes one HomeActivity field.
 */
package ch.beekeeper.sdk.ui.activities;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.domains.OnboardingAnalytics;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.database.usecases.DeleteUnusedRealmFilesUseCase;
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver;
import ch.beekeeper.sdk.core.domains.status.usecases.FetchStatusUseCase;
import ch.beekeeper.sdk.core.domains.status.usecases.ObserveStatusUseCase;
import ch.beekeeper.sdk.core.domains.streams.sync.FetchAndStoreStreamsUseCase;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.analytics.SharingAnalytics;
import ch.beekeeper.sdk.ui.authentication.usecases.GetLoginConfirmationPromptMessageUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LogOutAccountUseCase;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.domains.more.workers.NavigationExtensionSyncWorker;
import ch.beekeeper.sdk.ui.domains.prompts.usecases.FetchPromptsUseCase;
import ch.beekeeper.sdk.ui.domains.prompts.utils.PromptHandler;
import ch.beekeeper.sdk.ui.domains.streams.comments.usecases.ClearCommentDraftFileUseCase;
import ch.beekeeper.sdk.ui.pushnotifications.usecases.TrackPushNotificationClickedUseCase;
import ch.beekeeper.sdk.ui.sharing.SharingTargetProvider;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.bottomnavigation.HomeTabProvider;
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Implements Dagger's MembersInjector for HomeActivity. It holds one provider per injected field
 * and resolves none of them until injectMembers runs, so building the injector has no cost or side
 * effect beyond storing references.
 */
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * The first three provider fields (colors, analytics, view model factory) are handed to
   * Activity_MembersInjector setters rather than to setters in this class.
   */
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * This provider and the next twelve, through toolbarColorsProvider, are resolved for
   * BaseActivity_MembersInjector setters, which injectMembers calls after the
   * Activity_MembersInjector ones.
   */
  private final Provider<BeekeeperConfig> beekeeperConfigProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Holds a ConnectivityService despite the name; injectMembers passes its value to
   * BaseActivity_MembersInjector.injectNetwork.
   */
  private final Provider<ConnectivityService> networkProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<RealmFactory> realmFactoryProvider;

  /**
   * The field is a Provider whose value is itself a SchedulerProvider; get() yields that
   * SchedulerProvider object, which is what gets injected.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider;

  private final Provider<ClientConfigObserver> clientConfigObserverProvider;

  private final Provider<GetLoginConfirmationPromptMessageUseCase> getLoginConfirmationPromptMessageUseCaseProvider;

  private final Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider;

  private final Provider<ToolbarColors> toolbarColorsProvider;

  /**
   * From here to the last field, each provider feeds one of this class's own static inject
   * methods, which write directly to a HomeActivity field.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Named like the injected type, but it is a Provider<HomeTabProvider>; injectHomeTabProvider
   * receives the HomeTabProvider returned by get(), not this wrapper.
   */
  private final Provider<HomeTabProvider> homeTabProvider;

  private final Provider<FetchPromptsUseCase> fetchPromptsUseCaseProvider;

  private final Provider<FetchAndStoreStreamsUseCase> fetchAndStoreStreamsUseCaseProvider;

  private final Provider<TrackPushNotificationClickedUseCase> trackPushNotificationClickedProvider;

  private final Provider<OnboardingAnalytics> onboardingAnalyticsProvider;

  /**
   * The provider's name says "Update" while the type is NavigationExtensionSyncWorker.Starter; the
   * value lands in the HomeActivity field navigationExtensionUpdateSyncStarter.
   */
  private final Provider<NavigationExtensionSyncWorker.Starter> navigationExtensionUpdateSyncStarterProvider;

  private final Provider<PromptHandler> promptHandlerProvider;

  /**
   * Same naming pattern as homeTabProvider: this holds a Provider<SharingTargetProvider>, and only
   * the resolved SharingTargetProvider reaches the activity.
   */
  private final Provider<SharingTargetProvider> sharingTargetProvider;

  private final Provider<SharingAnalytics> sharingAnalyticsProvider;

  private final Provider<DeleteUnusedRealmFilesUseCase> deleteUnusedRealmFilesUseCaseProvider;

  private final Provider<ClearCommentDraftFileUseCase> clearCommentDraftFileUseCaseProvider;

  private final Provider<ObserveStatusUseCase> observeStatusUseCaseProvider;

  private final Provider<FetchStatusUseCase> fetchStatusUseCaseProvider;

  /**
   * Stores the thirty providers without calling get() on any of them. All thirty parameter types
   * are distinct, so passing two arguments in swapped order fails to compile rather than wiring
   * the wrong dependency. No argument is checked for null. A null provider is only noticed when
   * injectMembers calls get() on it and throws a NullPointerException.
   */
  public HomeActivity_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<Analytics> analyticsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<ConnectivityService> networkProvider,
      Provider<UserSession> userSessionProvider, Provider<RealmFactory> realmFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider,
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<GetLoginConfirmationPromptMessageUseCase> getLoginConfirmationPromptMessageUseCaseProvider,
      Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider,
      Provider<ToolbarColors> toolbarColorsProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<HomeTabProvider> homeTabProvider,
      Provider<FetchPromptsUseCase> fetchPromptsUseCaseProvider,
      Provider<FetchAndStoreStreamsUseCase> fetchAndStoreStreamsUseCaseProvider,
      Provider<TrackPushNotificationClickedUseCase> trackPushNotificationClickedProvider,
      Provider<OnboardingAnalytics> onboardingAnalyticsProvider,
      Provider<NavigationExtensionSyncWorker.Starter> navigationExtensionUpdateSyncStarterProvider,
      Provider<PromptHandler> promptHandlerProvider,
      Provider<SharingTargetProvider> sharingTargetProvider,
      Provider<SharingAnalytics> sharingAnalyticsProvider,
      Provider<DeleteUnusedRealmFilesUseCase> deleteUnusedRealmFilesUseCaseProvider,
      Provider<ClearCommentDraftFileUseCase> clearCommentDraftFileUseCaseProvider,
      Provider<ObserveStatusUseCase> observeStatusUseCaseProvider,
      Provider<FetchStatusUseCase> fetchStatusUseCaseProvider) {
    // Plain assignments in parameter order; nothing here depends on the order, since no provider
    // is used yet.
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
    this.homeTabProvider = homeTabProvider;
    this.fetchPromptsUseCaseProvider = fetchPromptsUseCaseProvider;
    this.fetchAndStoreStreamsUseCaseProvider = fetchAndStoreStreamsUseCaseProvider;
    this.trackPushNotificationClickedProvider = trackPushNotificationClickedProvider;
    this.onboardingAnalyticsProvider = onboardingAnalyticsProvider;
    this.navigationExtensionUpdateSyncStarterProvider = navigationExtensionUpdateSyncStarterProvider;
    this.promptHandlerProvider = promptHandlerProvider;
    this.sharingTargetProvider = sharingTargetProvider;
    this.sharingAnalyticsProvider = sharingAnalyticsProvider;
    this.deleteUnusedRealmFilesUseCaseProvider = deleteUnusedRealmFilesUseCaseProvider;
    this.clearCommentDraftFileUseCaseProvider = clearCommentDraftFileUseCaseProvider;
    this.observeStatusUseCaseProvider = observeStatusUseCaseProvider;
    this.fetchStatusUseCaseProvider = fetchStatusUseCaseProvider;
  }

  /**
   * Static factory for callers that already hold dagger.internal.Provider instances. It passes
   * them straight to the constructor with no wrapping.
   */
  public static MembersInjector<HomeActivity> create(Provider<BeekeeperColors> colorsProvider,
      Provider<Analytics> analyticsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<ConnectivityService> networkProvider,
      Provider<UserSession> userSessionProvider, Provider<RealmFactory> realmFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider,
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<GetLoginConfirmationPromptMessageUseCase> getLoginConfirmationPromptMessageUseCaseProvider,
      Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider,
      Provider<ToolbarColors> toolbarColorsProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<HomeTabProvider> homeTabProvider,
      Provider<FetchPromptsUseCase> fetchPromptsUseCaseProvider,
      Provider<FetchAndStoreStreamsUseCase> fetchAndStoreStreamsUseCaseProvider,
      Provider<TrackPushNotificationClickedUseCase> trackPushNotificationClickedProvider,
      Provider<OnboardingAnalytics> onboardingAnalyticsProvider,
      Provider<NavigationExtensionSyncWorker.Starter> navigationExtensionUpdateSyncStarterProvider,
      Provider<PromptHandler> promptHandlerProvider,
      Provider<SharingTargetProvider> sharingTargetProvider,
      Provider<SharingAnalytics> sharingAnalyticsProvider,
      Provider<DeleteUnusedRealmFilesUseCase> deleteUnusedRealmFilesUseCaseProvider,
      Provider<ClearCommentDraftFileUseCase> clearCommentDraftFileUseCaseProvider,
      Provider<ObserveStatusUseCase> observeStatusUseCaseProvider,
      Provider<FetchStatusUseCase> fetchStatusUseCaseProvider) {
    // Arguments are forwarded in the constructor's exact order; the distinct generic types keep
    // that order checked by the compiler.
    return new HomeActivity_MembersInjector(colorsProvider, analyticsProvider, viewModelFactoryProvider, beekeeperConfigProvider, preferencesProvider, featureFlagsProvider, errorHandlerProvider, networkProvider, userSessionProvider, realmFactoryProvider, schedulerProvider, logOutAccountUseCaseProvider, clientConfigObserverProvider, getLoginConfirmationPromptMessageUseCaseProvider, activityAuthManagerFactoryProvider, toolbarColorsProvider, appPreferencesProvider, homeTabProvider, fetchPromptsUseCaseProvider, fetchAndStoreStreamsUseCaseProvider, trackPushNotificationClickedProvider, onboardingAnalyticsProvider, navigationExtensionUpdateSyncStarterProvider, promptHandlerProvider, sharingTargetProvider, sharingAnalyticsProvider, deleteUnusedRealmFilesUseCaseProvider, clearCommentDraftFileUseCaseProvider, observeStatusUseCaseProvider, fetchStatusUseCaseProvider);
  }

  /**
   * Overload for callers holding javax.inject.Provider instances. It has the same thirty
   * parameters in the same order as the other create, differing only in the Provider interface
   * type, so the caller's static argument types decide which overload is chosen.
   */
  public static MembersInjector<HomeActivity> create(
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
      javax.inject.Provider<HomeTabProvider> homeTabProvider,
      javax.inject.Provider<FetchPromptsUseCase> fetchPromptsUseCaseProvider,
      javax.inject.Provider<FetchAndStoreStreamsUseCase> fetchAndStoreStreamsUseCaseProvider,
      javax.inject.Provider<TrackPushNotificationClickedUseCase> trackPushNotificationClickedProvider,
      javax.inject.Provider<OnboardingAnalytics> onboardingAnalyticsProvider,
      javax.inject.Provider<NavigationExtensionSyncWorker.Starter> navigationExtensionUpdateSyncStarterProvider,
      javax.inject.Provider<PromptHandler> promptHandlerProvider,
      javax.inject.Provider<SharingTargetProvider> sharingTargetProvider,
      javax.inject.Provider<SharingAnalytics> sharingAnalyticsProvider,
      javax.inject.Provider<DeleteUnusedRealmFilesUseCase> deleteUnusedRealmFilesUseCaseProvider,
      javax.inject.Provider<ClearCommentDraftFileUseCase> clearCommentDraftFileUseCaseProvider,
      javax.inject.Provider<ObserveStatusUseCase> observeStatusUseCaseProvider,
      javax.inject.Provider<FetchStatusUseCase> fetchStatusUseCaseProvider) {
    // Each javax.inject.Provider is wrapped by Providers.asDaggerProvider, so the constructor and
    // every field deal with a single provider type whatever factory was used.
    return new HomeActivity_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(analyticsProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(beekeeperConfigProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(errorHandlerProvider), Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(logOutAccountUseCaseProvider), Providers.asDaggerProvider(clientConfigObserverProvider), Providers.asDaggerProvider(getLoginConfirmationPromptMessageUseCaseProvider), Providers.asDaggerProvider(activityAuthManagerFactoryProvider), Providers.asDaggerProvider(toolbarColorsProvider), Providers.asDaggerProvider(appPreferencesProvider), Providers.asDaggerProvider(homeTabProvider), Providers.asDaggerProvider(fetchPromptsUseCaseProvider), Providers.asDaggerProvider(fetchAndStoreStreamsUseCaseProvider), Providers.asDaggerProvider(trackPushNotificationClickedProvider), Providers.asDaggerProvider(onboardingAnalyticsProvider), Providers.asDaggerProvider(navigationExtensionUpdateSyncStarterProvider), Providers.asDaggerProvider(promptHandlerProvider), Providers.asDaggerProvider(sharingTargetProvider), Providers.asDaggerProvider(sharingAnalyticsProvider), Providers.asDaggerProvider(deleteUnusedRealmFilesUseCaseProvider), Providers.asDaggerProvider(clearCommentDraftFileUseCaseProvider), Providers.asDaggerProvider(observeStatusUseCaseProvider), Providers.asDaggerProvider(fetchStatusUseCaseProvider));
  }

  /**
   * Resolves every dependency and writes it into the given activity, in three groups:
   * Activity-level setters first, then BaseActivity-level, then HomeActivity's own fields. Each
   * get() runs right before its setter. If, say, the tenth provider's get() throws, the first nine
   * fields are already set and the remaining twenty-one stay untouched. Calling this twice on one
   * activity resolves every provider again and overwrites each field.
   */
  @Override
  public void injectMembers(HomeActivity instance) {
    // Activity_MembersInjector's static setters handle the three Activity-level fields; their
    // values come from this injector's own providers, not from a separate injector object.
    Activity_MembersInjector.injectColors(instance, colorsProvider.get());
    Activity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    Activity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The thirteen BaseActivity-level values go through BaseActivity_MembersInjector's static
    // setters, in the same order as the fields are declared in this class.
    BaseActivity_MembersInjector.injectBeekeeperConfig(instance, beekeeperConfigProvider.get());
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    BaseActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    // The ConnectivityService from networkProvider is the value passed to injectNetwork.
    BaseActivity_MembersInjector.injectNetwork(instance, networkProvider.get());
    BaseActivity_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    BaseActivity_MembersInjector.injectRealmFactory(instance, realmFactoryProvider.get());
    BaseActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, logOutAccountUseCaseProvider.get());
    BaseActivity_MembersInjector.injectClientConfigObserver(instance, clientConfigObserverProvider.get());
    BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCaseProvider.get());
    BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
    BaseActivity_MembersInjector.injectToolbarColors(instance, toolbarColorsProvider.get());
    // From here on, the static setters declared below in this class write HomeActivity's own
    // fields, one call per field.
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectHomeTabProvider(instance, homeTabProvider.get());
    injectFetchPromptsUseCase(instance, fetchPromptsUseCaseProvider.get());
    injectFetchAndStoreStreamsUseCase(instance, fetchAndStoreStreamsUseCaseProvider.get());
    injectTrackPushNotificationClicked(instance, trackPushNotificationClickedProvider.get());
    injectOnboardingAnalytics(instance, onboardingAnalyticsProvider.get());
    injectNavigationExtensionUpdateSyncStarter(instance, navigationExtensionUpdateSyncStarterProvider.get());
    injectPromptHandler(instance, promptHandlerProvider.get());
    injectSharingTargetProvider(instance, sharingTargetProvider.get());
    injectSharingAnalytics(instance, sharingAnalyticsProvider.get());
    injectDeleteUnusedRealmFilesUseCase(instance, deleteUnusedRealmFilesUseCaseProvider.get());
    injectClearCommentDraftFileUseCase(instance, clearCommentDraftFileUseCaseProvider.get());
    injectObserveStatusUseCase(instance, observeStatusUseCaseProvider.get());
    injectFetchStatusUseCase(instance, fetchStatusUseCaseProvider.get());
  }

  /**
   * Writes the value straight into HomeActivity.appPreferences. That field must therefore be
   * reachable from this package, so making it private would break this line. Being static, it can
   * set this single field without building an injector. Null is stored as given.
   */
  public static void injectAppPreferences(HomeActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  /**
   * Receives the resolved HomeTabProvider and assigns it to HomeActivity's homeTabProvider field
   * with no check or copy.
   */
  public static void injectHomeTabProvider(HomeActivity instance, HomeTabProvider homeTabProvider) {
    instance.homeTabProvider = homeTabProvider;
  }

  /**
   * Direct field write; the use case object passed in becomes the one the activity holds, and a
   * later call replaces it.
   */
  public static void injectFetchPromptsUseCase(HomeActivity instance,
      FetchPromptsUseCase fetchPromptsUseCase) {
    instance.fetchPromptsUseCase = fetchPromptsUseCase;
  }

  /**
   * Same direct-write pattern for the streams fetch-and-store use case; the argument is stored as
   * given, null included.
   */
  public static void injectFetchAndStoreStreamsUseCase(HomeActivity instance,
      FetchAndStoreStreamsUseCase fetchAndStoreStreamsUseCase) {
    instance.fetchAndStoreStreamsUseCase = fetchAndStoreStreamsUseCase;
  }

  /**
   * The field trackPushNotificationClicked holds a TrackPushNotificationClickedUseCase object, not
   * a flag, despite its name.
   */
  public static void injectTrackPushNotificationClicked(HomeActivity instance,
      TrackPushNotificationClickedUseCase trackPushNotificationClicked) {
    instance.trackPushNotificationClicked = trackPushNotificationClicked;
  }

  /**
   * Assigns the OnboardingAnalytics instance to the activity field of the same name; no validation
   * happens here.
   */
  public static void injectOnboardingAnalytics(HomeActivity instance,
      OnboardingAnalytics onboardingAnalytics) {
    instance.onboardingAnalytics = onboardingAnalytics;
  }

  /**
   * Takes the NavigationExtensionSyncWorker.Starter and stores it in
   * navigationExtensionUpdateSyncStarter; the field and provider names carry "Update" while the
   * type does not.
   */
  public static void injectNavigationExtensionUpdateSyncStarter(HomeActivity instance,
      NavigationExtensionSyncWorker.Starter navigationExtensionUpdateSyncStarter) {
    instance.navigationExtensionUpdateSyncStarter = navigationExtensionUpdateSyncStarter;
  }

  /**
   * Stores the PromptHandler on the activity; like every setter here, it overwrites any earlier
   * value without checking it.
   */
  public static void injectPromptHandler(HomeActivity instance, PromptHandler promptHandler) {
    instance.promptHandler = promptHandler;
  }

  /**
   * The argument is the resolved SharingTargetProvider, not a Dagger Provider; it is assigned as
   * given.
   */
  public static void injectSharingTargetProvider(HomeActivity instance,
      SharingTargetProvider sharingTargetProvider) {
    instance.sharingTargetProvider = sharingTargetProvider;
  }

  /**
   * Direct assignment of SharingAnalytics to the activity's sharingAnalytics field.
   */
  public static void injectSharingAnalytics(HomeActivity instance,
      SharingAnalytics sharingAnalytics) {
    instance.sharingAnalytics = sharingAnalytics;
  }

  /**
   * Stores the DeleteUnusedRealmFilesUseCase on the activity; this setter only assigns the field
   * and does not run the use case.
   */
  public static void injectDeleteUnusedRealmFilesUseCase(HomeActivity instance,
      DeleteUnusedRealmFilesUseCase deleteUnusedRealmFilesUseCase) {
    instance.deleteUnusedRealmFilesUseCase = deleteUnusedRealmFilesUseCase;
  }

  /**
   * Assigns the comment-draft clearing use case to the activity field; no call is made on it here.
   */
  public static void injectClearCommentDraftFileUseCase(HomeActivity instance,
      ClearCommentDraftFileUseCase clearCommentDraftFileUseCase) {
    instance.clearCommentDraftFileUseCase = clearCommentDraftFileUseCase;
  }

  /**
   * Stores ObserveStatusUseCase on the activity. It is the second-to-last value written by
   * injectMembers, so any provider that throws earlier leaves this field unset.
   */
  public static void injectObserveStatusUseCase(HomeActivity instance,
      ObserveStatusUseCase observeStatusUseCase) {
    instance.observeStatusUseCase = observeStatusUseCase;
  }

  /**
   * Last setter in injectMembers' order; once this assignment runs, all thirty dependencies have
   * been written to the activity.
   */
  public static void injectFetchStatusUseCase(HomeActivity instance,
      FetchStatusUseCase fetchStatusUseCase) {
    instance.fetchStatusUseCase = fetchStatusUseCase;
  }
}
