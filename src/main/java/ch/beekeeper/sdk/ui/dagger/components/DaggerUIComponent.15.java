package ch.beekeeper.sdk.ui.dagger.components;
import android.content.Context;
import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallIdUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForSwitchedUserUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.home.GetCurrentUserUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType;
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.AccountResetServicesUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.streams.sync.service.StreamsSyncServiceType;
import ch.beekeeper.clients.shared.sdk.components.updates.VersionUpgradeActionsExecutorType;
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType;
import ch.beekeeper.sdk.core.analytics.PendoWrapper;
import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics;
import ch.beekeeper.sdk.core.authentication.PeriodicClientConfigUpdater;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.dagger.components.CoreComponent;
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver;
import ch.beekeeper.sdk.core.domains.config.ConfigDAO;
import ch.beekeeper.sdk.core.domains.config.ConfigRepository;
import ch.beekeeper.sdk.core.domains.config.ConfigServiceProvider;
import ch.beekeeper.sdk.core.domains.config.UserRepository;
import ch.beekeeper.sdk.core.domains.config.UserServiceProvider;
import ch.beekeeper.sdk.core.domains.featureflags.FeatureFlagsChangeObserver;
import ch.beekeeper.sdk.core.domains.files.FileDAO;
import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount;
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.pushnotifications.SystemNotificationsCreator;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.LanguageUtils;
import ch.beekeeper.sdk.core.utils.encryption.TokenEncrypter;
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils;
import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.core.utils.workers.WorkUtil;
import ch.beekeeper.sdk.ui.analytics.SharingAnalytics;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadUserSessionUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LogOutAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.SwitchAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackAppResumedUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackMultiLoginAppLoadedUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.UpdateAccountCredentialsUseCase;
import ch.beekeeper.sdk.ui.dagger.factories.UIViewModelProviderFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideCleanUpDatabaseForSwitchedUserUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideGetCallIdUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideStreamsSyncServiceTypeFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideObserveProfilesUseCaseFactory;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileDownloadsUseCase;
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncInitiator;
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncManager;
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncStarter;
import ch.beekeeper.sdk.ui.domains.offline.ServiceWorkerInstaller;
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallManager;
import ch.beekeeper.sdk.ui.pushnotifications.NotificationPermissionRepository;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationCleaner;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHelper;
import ch.beekeeper.sdk.ui.sharing.SharingTargetProvider;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.PermissionChecker;
import ch.beekeeper.sdk.ui.utils.bottomnavigation.HomeTabProvider;
import ch.beekeeper.sdk.ui.utils.device.DeviceUtils;
import ch.beekeeper.sdk.ui.utils.emoji.EmojiLocationsFinder;
import ch.beekeeper.sdk.ui.utils.emoji.EmojiUtils;
import ch.beekeeper.sdk.ui.utils.navigation.NavigationLifecycleTrackerType;
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Implements UIComponent by handing out dependencies in three ways. Some are delegated to
 * CoreComponent. Some are constructed with new on every call. The rest come from the Provider
 * fields below. Callers must not assume two calls return the same object unless the accessor reads
 * a Provider that does so.
 */
public final class DaggerUIComponent {
  private static final class UIComponentImpl implements UIComponent {
    /**
     * Single source of every shared dependency this component exposes. It is final, so it cannot
     * be swapped after construction.
     */
    private final CoreComponent coreComponent;

    /**
     * Each Provider field has to be assigned before its accessor runs, or get() throws
     * NullPointerException. Whether repeated get() calls return one shared instance depends on the
     * Provider assigned here, not on these accessors.
     */
    private Provider<ErrorHandler> errorHandlerProvider;

    private Provider<LoadUserSessionUseCase> loadUserSessionUseCaseProvider;

    private Provider<NotificationPermissionRepository> notificationPermissionRepositoryProvider;

    private Provider<OfflineModeSyncInitiator> offlineModeSyncInitiatorProvider;

    private Provider<OfflineModeSyncManager> offlineModeSyncManagerProvider;

    private Provider<DeviceUtils> provideDeviceUtilsProvider;

    private Provider<HomeTabProvider> provideHomeTabProvider;

    private Provider<NavigationLifecycleTrackerType> provideNavigationLifecycleTrackerProvider;

    private Provider<ResourceUtils> provideResourceUtilsProvider;

    private Provider<PushNotificationCleaner> pushNotificationCleanerProvider;

    private Provider<PushNotificationHandler> pushNotificationHandlerProvider;

    private Provider<PushNotificationHelper> pushNotificationHelperProvider;

    private Provider<SchedulerProvider> schedulerProvider;

    private Provider<ServiceWorkerInstaller> serviceWorkerInstallerProvider;

    private Provider<SharingAnalytics> sharingAnalyticsProvider;

    private Provider<SharingTargetProvider> sharingTargetProvider;

    private Provider<UIViewModelProviderFactory> uIViewModelProviderFactoryProvider;

    private Provider<VideoCallManager> videoCallManagerProvider;

    @Override
    public CleanUpDatabaseForSwitchedUserUseCaseType cleanUpDatabaseForSwitchedUserUseCaseType() {
      // The multiplatform use case is produced by a static factory from
      // coreComponent.briteRel() on each call. The SDK instance is checked for null before the
      // factory sees it.
      return MultiplatformProvidersModule_ProvideCleanUpDatabaseForSwitchedUserUseCaseFactory.provideCleanUpDatabaseForSwitchedUserUseCase(Preconditions.checkNotNullFromComponent(coreComponent.briteRel()));
    }

    @Override
    public ClientConfigObserver clientConfigObserver() {
      // checkNotNullFromComponent throws NullPointerException when CoreComponent returns null. A
      // missing core dependency therefore fails at this call instead of later inside the caller.
      // Every CoreComponent delegation in this class goes through the same check.
      return Preconditions.checkNotNullFromComponent(coreComponent.clientConfigObserver());
    }

    @Override
    public Clock clock() {
      return Preconditions.checkNotNullFromComponent(coreComponent.clock());
    }

    @Override
    public ConfigDAO configDAO() {
      return Preconditions.checkNotNullFromComponent(coreComponent.configDAO());
    }

    @Override
    public ConfigRepository configRepository() {
      return Preconditions.checkNotNullFromComponent(coreComponent.configRepository());
    }

    @Override
    public ConfigServiceProvider configServiceProvider() {
      return Preconditions.checkNotNullFromComponent(coreComponent.configServiceProvider());
    }

    @Override
    public ConnectivityService connectivityService() {
      return Preconditions.checkNotNullFromComponent(coreComponent.connectivityService());
    }

    @Override
    public Context context() {
      return Preconditions.checkNotNullFromComponent(coreComponent.context());
    }

    @Override
    public DeviceUtils deviceUtils() {
      return provideDeviceUtilsProvider.get();
    }

    @Override
    public EmojiUtils emojiUtils() {
      // Every call returns a new EmojiUtils with its own EmojiLocationsFinder, so no finder state
      // is shared between callers.
      return new EmojiUtils(new EmojiLocationsFinder());
    }

    @Override
    public ErrorHandler errorHandler() {
      return errorHandlerProvider.get();
    }

    @Override
    public FeatureFlags featureFlags() {
      return Preconditions.checkNotNullFromComponent(coreComponent.featureFlags());
    }

    @Override
    public FeatureFlagsChangeObserver featureFlagsChangeObserver() {
      return Preconditions.checkNotNullFromComponent(coreComponent.featureFlagsChangeObserver());
    }

    @Override
    public FileDAO fileDAO() {
      return Preconditions.checkNotNullFromComponent(coreComponent.fileDAO());
    }

    @Override
    public FileDownloadUtils fileDownloadUtils() {
      return Preconditions.checkNotNullFromComponent(coreComponent.fileDownloadUtils());
    }

    @Override
    public FileRepository fileRepository() {
      return Preconditions.checkNotNullFromComponent(coreComponent.fileRepository());
    }

    @Override
    public FileUtils fileUtils() {
      return Preconditions.checkNotNullFromComponent(coreComponent.fileUtils());
    }

    @Override
    public FileUploadUseCase fileUploadUseCase() {
      // Context and FileRepository are fetched and checked on every call rather than cached, and
      // the use case itself is new each time.
      return new FileUploadUseCase(Preconditions.checkNotNullFromComponent(coreComponent.context()), Preconditions.checkNotNullFromComponent(coreComponent.fileRepository()), fileUploadStarter());
    }

    @Override
    public GetCallIdUseCaseType getCallIdUseCase() {
      // Built the same way as the clean-up use case, from the checked briteRel() on every
      // call.
      return MultiplatformProvidersModule_ProvideGetCallIdUseCaseFactory.provideGetCallIdUseCase(Preconditions.checkNotNullFromComponent(coreComponent.briteRel()));
    }

    @Override
    public HomeTabProvider homeTabProvider() {
      return provideHomeTabProvider.get();
    }

    /**
     * ioDispatcher, mainDispatcher and singleThreadDispatcher all have the same type and differ
     * only by accessor name. Only the name keeps them apart at each call site.
     */
    @Override
    public CoroutineDispatcher ioDispatcher() {
      return Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher());
    }

    @Override
    public CoroutineDispatcher mainDispatcher() {
      return Preconditions.checkNotNullFromComponent(coreComponent.mainDispatcher());
    }

    @Override
    public CoroutineDispatcher singleThreadDispatcher() {
      return Preconditions.checkNotNullFromComponent(coreComponent.singleThreadDispatcher());
    }

    @Override
    public CoroutineScope appMainScope() {
      return Preconditions.checkNotNullFromComponent(coreComponent.appMainScope());
    }

    @Override
    public CoroutineScope appIoScope() {
      return Preconditions.checkNotNullFromComponent(coreComponent.appIoScope());
    }

    @Override
    public LanguageUtils languageUtils() {
      return Preconditions.checkNotNullFromComponent(coreComponent.languageUtils());
    }

    @Override
    public LogOutAccountUseCase logOutAccountUseCase() {
      // Each call builds a new LogOutAccountUseCase with its own UserSessionAnalytics. The
      // SwitchAccountUseCase it receives is also fresh and is not shared with what
      // switchAccountUseCase() hands out elsewhere. All core arguments are checked before the
      // constructor runs, so any null aborts the whole build. The arguments are positional, so
      // their order must follow the constructor's parameter order.
      return new LogOutAccountUseCase(new UserSessionAnalytics(), Preconditions.checkNotNullFromComponent(coreComponent.appPreferences()), deleteCurrentAccountUseCase(), accountExitCleanUpUseCase(), loadLastLoggedInAccountUseCase(), switchAccountUseCase(), loadAllAccountsDetailsUseCase(), Preconditions.checkNotNullFromComponent(coreComponent.accountResetServicesUseCase()), Preconditions.checkNotNullFromComponent(coreComponent.authServiceProvider()), Preconditions.checkNotNullFromComponent(coreComponent.sessionManager()), Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher()));
    }

    @Override
    public LoadUserSessionUseCase loadUserSessionUseCase() {
      return loadUserSessionUseCaseProvider.get();
    }

    @Override
    public MarkFileForDeletionForFreemiumAccount markFileForDeletionForFreemiumAccount() {
      return Preconditions.checkNotNullFromComponent(coreComponent.markFileForDeletionForFreemiumAccount());
    }

    @Override
    public NotificationPermissionRepository notificationPermissionRepository() {
      return notificationPermissionRepositoryProvider.get();
    }

    @Override
    public ObserveFileDownloadsUseCase observeFileDownloadsUseCase() {
      // A new use case is returned per call, wrapping the checked FileRepository from
      // CoreComponent.
      return new ObserveFileDownloadsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.fileRepository()));
    }

    /**
     * The return type is written with its full package name. provider() is passed through to the
     * static factory unchanged.
     */
    @Override
    public ch.beekeeper.clients.shared.sdk.components.profiles.platform.ObserveProfilesUseCase observerProfilesUseCase() {
      return UIModule_ProvideObserveProfilesUseCaseFactory.provideObserveProfilesUseCase(provider());
    }

    @Override
    public OfflineModeSyncInitiator offlineModeSyncInitiator() {
      return offlineModeSyncInitiatorProvider.get();
    }

    @Override
    public OfflineModeSyncManager offlineModeSyncManager() {
      return offlineModeSyncManagerProvider.get();
    }

    @Override
    public OfflineModeSyncStarter offlineModeSyncStarter() {
      // A new OfflineModeSyncStarter is built per call from six checked core dependencies plus
      // jobServiceUtil(). If any core accessor returns null, the constructor is never reached.
      return new OfflineModeSyncStarter(jobServiceUtil(), Preconditions.checkNotNullFromComponent(coreComponent.workUtil()), Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()), Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()), Preconditions.checkNotNullFromComponent(coreComponent.offlineManifestSyncExecutor()), Preconditions.checkNotNullFromComponent(coreComponent.offlineDataSyncExecutor()), Preconditions.checkNotNullFromComponent(coreComponent.appLifecycleObserver()));
    }

    @Override
    public GetCurrentUserUseCaseType getCurrentUserUseCase() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getCurrentUserUseCase());
    }

    @Override
    public PendoWrapper pendoWrapper() {
      return Preconditions.checkNotNullFromComponent(coreComponent.pendoWrapper());
    }

    @Override
    public PerformanceTrackingServiceType performanceTrackingService() {
      return Preconditions.checkNotNullFromComponent(coreComponent.performanceTrackingService());
    }

    @Override
    public PeriodicClientConfigUpdater periodicClientConfigUpdater() {
      return Preconditions.checkNotNullFromComponent(coreComponent.periodicClientConfigUpdater());
    }

    @Override
    public PermissionChecker permissionChecker() {
      // A new PermissionChecker wrapping the checked application context is returned on each call.
      return new PermissionChecker(Preconditions.checkNotNullFromComponent(coreComponent.context()));
    }

    @Override
    public ProfileRepository profileRepository() {
      return Preconditions.checkNotNullFromComponent(coreComponent.profileRepository());
    }

    @Override
    public ProfileServiceProvider profileServiceProvider() {
      return Preconditions.checkNotNullFromComponent(coreComponent.profileServiceProvider());
    }

    @Override
    public PushNotificationCleaner pushNotificationCleaner() {
      return pushNotificationCleanerProvider.get();
    }

    @Override
    public PushNotificationHandler pushNotificationHandler() {
      return pushNotificationHandlerProvider.get();
    }

    @Override
    public PushNotificationHelper pushNotificationHelper() {
      return pushNotificationHelperProvider.get();
    }

    @Override
    public ResourceUtils resourceUtils() {
      return provideResourceUtilsProvider.get();
    }

    @Override
    public SchedulerProvider schedulerProvider() {
      return Preconditions.checkNotNullFromComponent(coreComponent.schedulerProvider());
    }

    @Override
    public UserSession sessionManager() {
      return Preconditions.checkNotNullFromComponent(coreComponent.sessionManager());
    }

    @Override
    public ServiceWorkerInstaller serviceWorkerInstaller() {
      return serviceWorkerInstallerProvider.get();
    }

    @Override
    public SharingAnalytics sharingAnalytics() {
      return sharingAnalyticsProvider.get();
    }

    @Override
    public SharingTargetProvider sharingTargetProvider() {
      // The field and this method share the name sharingTargetProvider. The unqualified name
      // before .get() refers to the field, so renaming either one changes which member this line
      // resolves to.
      return sharingTargetProvider.get();
    }

    @Override
    public SwitchAccountUseCase switchAccountUseCase() {
      // A new SwitchAccountUseCase is built on every call. Each nested use case is obtained from
      // its own accessor at that moment, so none of them carries state over from an earlier
      // switch.
      return new SwitchAccountUseCase(setLastLoggedInAccountUseCase(), accountExitCleanUpUseCase(), getAccountSessionDetailsUseCase(), trackAccountSwitchUseCase(), storeClientConfigUseCase(), initAnalyticsUseCase(), Preconditions.checkNotNullFromComponent(coreComponent.accountResetServicesUseCase()), Preconditions.checkNotNullFromComponent(coreComponent.sessionManager()), Preconditions.checkNotNullFromComponent(coreComponent.performanceTrackingService()), Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher()));
    }

    @Override
    public AccountResetServicesUseCaseType accountResetServicesUseCase() {
      return Preconditions.checkNotNullFromComponent(coreComponent.accountResetServicesUseCase());
    }

    @Override
    public OfflineSyncErrorHandlerType offlineSyncErrorHandler() {
      return Preconditions.checkNotNullFromComponent(coreComponent.offlineSyncErrorHandler());
    }

    @Override
    public SystemNotificationsCreator systemNotificationsCreator() {
      return Preconditions.checkNotNullFromComponent(coreComponent.systemNotificationsCreator());
    }

    @Override
    public StreamsSyncServiceType streamsSyncServiceType() {
      // Built the same way as the clean-up use case, from the checked briteRel() on every
      // call.
      return MultiplatformProvidersModule_ProvideStreamsSyncServiceTypeFactory.provideStreamsSyncServiceType(Preconditions.checkNotNullFromComponent(coreComponent.briteRel()));
    }

    @Override
    public TokenEncrypter tokenEncrypter() {
      return Preconditions.checkNotNullFromComponent(coreComponent.tokenEncrypter());
    }

    @Override
    public TrackAppResumedUseCase trackAppResumedUseCase() {
      // Each call creates a new TrackAppResumedUseCase, along with a new UserSessionAnalytics and
      // a fresh loadAllAccountsDetailsUseCase().
      return new TrackAppResumedUseCase(loadAllAccountsDetailsUseCase(), Preconditions.checkNotNullFromComponent(coreComponent.appPreferences()), new UserSessionAnalytics(), pushNotificationChannels(), Preconditions.checkNotNullFromComponent(coreComponent.context()), Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher()));
    }

    @Override
    public TrackMultiLoginAppLoadedUseCase trackMultiLoginAppStartedUseCase() {
      // This use case gets singleThreadDispatcher, while the other account use cases here get
      // ioDispatcher. All three dispatchers share the type CoroutineDispatcher, so passing the
      // wrong one still compiles but changes where the work runs.
      return new TrackMultiLoginAppLoadedUseCase(loadAllAccountsDetailsUseCase(), Preconditions.checkNotNullFromComponent(coreComponent.appPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()), new UserSessionAnalytics(), Preconditions.checkNotNullFromComponent(coreComponent.singleThreadDispatcher()));
    }

    @Override
    public UserPreferences userPreferences() {
      return Preconditions.checkNotNullFromComponent(coreComponent.userPreferences());
    }

    @Override
    public UserRepository userRepository() {
      return Preconditions.checkNotNullFromComponent(coreComponent.userRepository());
    }

    @Override
    public UserServiceProvider userServiceProvider() {
      return Preconditions.checkNotNullFromComponent(coreComponent.userServiceProvider());
    }

    @Override
    public UIViewModelProviderFactory uiViewModelProviderFactory() {
      return uIViewModelProviderFactoryProvider.get();
    }

    @Override
    public UpdateAccountCredentialsUseCase updateAccountCredentialsUseCase() {
      // A fresh instance is built per call. Session, account manager provider and token encrypter
      // are taken from CoreComponent and null-checked on every call.
      return new UpdateAccountCredentialsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.sessionManager()), Preconditions.checkNotNullFromComponent(coreComponent.accountManagerProvider()), Preconditions.checkNotNullFromComponent(coreComponent.tokenEncrypter()), getAccountByUserIdUseCase(), Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher()));
    }

    @Override
    public VersionUpgradeActionsExecutorType versionUpgradeActionsExecutor() {
      return Preconditions.checkNotNullFromComponent(coreComponent.versionUpgradeActionsExecutor());
    }

    @Override
    public VideoCallManager videoCallManager() {
      return videoCallManagerProvider.get();
    }

    @Override
    public WorkUtil workUtil() {
      return Preconditions.checkNotNullFromComponent(coreComponent.workUtil());
    }

    @Override
    public NavigationLifecycleTrackerType navigationLifecycleTracker() {
      return provideNavigationLifecycleTrackerProvider.get();
    }
  }
}
