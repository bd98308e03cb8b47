package ch.beekeeper.sdk.ui.dagger.components;

import android.app.Application;
import android.content.Context;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallServiceConfigurationType;
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.PurgeOfflineManifestsDataUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.streams.sync.service.StreamsSyncServiceType;
import ch.beekeeper.clients.shared.sdk.components.updates.VersionUpgradeActionsExecutorType;
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.dagger.components.CoreComponent;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.config.ConfigRepository;
import ch.beekeeper.sdk.core.domains.config.UserRepository;
import ch.beekeeper.sdk.core.domains.featureflags.FeatureFlagsChangeObserver;
import ch.beekeeper.sdk.core.domains.offline.OfflineDataSyncExecutor;
import ch.beekeeper.sdk.core.domains.offline.OfflineManifestSyncExecutor;
import ch.beekeeper.sdk.core.domains.push.notifications.PushNotificationServiceProvider;
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository;
import ch.beekeeper.sdk.core.domains.streams.posts.usecases.CleanTemporaryPostReactionsUseCase;
import ch.beekeeper.sdk.core.domains.streams.posts.usecases.CleanTemporaryPostReactionsUseCase_Factory;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.AccountManagerProvider;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.encryption.TokenEncrypter;
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.core.utils.workers.JobServiceUtil;
import ch.beekeeper.sdk.core.utils.workers.JobServiceUtil_Factory;
import ch.beekeeper.sdk.core.utils.workers.WorkUtil;
import ch.beekeeper.sdk.ui.authentication.usecases.ExtractCredentialsBundleFromAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.ExtractCredentialsBundleFromAccountUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountsDetailsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountsDetailsUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.RequestNewCredentialsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.RequestNewCredentialsUseCase_Factory;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideGetCallServiceConfigurationUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideStreamsSyncServiceTypeFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideDeviceUtilsFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideHomeTabProviderFactory;
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncInitiator;
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncInitiator_Factory;
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncManager;
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncManager_Factory;
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncStarter;
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncStarter_Factory;
import ch.beekeeper.sdk.ui.domains.offline.ServiceWorkerInstaller;
import ch.beekeeper.sdk.ui.domains.offline.ServiceWorkerInstaller_Factory;
import ch.beekeeper.sdk.ui.domains.offline.workers.PeriodicOfflineModeWorker;
import ch.beekeeper.sdk.ui.domains.offline.workers.PeriodicOfflineModeWorker_Starter_Factory;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetTenantFQDNUseCase;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetTenantFQDNUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallManager;
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallManager_Factory;
import ch.beekeeper.sdk.ui.domains.videocall.usecases.GetOngoingCallForChatUseCase;
import ch.beekeeper.sdk.ui.domains.videocall.usecases.GetOngoingCallForChatUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.videocall.utils.CallProximitySensorHandler;
import ch.beekeeper.sdk.ui.domains.videocall.utils.CallProximitySensorHandler_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.DynamicShortcutsHandler;
import ch.beekeeper.sdk.ui.pushnotifications.DynamicShortcutsHandler_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.NotificationPermissionPreferenceEditor;
import ch.beekeeper.sdk.ui.pushnotifications.NotificationPermissionPreferenceEditor_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.NotificationPermissionRepository;
import ch.beekeeper.sdk.ui.pushnotifications.NotificationPermissionRepository_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationChannels;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationChannels_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationCleaner;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationCleaner_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHelper;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHelper_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationStorage;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationStorage_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationTokenManager;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationTokenManager_Factory;
import ch.beekeeper.sdk.ui.urls.BeekeeperRouter;
import ch.beekeeper.sdk.ui.urls.BeekeeperRouter_Factory;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.ErrorHandler_Factory;
import ch.beekeeper.sdk.ui.utils.bottomnavigation.HomeTabProvider;
import ch.beekeeper.sdk.ui.utils.device.DeviceUtils;
import ch.beekeeper.sdk.ui.utils.initialization.BackgroundAppInitializer;
import ch.beekeeper.sdk.ui.utils.initialization.BackgroundAppInitializer_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Holds the UIComponent implementation; the interface's accessors read from the provider fields
 * set up in the initialize steps.
 */
public final class DaggerUIComponent {

    /**
     * One Provider field per binding. A factory's create call keeps the provider reference it is
     * handed at that moment, so a field read before it is assigned stays null inside that factory,
     * and get() then fails. Every assignment must therefore come after the assignments of the
     * fields it reads.
     */
    private static final class UIComponentImpl implements UIComponent {
        /**
         * Fields are not final because they are filled in after construction, across several
         * initialize steps.
         */
        private Provider<Context> contextProvider;
        private Provider<DeviceUtils> provideDeviceUtilsProvider;
        private Provider<BeekeeperColors> beekeeperColorsProvider;
        private Provider<ErrorHandler> errorHandlerProvider;
        private Provider<HomeTabProvider> provideHomeTabProvider;
        private Provider<FeatureFlags> featureFlagsProvider;
        private Provider<BriteRel> briteRelProvider;
        private Provider<UserPreferences> userPreferencesProvider;
        private Provider<GetCallServiceConfigurationType> provideGetCallServiceConfigurationUseCaseProvider;
        private Provider<Application> applicationProvider;
        private Provider<BeekeeperConfig> beekeeperConfigProvider;
        private Provider<AppPreferences> appPreferencesProvider;
        private Provider<PushNotificationTokenManager> pushNotificationTokenManagerProvider;
        private Provider<UserSession> sessionManagerProvider;
        private Provider<CallProximitySensorHandler> callProximitySensorHandlerProvider;
        private Provider<CoroutineDispatcher> ioDispatcherProvider;
        private Provider<GetOngoingCallForChatUseCase> getOngoingCallForChatUseCaseProvider;
        private Provider<VideoCallManager> videoCallManagerProvider;
        private Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;
        private Provider<GetTenantFQDNUseCase> getTenantFQDNUseCaseProvider;
        private Provider<RequestNewCredentialsUseCase> requestNewCredentialsUseCaseProvider;
        private Provider<BeekeeperClient> beekeeperClientProvider;

        private Provider<PeriodicOfflineModeWorker.Starter> starterProvider;
        private Provider<AccountManagerProvider> accountManagerProvider;
        private Provider<TokenEncrypter> tokenEncrypterProvider;
        private Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider;
        private Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider;
        private Provider<OfflineModeSyncManager> offlineModeSyncManagerProvider;
        private Provider<BackgroundAppInitializer> backgroundAppInitializerProvider;
        private Provider<BeekeeperRouter> beekeeperRouterProvider;
        private Provider<PostRepository> postRepositoryProvider;
        private Provider<CleanTemporaryPostReactionsUseCase> cleanTemporaryPostReactionsUseCaseProvider;
        private Provider<VersionUpgradeActionsExecutorType> versionUpgradeActionsExecutorProvider;
        private Provider<CoroutineScope> appIoScopeProvider;
        private Provider<UserRepository> userRepositoryProvider;
        private Provider<ConfigRepository> configRepositoryProvider;
        private Provider<FeatureFlagsChangeObserver> featureFlagsChangeObserverProvider;
        private Provider<PurgeOfflineManifestsDataUseCaseType> purgeOfflineManifestsDataUseCaseProvider;
        private Provider<AppLifecycleObserver> appLifecycleObserverProvider;
        private Provider<ConnectivityService> connectivityServiceProvider;
        private Provider<Clock> clockProvider;
        private Provider<JobServiceUtil> jobServiceUtilProvider;
        private Provider<WorkUtil> workUtilProvider;
        private Provider<OfflineManifestSyncExecutor> offlineManifestSyncExecutorProvider;
        private Provider<OfflineDataSyncExecutor> offlineDataSyncExecutorProvider;
        private Provider<OfflineModeSyncStarter> offlineModeSyncStarterProvider;
        private Provider<StreamsSyncServiceType> provideStreamsSyncServiceTypeProvider;
        private Provider<PerformanceTrackingServiceType> performanceTrackingServiceProvider;
        private Provider<CoroutineScope> appMainScopeProvider;
        private Provider<OfflineModeSyncInitiator> offlineModeSyncInitiatorProvider;
        private Provider<CoroutineDispatcher> mainDispatcherProvider;
        private Provider<ServiceWorkerInstaller> serviceWorkerInstallerProvider;
        private Provider<RealmFactory> appRealmFactoryProvider;
        private Provider<PushNotificationStorage> pushNotificationStorageProvider;
        private Provider<PushNotificationChannels> pushNotificationChannelsProvider;
        private Provider<PushNotificationHelper> pushNotificationHelperProvider;
        private Provider<DynamicShortcutsHandler> dynamicShortcutsHandlerProvider;
        private Provider<PushNotificationCleaner> pushNotificationCleanerProvider;
        private Provider<NotificationPermissionPreferenceEditor> notificationPermissionPreferenceEditorProvider;
        private Provider<NotificationPermissionRepository> notificationPermissionRepositoryProvider;
        private Provider<PushNotificationServiceProvider> pushNotificationsServiceProvider;
        private Provider<SchedulerProvider> schedulerProvider;

        /**
         * Reads fields assigned before this step runs: postRepositoryProvider,
         * ioDispatcherProvider, contextProvider, sessionManagerProvider, featureFlagsProvider,
         * userPreferencesProvider, beekeeperColorsProvider, appIoScopeProvider,
         * tokenEncrypterProvider, accountManagerProvider and
         * versionUpgradeActionsExecutorProvider. initialize3 in turn reads fields set here, so
         * this step must run before it.
         */
        private void initialize2(CoreComponent coreComponent, Application applicationParam) {
            // Not wrapped in DoubleCheck, so each get() builds a new use case. Both inputs must
            // already be assigned, since create keeps the references as they are now.
            this.cleanTemporaryPostReactionsUseCaseProvider = CleanTemporaryPostReactionsUseCase_Factory.create(postRepositoryProvider, ioDispatcherProvider);
            this.featureFlagsChangeObserverProvider = new FeatureFlagsChangeObserverProvider(coreComponent);
            this.purgeOfflineManifestsDataUseCaseProvider = new PurgeOfflineManifestsDataUseCaseProvider(coreComponent);
            // Set early because the sync starter, the sync initiator and the service worker
            // installer below, and ErrorHandler in initialize3, all capture it.
            this.connectivityServiceProvider = new ConnectivityServiceProvider(coreComponent);
            // Also read by the sync initiator, the sync manager and, in initialize3,
            // NotificationPermissionRepository.
            this.clockProvider = new ClockProvider(coreComponent);
            // Unscoped, so each get() builds a new JobServiceUtil from the shared context
            // provider.
            this.jobServiceUtilProvider = JobServiceUtil_Factory.create(contextProvider);
            this.workUtilProvider = new WorkUtilProvider(coreComponent);
            this.offlineManifestSyncExecutorProvider = new OfflineManifestSyncExecutorProvider(coreComponent);
            this.offlineDataSyncExecutorProvider = new OfflineDataSyncExecutorProvider(coreComponent);
            this.appLifecycleObserverProvider = new AppLifecycleObserverProvider(coreComponent);
            // All seven inputs are assigned on the lines above. Moving this line higher would hand
            // the factory null providers.
            this.offlineModeSyncStarterProvider = OfflineModeSyncStarter_Factory.create(jobServiceUtilProvider, workUtilProvider, connectivityServiceProvider, featureFlagsProvider, offlineManifestSyncExecutorProvider, offlineDataSyncExecutorProvider, appLifecycleObserverProvider);
            // Must come before the streams sync factory here and the call configuration factory in
            // initialize3, which both capture it.
            this.briteRelProvider = new BriteRelProvider(coreComponent);
            this.provideStreamsSyncServiceTypeProvider = MultiplatformProvidersModule_ProvideStreamsSyncServiceTypeFactory.create(briteRelProvider);
            this.performanceTrackingServiceProvider = new PerformanceTrackingServiceProvider(coreComponent);
            this.appMainScopeProvider = new AppMainScopeProvider(coreComponent);
            // DoubleCheck keeps one initiator per component and builds it lazily on the first
            // get(); later calls return that same instance. It captures every provider assigned
            // above in this method, plus appIoScopeProvider from an earlier step.
            this.offlineModeSyncInitiatorProvider = DoubleCheck.provider(OfflineModeSyncInitiator_Factory.create(contextProvider, sessionManagerProvider, featureFlagsProvider, userPreferencesProvider, beekeeperColorsProvider, connectivityServiceProvider, clockProvider, offlineModeSyncStarterProvider, provideStreamsSyncServiceTypeProvider, performanceTrackingServiceProvider, appMainScopeProvider, appIoScopeProvider));
            // Assigned right before the installer because the installer is its only reader in this
            // method.
            this.mainDispatcherProvider = new MainDispatcherProvider(coreComponent);
            // One installer per component, built on first use.
            this.serviceWorkerInstallerProvider = DoubleCheck.provider(ServiceWorkerInstaller_Factory.create(contextProvider, featureFlagsProvider, sessionManagerProvider, connectivityServiceProvider, userPreferencesProvider, beekeeperColorsProvider, mainDispatcherProvider, appMainScopeProvider));
            // Unscoped: each get() returns a new Starter.
            this.starterProvider = PeriodicOfflineModeWorker_Starter_Factory.create(workUtilProvider, featureFlagsProvider);
            this.extractCredentialsBundleFromAccountUseCaseProvider = ExtractCredentialsBundleFromAccountUseCase_Factory.create(tokenEncrypterProvider, accountManagerProvider);
            // The credentials-bundle provider on the line above must be set first, because this
            // factory captures it.
            this.loadAllAccountsDetailsUseCaseProvider = LoadAllAccountsDetailsUseCase_Factory.create(accountManagerProvider, extractCredentialsBundleFromAccountUseCaseProvider, contextProvider, ioDispatcherProvider);
            // One manager per component. It captures the initiator, the installer, the starter and
            // the account-details use case built above, so this line must stay after all of them.
            this.offlineModeSyncManagerProvider = DoubleCheck.provider(OfflineModeSyncManager_Factory.create(featureFlagsProvider, featureFlagsChangeObserverProvider, purgeOfflineManifestsDataUseCaseProvider, sessionManagerProvider, offlineModeSyncInitiatorProvider, serviceWorkerInstallerProvider, starterProvider, loadAllAccountsDetailsUseCaseProvider, clockProvider, appIoScopeProvider));
            // Last of the offline chain. It depends on the clean-reactions use case and the sync
            // manager from this method. DoubleCheck means the initializer is built once, on its
            // first get().
            this.backgroundAppInitializerProvider = DoubleCheck.provider(BackgroundAppInitializer_Factory.create(appIoScopeProvider, versionUpgradeActionsExecutorProvider, cleanTemporaryPostReactionsUseCaseProvider, offlineModeSyncManagerProvider));
            this.beekeeperRouterProvider = DoubleCheck.provider(BeekeeperRouter_Factory.create(sessionManagerProvider));
            // Scoped here so that VideoCallManager in initialize3 captures an already assigned
            // provider and shares this single handler.
            this.callProximitySensorHandlerProvider = DoubleCheck.provider(CallProximitySensorHandler_Factory.create(contextProvider));
        }

        /**
         * Must run after initialize2: it reads connectivityServiceProvider, clockProvider,
         * briteRelProvider and callProximitySensorHandlerProvider, which are assigned there.
         */
        private void initialize3(CoreComponent coreComponent, Application applicationParam) {
            this.provideDeviceUtilsProvider = DoubleCheck.provider(UIModule_ProvideDeviceUtilsFactory.create(contextProvider));
            this.errorHandlerProvider = DoubleCheck.provider(ErrorHandler_Factory.create(connectivityServiceProvider));
            this.provideHomeTabProvider = DoubleCheck.provider(UIModule_ProvideHomeTabProviderFactory.create(featureFlagsProvider));
            this.appRealmFactoryProvider = new AppRealmFactoryProvider(coreComponent);
            // Unscoped, so each get() builds a new PushNotificationStorage. The channels provider
            // and the cleaner below each get their own instance from it.
            this.pushNotificationStorageProvider = PushNotificationStorage_Factory.create(appRealmFactoryProvider);
            // Unscoped. Each get() builds new channels, which in turn build a new storage.
            this.pushNotificationChannelsProvider = PushNotificationChannels_Factory.create(contextProvider, pushNotificationStorageProvider);
            this.pushNotificationHelperProvider = DoubleCheck.provider(PushNotificationHelper_Factory.create(contextProvider));
            // The handler itself is rebuilt on each get(), but every instance receives the one
            // scoped PushNotificationHelper.
            this.dynamicShortcutsHandlerProvider = DynamicShortcutsHandler_Factory.create(contextProvider, pushNotificationHelperProvider);
            // One cleaner per component. The unscoped channels, storage and shortcuts handler it
            // depends on are built when the cleaner is first built.
            this.pushNotificationCleanerProvider = DoubleCheck.provider(PushNotificationCleaner_Factory.create(contextProvider, pushNotificationChannelsProvider, pushNotificationStorageProvider, dynamicShortcutsHandlerProvider));
            this.notificationPermissionPreferenceEditorProvider = DoubleCheck.provider(NotificationPermissionPreferenceEditor_Factory.create(contextProvider));
            // Captures the scoped preference editor from the line above and clockProvider from
            // initialize2.
            this.notificationPermissionRepositoryProvider = DoubleCheck.provider(NotificationPermissionRepository_Factory.create(notificationPermissionPreferenceEditorProvider, clockProvider));
            // Unscoped, so each get() builds a new configuration use case from the shared SDK
            // provider.
            this.provideGetCallServiceConfigurationUseCaseProvider = MultiplatformProvidersModule_ProvideGetCallServiceConfigurationUseCaseFactory.create(briteRelProvider);
            this.beekeeperConfigProvider = new BeekeeperConfigProvider(coreComponent);
            this.appPreferencesProvider = new AppPreferencesProvider(coreComponent);
            this.pushNotificationsServiceProvider = new PushNotificationsServiceProviderProvider(coreComponent);
            this.schedulerProvider = new SchedulerProviderProvider(coreComponent);
            // All five inputs are assigned above or in earlier steps. Unscoped, so each get()
            // builds a new token manager.
            this.pushNotificationTokenManagerProvider = PushNotificationTokenManager_Factory.create(contextProvider, appPreferencesProvider, sessionManagerProvider, pushNotificationsServiceProvider, schedulerProvider);
            this.getOngoingCallForChatUseCaseProvider = GetOngoingCallForChatUseCase_Factory.create(sessionManagerProvider, ioDispatcherProvider);
            // One VideoCallManager per component. It captures eleven providers, among them the
            // token manager, ongoing-call and configuration providers assigned just above and the
            // proximity handler from initialize2. All of them must be set before this line.
            this.videoCallManagerProvider = DoubleCheck.provider(VideoCallManager_Factory.create(applicationProvider, provideGetCallServiceConfigurationUseCaseProvider, featureFlagsProvider, sessionManagerProvider, userPreferencesProvider, pushNotificationHelperProvider, beekeeperConfigProvider, pushNotificationTokenManagerProvider, callProximitySensorHandlerProvider, getOngoingCallForChatUseCaseProvider, ioDispatcherProvider));
            this.userRepositoryProvider = new UserRepositoryProvider(coreComponent);
            // Unscoped. Each get() builds a new use case over the repository provider on the line
            // above.
            this.getCurrentUserUseCaseProvider = GetCurrentUserUseCase_Factory.create(userRepositoryProvider);
            this.configRepositoryProvider = new ConfigRepositoryProvider(coreComponent);
            this.getTenantFQDNUseCaseProvider = GetTenantFQDNUseCase_Factory.create(configRepositoryProvider);
            this.beekeeperClientProvider = new BeekeeperClientProvider(coreComponent);
            // The client provider on the line above must be assigned first. Each get() builds a
            // new use case.
            this.requestNewCredentialsUseCaseProvider = RequestNewCredentialsUseCase_Factory.create(beekeeperClientProvider, ioDispatcherProvider);
        }
    }
}
