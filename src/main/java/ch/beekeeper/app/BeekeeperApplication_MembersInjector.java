/*
 * Fills the dependency fields of a BeekeeperApplication through Dagger's MembersInjector contract.
 * Twenty-three providers are handed in once, through the constructor or either create overload,
 * and kept for the injector's lifetime. Each injectMembers call asks every provider for a value
 * and passes it to the matching static inject method. That method writes the value straight into a
 * field of the application object. The static setters also work alone, so one field can be set
 * without building the others. Whether a provider returns a fresh or a shared object depends on
 * how its binding was supplied, not on this class.
 */
package ch.beekeeper.app;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.authentication.PeriodicClientConfigUpdater;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.domains.featureflags.FeatureFlagsChangeObserver;
import ch.beekeeper.sdk.core.domains.files.workers.FileDownloadWorker;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadUserSessionUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackAppResumedUseCase;
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncInitiator;
import ch.beekeeper.sdk.ui.domains.offline.ServiceWorkerInstaller;
import ch.beekeeper.sdk.ui.pincode.AppLockRouter;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationChannels;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler;
import ch.beekeeper.sdk.ui.usecases.dialog.OfflineSyncDialogObserverUseCaseType;
import ch.beekeeper.sdk.ui.utils.AppStateHelper;
import ch.beekeeper.sdk.ui.utils.initialization.BackgroundAppInitializer;
import ch.beekeeper.sdk.ui.utils.navigation.NavigationLifecycleTrackerType;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds only providers and copies their results, with no state of its own between calls. The same
 * injector can fill several application objects, and each one gets whatever the providers return
 * at that moment.
 */
public final class BeekeeperApplication_MembersInjector implements MembersInjector<BeekeeperApplication> {
  /**
   * Providers are resolved lazily: none of these fields is asked for a value until injectMembers
   * runs, so constructing the injector builds no dependency.
   */
  private final Provider<BriteRel> briteRelProvider;

  private final Provider<BeekeeperConfig> configProvider;

  /**
   * UserPreferences is also an input of UncaughtExceptionHandler_Factory; whether both receive the
   * same object depends on the binding's scope.
   */
  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  /**
   * The element type is the nested Starter of FileDownloadWorker, so the application stores that
   * starter, not a worker.
   */
  private final Provider<FileDownloadWorker.Starter> fileDownloadWorkerStarterProvider;

  /**
   * The name is used without an import, so it resolves to the UncaughtExceptionHandler class of
   * this package, the same one UncaughtExceptionHandler_Factory constructs.
   */
  private final Provider<UncaughtExceptionHandler> uncaughtExceptionHandlerProvider;

  private final Provider<AppLockRouter> appLockRouterProvider;

  private final Provider<PeriodicClientConfigUpdater> periodicClientConfigUpdaterProvider;

  private final Provider<FeatureFlagsChangeObserver> featureFlagsChangeObserverProvider;

  private final Provider<OfflineModeSyncInitiator> offlineModeSyncInitiatorProvider;

  private final Provider<LoadUserSessionUseCase> loadUserSessionUseCaseProvider;

  private final Provider<TrackAppResumedUseCase> trackAppResumedUseCaseProvider;

  private final Provider<AppStateHelper> appStateHelperProvider;

  private final Provider<PushNotificationChannels> pushNotificationChannelsProvider;

  private final Provider<PushNotificationHandler> pushNotificationHandlerProvider;

  private final Provider<BackgroundAppInitializer> backgroundAppInitializerProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * The type alone does not fix which dispatcher arrives here; the binding that feeds this
   * provider decides it.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ServiceWorkerInstaller> serviceWorkerInstallerProvider;

  /**
   * This provider and the next are typed by interfaces, so the application sees only the interface
   * methods, whatever implementation is bound.
   */
  private final Provider<NavigationLifecycleTrackerType> navigationLifecycleTrackerProvider;

  private final Provider<OfflineSyncDialogObserverUseCaseType> offlineSyncDialogObserverUseCaseProvider;

  /**
   * Stores the providers without null checks. A null provider is only noticed when injectMembers
   * calls get on it and a NullPointerException is thrown. Both create overloads pass their
   * arguments positionally, so their parameter order must match this one.
   */
  public BeekeeperApplication_MembersInjector(Provider<BriteRel> briteRelProvider,
      Provider<BeekeeperConfig> configProvider, Provider<UserPreferences> preferencesProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FileDownloadWorker.Starter> fileDownloadWorkerStarterProvider,
      Provider<UncaughtExceptionHandler> uncaughtExceptionHandlerProvider,
      Provider<AppLockRouter> appLockRouterProvider,
      Provider<PeriodicClientConfigUpdater> periodicClientConfigUpdaterProvider,
      Provider<FeatureFlagsChangeObserver> featureFlagsChangeObserverProvider,
      Provider<OfflineModeSyncInitiator> offlineModeSyncInitiatorProvider,
      Provider<LoadUserSessionUseCase> loadUserSessionUseCaseProvider,
      Provider<TrackAppResumedUseCase> trackAppResumedUseCaseProvider,
      Provider<AppStateHelper> appStateHelperProvider,
      Provider<PushNotificationChannels> pushNotificationChannelsProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<BackgroundAppInitializer> backgroundAppInitializerProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ServiceWorkerInstaller> serviceWorkerInstallerProvider,
      Provider<NavigationLifecycleTrackerType> navigationLifecycleTrackerProvider,
      Provider<OfflineSyncDialogObserverUseCaseType> offlineSyncDialogObserverUseCaseProvider) {
    // The constructor only keeps references and does no other work, so building the injector early
    // costs nothing beyond these assignments.
    this.briteRelProvider = briteRelProvider;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.fileDownloadWorkerStarterProvider = fileDownloadWorkerStarterProvider;
    this.uncaughtExceptionHandlerProvider = uncaughtExceptionHandlerProvider;
    this.appLockRouterProvider = appLockRouterProvider;
    this.periodicClientConfigUpdaterProvider = periodicClientConfigUpdaterProvider;
    this.featureFlagsChangeObserverProvider = featureFlagsChangeObserverProvider;
    this.offlineModeSyncInitiatorProvider = offlineModeSyncInitiatorProvider;
    this.loadUserSessionUseCaseProvider = loadUserSessionUseCaseProvider;
    this.trackAppResumedUseCaseProvider = trackAppResumedUseCaseProvider;
    this.appStateHelperProvider = appStateHelperProvider;
    this.pushNotificationChannelsProvider = pushNotificationChannelsProvider;
    this.pushNotificationHandlerProvider = pushNotificationHandlerProvider;
    this.backgroundAppInitializerProvider = backgroundAppInitializerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.serviceWorkerInstallerProvider = serviceWorkerInstallerProvider;
    this.navigationLifecycleTrackerProvider = navigationLifecycleTrackerProvider;
    // All fields are final, so the set of providers cannot change after this point.
    this.offlineSyncDialogObserverUseCaseProvider = offlineSyncDialogObserverUseCaseProvider;
  }

  /**
   * Takes Dagger's own provider type and passes each argument through unchanged, with no wrapping.
   */
  public static MembersInjector<BeekeeperApplication> create(
      Provider<BriteRel> briteRelProvider, Provider<BeekeeperConfig> configProvider,
      Provider<UserPreferences> preferencesProvider, Provider<Analytics> analyticsProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FileDownloadWorker.Starter> fileDownloadWorkerStarterProvider,
      Provider<UncaughtExceptionHandler> uncaughtExceptionHandlerProvider,
      Provider<AppLockRouter> appLockRouterProvider,
      Provider<PeriodicClientConfigUpdater> periodicClientConfigUpdaterProvider,
      Provider<FeatureFlagsChangeObserver> featureFlagsChangeObserverProvider,
      Provider<OfflineModeSyncInitiator> offlineModeSyncInitiatorProvider,
      Provider<LoadUserSessionUseCase> loadUserSessionUseCaseProvider,
      Provider<TrackAppResumedUseCase> trackAppResumedUseCaseProvider,
      Provider<AppStateHelper> appStateHelperProvider,
      Provider<PushNotificationChannels> pushNotificationChannelsProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<BackgroundAppInitializer> backgroundAppInitializerProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ServiceWorkerInstaller> serviceWorkerInstallerProvider,
      Provider<NavigationLifecycleTrackerType> navigationLifecycleTrackerProvider,
      Provider<OfflineSyncDialogObserverUseCaseType> offlineSyncDialogObserverUseCaseProvider) {
    // Every provider has a distinct element type, so a swapped pair of arguments fails to compile
    // rather than wiring the wrong field.
    return new BeekeeperApplication_MembersInjector(briteRelProvider, configProvider, preferencesProvider, analyticsProvider, appLifecycleObserverProvider, connectivityServiceProvider, fileDownloadWorkerStarterProvider, uncaughtExceptionHandlerProvider, appLockRouterProvider, periodicClientConfigUpdaterProvider, featureFlagsChangeObserverProvider, offlineModeSyncInitiatorProvider, loadUserSessionUseCaseProvider, trackAppResumedUseCaseProvider, appStateHelperProvider, pushNotificationChannelsProvider, pushNotificationHandlerProvider, backgroundAppInitializerProvider, featureFlagsProvider, ioDispatcherProvider, serviceWorkerInstallerProvider, navigationLifecycleTrackerProvider, offlineSyncDialogObserverUseCaseProvider);
  }

  /**
   * Accepts standard javax.inject providers, for callers that only have those, and adapts each one
   * with Providers.asDaggerProvider before building the injector.
   */
  public static MembersInjector<BeekeeperApplication> create(
      javax.inject.Provider<BriteRel> briteRelProvider,
      javax.inject.Provider<BeekeeperConfig> configProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<Analytics> analyticsProvider,
      javax.inject.Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      javax.inject.Provider<ConnectivityService> connectivityServiceProvider,
      javax.inject.Provider<FileDownloadWorker.Starter> fileDownloadWorkerStarterProvider,
      javax.inject.Provider<UncaughtExceptionHandler> uncaughtExceptionHandlerProvider,
      javax.inject.Provider<AppLockRouter> appLockRouterProvider,
      javax.inject.Provider<PeriodicClientConfigUpdater> periodicClientConfigUpdaterProvider,
      javax.inject.Provider<FeatureFlagsChangeObserver> featureFlagsChangeObserverProvider,
      javax.inject.Provider<OfflineModeSyncInitiator> offlineModeSyncInitiatorProvider,
      javax.inject.Provider<LoadUserSessionUseCase> loadUserSessionUseCaseProvider,
      javax.inject.Provider<TrackAppResumedUseCase> trackAppResumedUseCaseProvider,
      javax.inject.Provider<AppStateHelper> appStateHelperProvider,
      javax.inject.Provider<PushNotificationChannels> pushNotificationChannelsProvider,
      javax.inject.Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      javax.inject.Provider<BackgroundAppInitializer> backgroundAppInitializerProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider,
      javax.inject.Provider<ServiceWorkerInstaller> serviceWorkerInstallerProvider,
      javax.inject.Provider<NavigationLifecycleTrackerType> navigationLifecycleTrackerProvider,
      javax.inject.Provider<OfflineSyncDialogObserverUseCaseType> offlineSyncDialogObserverUseCaseProvider) {
    // Each argument is adapted separately and keeps the same position as in the other overload.
    // The resulting injector therefore behaves like one built directly from Dagger providers.
    return new BeekeeperApplication_MembersInjector(Providers.asDaggerProvider(briteRelProvider), Providers.asDaggerProvider(configProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(analyticsProvider), Providers.asDaggerProvider(appLifecycleObserverProvider), Providers.asDaggerProvider(connectivityServiceProvider), Providers.asDaggerProvider(fileDownloadWorkerStarterProvider), Providers.asDaggerProvider(uncaughtExceptionHandlerProvider), Providers.asDaggerProvider(appLockRouterProvider), Providers.asDaggerProvider(periodicClientConfigUpdaterProvider), Providers.asDaggerProvider(featureFlagsChangeObserverProvider), Providers.asDaggerProvider(offlineModeSyncInitiatorProvider), Providers.asDaggerProvider(loadUserSessionUseCaseProvider), Providers.asDaggerProvider(trackAppResumedUseCaseProvider), Providers.asDaggerProvider(appStateHelperProvider), Providers.asDaggerProvider(pushNotificationChannelsProvider), Providers.asDaggerProvider(pushNotificationHandlerProvider), Providers.asDaggerProvider(backgroundAppInitializerProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(ioDispatcherProvider), Providers.asDaggerProvider(serviceWorkerInstallerProvider), Providers.asDaggerProvider(navigationLifecycleTrackerProvider), Providers.asDaggerProvider(offlineSyncDialogObserverUseCaseProvider));
  }

  /**
   * Fills the fields in a fixed sequence, with one get call per provider per invocation. If a
   * provider throws, the fields set before it keep their new values and the later ones keep what
   * they held, so a failed call can leave the application partly filled. Application code that
   * reads these fields must run after this method, because until then they hold their defaults.
   * Calling it again replaces every field with fresh provider results.
   */
  @Override
  public void injectMembers(BeekeeperApplication instance) {
    // Each value goes through the public static setter rather than being assigned here. Code that
    // calls the setters directly therefore follows the same path into the field.
    injectBriteRel(instance, briteRelProvider.get());
    injectConfig(instance, configProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectAppLifecycleObserver(instance, appLifecycleObserverProvider.get());
    injectConnectivityService(instance, connectivityServiceProvider.get());
    injectFileDownloadWorkerStarter(instance, fileDownloadWorkerStarterProvider.get());
    injectUncaughtExceptionHandler(instance, uncaughtExceptionHandlerProvider.get());
    injectAppLockRouter(instance, appLockRouterProvider.get());
    injectPeriodicClientConfigUpdater(instance, periodicClientConfigUpdaterProvider.get());
    injectFeatureFlagsChangeObserver(instance, featureFlagsChangeObserverProvider.get());
    injectOfflineModeSyncInitiator(instance, offlineModeSyncInitiatorProvider.get());
    injectLoadUserSessionUseCase(instance, loadUserSessionUseCaseProvider.get());
    injectTrackAppResumedUseCase(instance, trackAppResumedUseCaseProvider.get());
    injectAppStateHelper(instance, appStateHelperProvider.get());
    injectPushNotificationChannels(instance, pushNotificationChannelsProvider.get());
    injectPushNotificationHandler(instance, pushNotificationHandlerProvider.get());
    injectBackgroundAppInitializer(instance, backgroundAppInitializerProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectServiceWorkerInstaller(instance, serviceWorkerInstallerProvider.get());
    injectNavigationLifecycleTracker(instance, navigationLifecycleTrackerProvider.get());
    // Last assignment; once it returns, all 23 fields hold the providers' results from this call.
    injectOfflineSyncDialogObserverUseCase(instance, offlineSyncDialogObserverUseCaseProvider.get());
  }

  /**
   * Each static setter writes its argument straight into a field of the given application, with no
   * null check, overwriting any earlier value. The field must be reachable from this class in the
   * same package, so making it private would break compilation here. Tests can call a single
   * setter to put in a replacement object without touching the other fields.
   */
  public static void injectBriteRel(BeekeeperApplication instance,
      BriteRel briteRel) {
    // Passing null clears the field rather than failing.
    instance.briteRel = briteRel;
  }

  public static void injectConfig(BeekeeperApplication instance, BeekeeperConfig config) {
    instance.config = config;
  }

  public static void injectPreferences(BeekeeperApplication instance,
      UserPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAnalytics(BeekeeperApplication instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectAppLifecycleObserver(BeekeeperApplication instance,
      AppLifecycleObserver appLifecycleObserver) {
    instance.appLifecycleObserver = appLifecycleObserver;
  }

  public static void injectConnectivityService(BeekeeperApplication instance,
      ConnectivityService connectivityService) {
    instance.connectivityService = connectivityService;
  }

  public static void injectFileDownloadWorkerStarter(BeekeeperApplication instance,
      FileDownloadWorker.Starter fileDownloadWorkerStarter) {
    instance.fileDownloadWorkerStarter = fileDownloadWorkerStarter;
  }

  /**
   * The handler is only stored with the other fields; this setter does not register it with any
   * thread.
   */
  public static void injectUncaughtExceptionHandler(BeekeeperApplication instance,
      UncaughtExceptionHandler uncaughtExceptionHandler) {
    instance.uncaughtExceptionHandler = uncaughtExceptionHandler;
  }

  public static void injectAppLockRouter(BeekeeperApplication instance, AppLockRouter appLockRouter) {
    instance.appLockRouter = appLockRouter;
  }

  public static void injectPeriodicClientConfigUpdater(BeekeeperApplication instance,
      PeriodicClientConfigUpdater periodicClientConfigUpdater) {
    instance.periodicClientConfigUpdater = periodicClientConfigUpdater;
  }

  public static void injectFeatureFlagsChangeObserver(BeekeeperApplication instance,
      FeatureFlagsChangeObserver featureFlagsChangeObserver) {
    instance.featureFlagsChangeObserver = featureFlagsChangeObserver;
  }

  public static void injectOfflineModeSyncInitiator(BeekeeperApplication instance,
      OfflineModeSyncInitiator offlineModeSyncInitiator) {
    instance.offlineModeSyncInitiator = offlineModeSyncInitiator;
  }

  public static void injectLoadUserSessionUseCase(BeekeeperApplication instance,
      LoadUserSessionUseCase loadUserSessionUseCase) {
    instance.loadUserSessionUseCase = loadUserSessionUseCase;
  }

  public static void injectTrackAppResumedUseCase(BeekeeperApplication instance,
      TrackAppResumedUseCase trackAppResumedUseCase) {
    instance.trackAppResumedUseCase = trackAppResumedUseCase;
  }

  public static void injectAppStateHelper(BeekeeperApplication instance,
      AppStateHelper appStateHelper) {
    instance.appStateHelper = appStateHelper;
  }

  public static void injectPushNotificationChannels(BeekeeperApplication instance,
      PushNotificationChannels pushNotificationChannels) {
    instance.pushNotificationChannels = pushNotificationChannels;
  }

  /**
   * Reached in injectMembers only after pushNotificationChannels has been set on the same
   * instance.
   */
  public static void injectPushNotificationHandler(BeekeeperApplication instance,
      PushNotificationHandler pushNotificationHandler) {
    instance.pushNotificationHandler = pushNotificationHandler;
  }

  public static void injectBackgroundAppInitializer(BeekeeperApplication instance,
      BackgroundAppInitializer backgroundAppInitializer) {
    instance.backgroundAppInitializer = backgroundAppInitializer;
  }

  /**
   * FeatureFlags and FeatureFlagsChangeObserver arrive as separate fields, each from its own
   * provider.
   */
  public static void injectFeatureFlags(BeekeeperApplication instance,
      FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  /**
   * The dispatcher is stored like any other value; nothing in this class launches work on it.
   */
  public static void injectIoDispatcher(BeekeeperApplication instance,
      CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  public static void injectServiceWorkerInstaller(BeekeeperApplication instance,
      ServiceWorkerInstaller serviceWorkerInstaller) {
    instance.serviceWorkerInstaller = serviceWorkerInstaller;
  }

  public static void injectNavigationLifecycleTracker(BeekeeperApplication instance,
      NavigationLifecycleTrackerType navigationLifecycleTracker) {
    instance.navigationLifecycleTracker = navigationLifecycleTracker;
  }

  /**
   * Same direct-assignment rule as the setters above. The field is typed by an interface, so any
   * implementation the binding supplies is accepted.
   */
  public static void injectOfflineSyncDialogObserverUseCase(BeekeeperApplication instance,
      OfflineSyncDialogObserverUseCaseType offlineSyncDialogObserverUseCase) {
    instance.offlineSyncDialogObserverUseCase = offlineSyncDialogObserverUseCase;
  }
}
