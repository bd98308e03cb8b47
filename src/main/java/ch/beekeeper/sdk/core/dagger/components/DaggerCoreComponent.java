/*
 * Wires the SDK core's object graph from one Application and hands out its parts. The builder
 * checks the Application and constructs CoreComponentImpl, whose constructor runs five initialize
 * methods in a fixed order; each method assigns provider fields from fields set before it.
 * Providers wrapped in DoubleCheck return one shared instance per component, while the other
 * providers and most accessors that call constructors or module methods directly build new objects
 * on every call. The single BriteRel instance feeds the connectivity service and all the
 * multiplatform use cases. Three subcomponent classes keep a reference to the component and fill
 * the fields of receivers, services and workers from it.
 */
package ch.beekeeper.sdk.core.dagger.components;

import android.app.Application;
import android.content.Context;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.bridge.BridgeActionProcessorType;
import ch.beekeeper.clients.shared.sdk.components.config.usecase.GetClientConfigurationUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.encryption.EncryptionServiceType;
import ch.beekeeper.clients.shared.sdk.components.files.usecases.MarkUploadedFileForDeletionUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.home.GetCurrentUserUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.logging.Logger;
import ch.beekeeper.clients.shared.sdk.components.network.NetworkConnectionMonitor;
import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveManifestSyncErrorUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveOfflineDataUpdatesErrorUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType;
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.AccountResetServicesUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.PrepareWebContentForOfflineUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.PurgeOfflineManifestsDataUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SendOfflineDataUpdatesUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.updates.VersionUpgradeActionsExecutorType;
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType;
import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.BeekeeperAnalyticsProvider;
import ch.beekeeper.sdk.core.analytics.BeekeeperAnalyticsProvider_Factory;
import ch.beekeeper.sdk.core.analytics.PendoWrapper;
import ch.beekeeper.sdk.core.analytics.PendoWrapper_Factory;
import ch.beekeeper.sdk.core.analytics.domains.streams.BeekeeperStreamsAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.streams.BeekeeperStreamsAnalytics_Factory;
import ch.beekeeper.sdk.core.authentication.PeriodicClientConfigUpdater;
import ch.beekeeper.sdk.core.authentication.PeriodicClientConfigUpdater_Factory;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.authentication.UserSession_Factory;
import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.APIManager_Factory;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient_Factory;
import ch.beekeeper.sdk.core.client.v2.TokenManager;
import ch.beekeeper.sdk.core.client.v2.interceptors.APIAuthenticationInterceptor;
import ch.beekeeper.sdk.core.client.v2.interceptors.APIAuthenticationInterceptor_Factory;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.config.BeekeeperConfig_Factory;
import ch.beekeeper.sdk.core.dagger.components.subcomponents.CoreBroadcastReceiverSubcomponent;
import ch.beekeeper.sdk.core.dagger.components.subcomponents.CoreServiceSubcomponent;
import ch.beekeeper.sdk.core.dagger.components.subcomponents.CoreWorkerSubcomponent;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideAnalyticsFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideBriteRelFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideCacheImageUseCaseFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideClockFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideConnectivityServiceFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideContextFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideFetchAndStoreCommentsForPostUseCaseFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideFetchAndStorePostsForStreamUseCaseFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideFetchAndStoreStreamsUseCaseFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideFileDownloadUtilsFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideFileUtilsFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideGetClientConfigurationUseCaseFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideGetCurrentUserUseCaseFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideLoggerFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideNetworkConnectionMonitorFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvideSchedulerProviderFactory;
import ch.beekeeper.sdk.core.dagger.modules.CoreModule_ProvidedEncryptionServiceFactory;
import ch.beekeeper.sdk.core.dagger.modules.DatabaseModule_ProvideAccountRealmFactoryFactory;
import ch.beekeeper.sdk.core.dagger.modules.DatabaseModule_ProvideAppRealmFactoryFactory;
import ch.beekeeper.sdk.core.dagger.modules.DispatcherModule_ProvideIOApplicationScopeFactory;
import ch.beekeeper.sdk.core.dagger.modules.DispatcherModule_ProvideMainApplicationScopeFactory;
import ch.beekeeper.sdk.core.dagger.modules.DispatcherModule_ProvideSingleThreadDispatcherFactory;
import ch.beekeeper.sdk.core.dagger.modules.DispatcherModule_ProvidesIODispatcherFactory;
import ch.beekeeper.sdk.core.dagger.modules.DispatcherModule_ProvidesMainDispatcherFactory;
import ch.beekeeper.sdk.core.dagger.modules.MultiplatformProvidersModule_ProvideAccountResetServicesUseCaseFactory;
import ch.beekeeper.sdk.core.dagger.modules.MultiplatformProvidersModule_ProvideBridgeActionProcessorFactory;
import ch.beekeeper.sdk.core.dagger.modules.MultiplatformProvidersModule_ProvideMarkUploadedFileForDeletionUseCaseFactory;
import ch.beekeeper.sdk.core.dagger.modules.MultiplatformProvidersModule_ProvideObserveManifestSyncErrorUseCaseFactory;
import ch.beekeeper.sdk.core.dagger.modules.MultiplatformProvidersModule_ProvideObserveOfflineDataUpdatesErrorUseCaseFactory;
import ch.beekeeper.sdk.core.dagger.modules.MultiplatformProvidersModule_ProvideOfflineSyncErrorHandlerFactory;
import ch.beekeeper.sdk.core.dagger.modules.MultiplatformProvidersModule_ProvidePerformanceTrackingServiceFactory;
import ch.beekeeper.sdk.core.dagger.modules.MultiplatformProvidersModule_ProvidePrepareWebContentForOfflineUseCaseFactory;
import ch.beekeeper.sdk.core.dagger.modules.MultiplatformProvidersModule_ProvidePurgeOfflineManifestsDataUseCaseFactory;
import ch.beekeeper.sdk.core.dagger.modules.MultiplatformProvidersModule_ProvideSyncOfflineDataUseCaseFactory;
import ch.beekeeper.sdk.core.dagger.modules.MultiplatformProvidersModule_ProvideVersionUpgradeActionsExecutorFactory;
import ch.beekeeper.sdk.core.dagger.modules.NetworkModule_ProvideRetrofitFactory;
import ch.beekeeper.sdk.core.dagger.modules.NetworkModule_ProvideRetrofitForFileUploaderFactory;
import ch.beekeeper.sdk.core.dagger.modules.NetworkModule_ProvideTokenManagerFactory;
import ch.beekeeper.sdk.core.dagger.modules.domains.ConfigModule_ProvideConfigDAOFactory;
import ch.beekeeper.sdk.core.dagger.modules.domains.FilesModule_ProvideFileDAOFactory;
import ch.beekeeper.sdk.core.dagger.modules.domains.FilesModule_ProvideGlobalFileUploadListenersFactory;
import ch.beekeeper.sdk.core.dagger.modules.domains.FilesModule_ProvideVideoDAOFactory;
import ch.beekeeper.sdk.core.dagger.modules.domains.NavigationExtensionsModule_ProvideNavigationExtensionDAOFactory;
import ch.beekeeper.sdk.core.dagger.modules.domains.NotificationsModule_ProvideNotificationDAOFactory;
import ch.beekeeper.sdk.core.dagger.modules.domains.ProfilesModule_ProvideProfileDAOFactory;
import ch.beekeeper.sdk.core.dagger.modules.domains.StatusModule_ProvideFetchStatusUseCaseFactory;
import ch.beekeeper.sdk.core.dagger.modules.domains.StatusModule_ProvideStatusDAOFactory;
import ch.beekeeper.sdk.core.dagger.modules.domains.StreamsModule_ProvideCommentDAOFactory;
import ch.beekeeper.sdk.core.dagger.modules.domains.StreamsModule_ProvideDraftPostDAOFactory;
import ch.beekeeper.sdk.core.dagger.modules.domains.StreamsModule_ProvideMediumWrapperDAOFactory;
import ch.beekeeper.sdk.core.dagger.modules.domains.StreamsModule_ProvidePostDAOFactory;
import ch.beekeeper.sdk.core.dagger.modules.domains.StreamsModule_ProvideStreamDAOFactory;
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler_Factory;
import ch.beekeeper.sdk.core.database.RealmPreferences;
import ch.beekeeper.sdk.core.database.RealmPreferences_Factory;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.database.filemanager.AccountRealmFileManager;
import ch.beekeeper.sdk.core.database.filemanager.AccountRealmFileManager_Factory;
import ch.beekeeper.sdk.core.database.filemanager.AppRealmFileManager;
import ch.beekeeper.sdk.core.database.filemanager.AppRealmFileManager_Factory;
import ch.beekeeper.sdk.core.database.usecases.GetDatabaseEncryptionKeyUseCase;
import ch.beekeeper.sdk.core.database.usecases.GetDatabaseEncryptionKeyUseCase_Factory;
import ch.beekeeper.sdk.core.domains.artifacts.ArtifactRepository;
import ch.beekeeper.sdk.core.domains.artifacts.ArtifactServiceProvider;
import ch.beekeeper.sdk.core.domains.artifacts.ArtifactServiceProvider_Factory;
import ch.beekeeper.sdk.core.domains.auth.AuthServiceProvider;
import ch.beekeeper.sdk.core.domains.auth.AuthServiceProvider_Factory;
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver;
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver_Factory;
import ch.beekeeper.sdk.core.domains.config.ConfigDAO;
import ch.beekeeper.sdk.core.domains.config.ConfigRepository;
import ch.beekeeper.sdk.core.domains.config.ConfigRepository_Factory;
import ch.beekeeper.sdk.core.domains.config.ConfigServiceProvider;
import ch.beekeeper.sdk.core.domains.config.ConfigServiceProvider_Factory;
import ch.beekeeper.sdk.core.domains.config.UserRepository;
import ch.beekeeper.sdk.core.domains.config.UserRepository_Factory;
import ch.beekeeper.sdk.core.domains.config.UserServiceProvider;
import ch.beekeeper.sdk.core.domains.config.UserServiceProvider_Factory;
import ch.beekeeper.sdk.core.domains.config.usecases.CheckIfClientConfigUpdateNeededUseCase;
import ch.beekeeper.sdk.core.domains.config.usecases.CheckIfClientConfigUpdateNeededUseCase_Factory;
import ch.beekeeper.sdk.core.domains.config.usecases.FetchAndStoreClientConfigUseCase;
import ch.beekeeper.sdk.core.domains.config.usecases.FetchAndStoreClientConfigUseCase_Factory;
import ch.beekeeper.sdk.core.domains.config.usecases.FetchClientConfigUseCase;
import ch.beekeeper.sdk.core.domains.config.usecases.FetchClientConfigUseCase_Factory;
import ch.beekeeper.sdk.core.domains.config.usecases.GetClientConfigFromCacheUseCase;
import ch.beekeeper.sdk.core.domains.config.usecases.GetClientConfigFromCacheUseCase_Factory;
import ch.beekeeper.sdk.core.domains.config.usecases.StoreClientConfigUseCase;
import ch.beekeeper.sdk.core.domains.config.usecases.StoreClientConfigUseCase_Factory;
import ch.beekeeper.sdk.core.domains.featureflags.FeatureFlagsChangeObserver;
import ch.beekeeper.sdk.core.domains.featureflags.FeatureFlagsChangeObserver_Factory;
import ch.beekeeper.sdk.core.domains.files.FileDAO;
import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.domains.files.FileRepository_Factory;
import ch.beekeeper.sdk.core.domains.files.FileServiceProvider;
import ch.beekeeper.sdk.core.domains.files.FileServiceProvider_Factory;
import ch.beekeeper.sdk.core.domains.files.UploadServiceProvider;
import ch.beekeeper.sdk.core.domains.files.UploadServiceProvider_Factory;
import ch.beekeeper.sdk.core.domains.files.broadcastreceivers.FileDownloadMonitor;
import ch.beekeeper.sdk.core.domains.files.broadcastreceivers.FileDownloadMonitor_MembersInjector;
import ch.beekeeper.sdk.core.domains.files.broadcastreceivers.FileUploadMonitor;
import ch.beekeeper.sdk.core.domains.files.broadcastreceivers.FileUploadMonitor_MembersInjector;
import ch.beekeeper.sdk.core.domains.files.usecases.CancelFileUploadUseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.CleanProcessedFileFromUploadUseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.CleanProcessedFileFromUploadUseCase_Factory;
import ch.beekeeper.sdk.core.domains.files.usecases.GetFileUploadTokenUseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.GetFileUploadTokenUseCase_Factory;
import ch.beekeeper.sdk.core.domains.files.usecases.GetFileUploadUseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.GetFileUploadUseCase_Factory;
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount;
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount_Factory;
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileUploadAsFailedUseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileUploadAsFailedUseCase_Factory;
import ch.beekeeper.sdk.core.domains.files.usecases.ProcessImageForUploadUseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.ProcessImageForUploadUseCase_Factory;
import ch.beekeeper.sdk.core.domains.files.usecases.RegisterUploadedFileUseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.RegisterUploadedFileUseCase_Factory;
import ch.beekeeper.sdk.core.domains.files.usecases.UpdateFileUploadProgressUseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.UpdateFileUploadProgressUseCase_Factory;
import ch.beekeeper.sdk.core.domains.files.usecases.UpdateFileUploadStatusUseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.UpdateFileUploadStatusUseCase_Factory;
import ch.beekeeper.sdk.core.domains.files.usecases.UploadFileToS3UseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.UploadFileToS3UseCase_Factory;
import ch.beekeeper.sdk.core.domains.files.utils.FileUploader;
import ch.beekeeper.sdk.core.domains.files.utils.FileUploader_Factory;
import ch.beekeeper.sdk.core.domains.files.utils.UploadListener;
import ch.beekeeper.sdk.core.domains.files.workers.FileDownloadWorker;
import ch.beekeeper.sdk.core.domains.files.workers.FileDownloadWorker_MembersInjector;
import ch.beekeeper.sdk.core.domains.files.workers.FileUploadAssistiveService;
import ch.beekeeper.sdk.core.domains.files.workers.FileUploadAssistiveService_MembersInjector;
import ch.beekeeper.sdk.core.domains.files.workers.FileUploadAssistiveWorker;
import ch.beekeeper.sdk.core.domains.files.workers.FileUploadAssistiveWorker_MembersInjector;
import ch.beekeeper.sdk.core.domains.files.workers.FileUploadExecutor;
import ch.beekeeper.sdk.core.domains.files.workers.FileUploadExecutor_Factory;
import ch.beekeeper.sdk.core.domains.files.workers.FileUploadManager;
import ch.beekeeper.sdk.core.domains.files.workers.FileUploadManager_Factory;
import ch.beekeeper.sdk.core.domains.files.workers.FileUploadWorker;
import ch.beekeeper.sdk.core.domains.files.workers.FileUploadWorker_MembersInjector;
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionDAO;
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository;
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionServiceProvider;
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionServiceProvider_Factory;
import ch.beekeeper.sdk.core.domains.notifications.NotificationDAO;
import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository;
import ch.beekeeper.sdk.core.domains.notifications.NotificationServiceProvider;
import ch.beekeeper.sdk.core.domains.notifications.NotificationServiceProvider_Factory;
import ch.beekeeper.sdk.core.domains.offline.OfflineDataSyncExecutor;
import ch.beekeeper.sdk.core.domains.offline.OfflineDataSyncExecutor_Factory;
import ch.beekeeper.sdk.core.domains.offline.OfflineManifestSyncExecutor;
import ch.beekeeper.sdk.core.domains.offline.OfflineManifestSyncExecutor_Factory;
import ch.beekeeper.sdk.core.domains.offline.OfflineModeSyncService;
import ch.beekeeper.sdk.core.domains.offline.OfflineModeSyncService_MembersInjector;
import ch.beekeeper.sdk.core.domains.offline.workers.OfflineModeSyncWorker;
import ch.beekeeper.sdk.core.domains.offline.workers.OfflineModeSyncWorker_MembersInjector;
import ch.beekeeper.sdk.core.domains.profiles.BlockedProfileIdsProvider;
import ch.beekeeper.sdk.core.domains.profiles.ProfileDAO;
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider;
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider_Factory;
import ch.beekeeper.sdk.core.domains.prompts.PromptServiceProvider;
import ch.beekeeper.sdk.core.domains.prompts.PromptServiceProvider_Factory;
import ch.beekeeper.sdk.core.domains.push.notifications.PushNotificationServiceProvider;
import ch.beekeeper.sdk.core.domains.push.notifications.PushNotificationServiceProvider_Factory;
import ch.beekeeper.sdk.core.domains.status.StatusDAO;
import ch.beekeeper.sdk.core.domains.status.StatusRepository;
import ch.beekeeper.sdk.core.domains.status.StatusServiceProvider;
import ch.beekeeper.sdk.core.domains.status.StatusServiceProvider_Factory;
import ch.beekeeper.sdk.core.domains.status.SyncBackOffConfiguration;
import ch.beekeeper.sdk.core.domains.status.usecases.FetchStatusUseCase;
import ch.beekeeper.sdk.core.domains.streams.StreamDAO;
import ch.beekeeper.sdk.core.domains.streams.StreamRepository;
import ch.beekeeper.sdk.core.domains.streams.StreamRepository_Factory;
import ch.beekeeper.sdk.core.domains.streams.StreamServiceProvider;
import ch.beekeeper.sdk.core.domains.streams.StreamServiceProvider_Factory;
import ch.beekeeper.sdk.core.domains.streams.comments.CommentDAO;
import ch.beekeeper.sdk.core.domains.streams.comments.CommentRepository;
import ch.beekeeper.sdk.core.domains.streams.comments.CommentRepository_Factory;
import ch.beekeeper.sdk.core.domains.streams.comments.CommentServiceProvider;
import ch.beekeeper.sdk.core.domains.streams.comments.CommentServiceProvider_Factory;
import ch.beekeeper.sdk.core.domains.streams.posts.PostDAO;
import ch.beekeeper.sdk.core.domains.streams.posts.PostMediaUploadListener;
import ch.beekeeper.sdk.core.domains.streams.posts.PostMediaUploadListener_Factory;
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository;
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository_Factory;
import ch.beekeeper.sdk.core.domains.streams.posts.PostServiceProvider;
import ch.beekeeper.sdk.core.domains.streams.posts.PostServiceProvider_Factory;
import ch.beekeeper.sdk.core.domains.streams.posts.draft.MediumWrapperDAO;
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftDAO;
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftRepository;
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftRepository_Factory;
import ch.beekeeper.sdk.core.domains.streams.sync.CacheImageAttachmentsForPostUseCase;
import ch.beekeeper.sdk.core.domains.streams.sync.CacheImageAttachmentsForPostUseCase_Factory;
import ch.beekeeper.sdk.core.domains.streams.sync.CacheImageUseCase;
import ch.beekeeper.sdk.core.domains.streams.sync.CacheStreamsAdditionalImagesUseCase;
import ch.beekeeper.sdk.core.domains.streams.sync.CacheStreamsAdditionalImagesUseCase_Factory;
import ch.beekeeper.sdk.core.domains.streams.sync.FetchAndStoreCommentsForPostUseCase;
import ch.beekeeper.sdk.core.domains.streams.sync.FetchAndStorePostsForStreamUseCase;
import ch.beekeeper.sdk.core.domains.streams.sync.FetchAndStoreStreamsUseCase;
import ch.beekeeper.sdk.core.domains.videos.VideoDAO;
import ch.beekeeper.sdk.core.domains.videos.VideoRepository;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.network.NetworkConfigUpdater;
import ch.beekeeper.sdk.core.network.NetworkConfigUpdater_Factory;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.preferences.AppPreferences_Factory;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.preferences.UserPreferences_Factory;
import ch.beekeeper.sdk.core.pushnotifications.SystemNotificationsCreator;
import ch.beekeeper.sdk.core.pushnotifications.SystemNotificationsCreator_Factory;
import ch.beekeeper.sdk.core.services.realtime.BaseRealTimeService_MembersInjector;
import ch.beekeeper.sdk.core.services.realtime.RealTimeUpdateFilters;
import ch.beekeeper.sdk.core.services.realtime.RealTimeUpdateFilters_Factory;
import ch.beekeeper.sdk.core.services.realtime.RealTimeUpdateService;
import ch.beekeeper.sdk.core.services.realtime.RealTimeUpdateService_MembersInjector;
import ch.beekeeper.sdk.core.utils.AccountManagerProvider;
import ch.beekeeper.sdk.core.utils.AccountManagerProvider_Factory;
import ch.beekeeper.sdk.core.utils.CacheFileManager;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.FeatureFlags_Factory;
import ch.beekeeper.sdk.core.utils.LanguageUtils;
import ch.beekeeper.sdk.core.utils.LanguageUtils_Factory;
import ch.beekeeper.sdk.core.utils.encryption.TokenEncrypter;
import ch.beekeeper.sdk.core.utils.encryption.TokenEncrypter_Factory;
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils;
import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.core.utils.filesystem.DatabaseFileSystemInfo;
import ch.beekeeper.sdk.core.utils.filesystem.DatabaseFileSystemInfo_Factory;
import ch.beekeeper.sdk.core.utils.filesystem.MultiplatformFileSystemInfo;
import ch.beekeeper.sdk.core.utils.filesystem.MultiplatformFileSystemInfo_Factory;
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver;
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver_Factory;
import ch.beekeeper.sdk.core.utils.performance.SentryPerformanceTracker;
import ch.beekeeper.sdk.core.utils.performance.SentryPerformanceTracker_Factory;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.core.utils.versions.GetClientVersionUpgradeActionsUseCase;
import ch.beekeeper.sdk.core.utils.versions.GetClientVersionUpgradeActionsUseCase_Factory;
import ch.beekeeper.sdk.core.utils.versions.GetCurrentAppVersionUseCase_Factory;
import ch.beekeeper.sdk.core.utils.versions.actions.DropSharedDbAction;
import ch.beekeeper.sdk.core.utils.versions.actions.DropSharedDbAction_Factory;
import ch.beekeeper.sdk.core.utils.workers.BaseUserInitiatedJobService_MembersInjector;
import ch.beekeeper.sdk.core.utils.workers.WorkUtil;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import retrofit2.Retrofit;

/**
 * Unchecked and raw-type warnings are silenced for the whole class, which covers every provider
 * and factory passed between the nested classes below.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DaggerCoreComponent {
    // The outer class only holds the nested implementations. The private constructor prevents
    // instances, so builder() is the way in.
    private DaggerCoreComponent() {
    }

    // Each call returns a new Builder, and each build() on it creates a separate CoreComponentImpl
    // with its own DoubleCheck-held instances. Two built components therefore share no memoized
    // objects, such as the user session or the main Retrofit client.
    public static CoreComponent.Builder builder() {
        return new Builder();
    }

    // Fills the injectable fields of the file download and upload broadcast receivers. It has no
    // state of its own beyond the parent component. Shared objects such as the IO application
    // scope come from the parent's memoized providers, while starters and use cases are built
    // fresh for each receiver.
    private static final class CoreBroadcastReceiverSubcomponentImpl implements CoreBroadcastReceiverSubcomponent {
        private final CoreComponentImpl coreComponentImpl;

        private final CoreBroadcastReceiverSubcomponentImpl coreBroadcastReceiverSubcomponentImpl = this;

        /**
         * Created by getCoreBroadcastReceiverSubcomponent(). The parent must be fully constructed,
         * because the injection methods read its provider fields, and those are set only after all
         * five initialize methods have run.
         */
        private CoreBroadcastReceiverSubcomponentImpl(CoreComponentImpl coreComponentImpl) {
            this.coreComponentImpl = coreComponentImpl;
        }

        /**
         * Sets the receiver's download worker starter. A monitor used before this call has no
         * starter, since nothing else in this class assigns it.
         */
        @Override
        public void inject(FileDownloadMonitor fileDownloadMonitor) {
            injectFileDownloadMonitor(fileDownloadMonitor);
        }

        @Override
        public void inject(FileUploadMonitor fileUploadMonitor) {
            injectFileUploadMonitor(fileUploadMonitor);
        }

        /**
         * Builds a new Starter around a new WorkUtil on every call, so each injected download
         * monitor gets its own starter rather than a shared one.
         */
        private FileDownloadWorker.Starter starter() {
            return new FileDownloadWorker.Starter(coreComponentImpl.workUtil());
        }

        /**
         * The starter is the only field this injector sets on the download monitor.
         */
        private FileDownloadMonitor injectFileDownloadMonitor(FileDownloadMonitor instance) {
            FileDownloadMonitor_MembersInjector.injectFileDownloadWorkerStarter(instance, starter());
            return instance;
        }

        /**
         * Each call wires a new cancel use case to a new FileRepository from the parent. That call
         * in turn calls fileDAO() and the account Realm factory method again. Only the IO
         * dispatcher comes straight from the dispatcher module.
         */
        private CancelFileUploadUseCase cancelFileUploadUseCase() {
            return new CancelFileUploadUseCase(DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher(), coreComponentImpl.fileRepository());
        }

        /**
         * The cancel use case is built per receiver, but the IO scope comes from a DoubleCheck
         * provider. Every upload monitor therefore launches its work in the same application-wide
         * scope that appIoScope() returns.
         */
        private FileUploadMonitor injectFileUploadMonitor(FileUploadMonitor instance) {
            FileUploadMonitor_MembersInjector.injectCancelFileUploadUseCase(instance, cancelFileUploadUseCase());
            FileUploadMonitor_MembersInjector.injectIoScope(instance, coreComponentImpl.provideIOApplicationScopeProvider.get());
            return instance;
        }
    }

    // Holds the root graph. Fields wrapped in DoubleCheck act as component-wide singletons,
    // created on the first get() and returned by every later one; the other fields are plain
    // factories. Public accessors either read one of these providers or assemble objects directly.
    // The directly assembled ones (repositories, DAOs, use cases) are rebuilt on every call, so
    // two calls to, for example, commentRepository() return different objects.
    private static final class CoreComponentImpl implements CoreComponent {
        /**
         * Provider fields are written only by the initialize methods during construction and are
         * read afterwards by accessors and subcomponents. A field read before its initialize step
         * has run is still null.
         */
        private Provider<APIAuthenticationInterceptor> aPIAuthenticationInterceptorProvider;

        private Provider<APIManager> aPIManagerProvider;

        private Provider<AccountManagerProvider> accountManagerProvider;

        private Provider<AccountRealmFileManager> accountRealmFileManagerProvider;

        private Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

        private Provider<AppLifecycleObserver> appLifecycleObserverProvider;

        private Provider<AppPreferences> appPreferencesProvider;

        private Provider<AppRealmFileManager> appRealmFileManagerProvider;

        /**
         * Wraps the Application passed to the builder as a constant provider. Every context-based
         * dependency starts from it through provideContextProvider.
         */
        private Provider<Application> applicationProvider;

        private Provider<ArtifactServiceProvider> artifactServiceProvider;

        private Provider<AuthServiceProvider> authServiceProvider;

        private Provider<BeekeeperAnalyticsProvider> beekeeperAnalyticsProvider;

        private Provider<BeekeeperClient> beekeeperClientProvider;

        private Provider<BeekeeperConfig> beekeeperConfigProvider;

        private Provider<BeekeeperStreamsAnalytics> beekeeperStreamsAnalyticsProvider;

        private Provider<CacheImageAttachmentsForPostUseCase> cacheImageAttachmentsForPostUseCaseProvider;

        private Provider<CacheStreamsAdditionalImagesUseCase> cacheStreamsAdditionalImagesUseCaseProvider;

        private Provider<CheckIfClientConfigUpdateNeededUseCase> checkIfClientConfigUpdateNeededUseCaseProvider;

        private Provider<CleanProcessedFileFromUploadUseCase> cleanProcessedFileFromUploadUseCaseProvider;

        private Provider<ClientConfigObserver> clientConfigObserverProvider;

        private Provider<CommentRepository> commentRepositoryProvider;

        private Provider<CommentServiceProvider> commentServiceProvider;

        private Provider<ConfigRepository> configRepositoryProvider;

        private Provider<ConfigServiceProvider> configServiceProvider;

        private Provider<DatabaseFileSystemInfo> databaseFileSystemInfoProvider;

        private Provider<DropSharedDbAction> dropSharedDbActionProvider;

        private Provider<FeatureFlagsChangeObserver> featureFlagsChangeObserverProvider;

        private Provider<FeatureFlags> featureFlagsProvider;

        private Provider<FetchAndStoreClientConfigUseCase> fetchAndStoreClientConfigUseCaseProvider;

        private Provider<FetchClientConfigUseCase> fetchClientConfigUseCaseProvider;

        private Provider<FileRepository> fileRepositoryProvider;

        private Provider<FileServiceProvider> fileServiceProvider;

        private Provider<FileUploadExecutor> fileUploadExecutorProvider;

        private Provider<FileUploadManager> fileUploadManagerProvider;

        private Provider<FileUploader> fileUploaderProvider;

        private Provider<GetClientConfigFromCacheUseCase> getClientConfigFromCacheUseCaseProvider;

        private Provider<GetClientVersionUpgradeActionsUseCase> getClientVersionUpgradeActionsUseCaseProvider;

        private Provider<GetDatabaseEncryptionKeyUseCase> getDatabaseEncryptionKeyUseCaseProvider;

        private Provider<GetFileUploadTokenUseCase> getFileUploadTokenUseCaseProvider;

        private Provider<GetFileUploadUseCase> getFileUploadUseCaseProvider;

        private Provider<LanguageUtils> languageUtilsProvider;

        private Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider;

        private Provider<MarkFileUploadAsFailedUseCase> markFileUploadAsFailedUseCaseProvider;

        private Provider<MultiplatformFileSystemInfo> multiplatformFileSystemInfoProvider;

        private Provider<NavigationExtensionServiceProvider> navigationExtensionServiceProvider;

        private Provider<NetworkConfigUpdater> networkConfigUpdaterProvider;

        private Provider<NotificationServiceProvider> notificationServiceProvider;

        private Provider<OfflineDataSyncExecutor> offlineDataSyncExecutorProvider;

        private Provider<OfflineManifestSyncExecutor> offlineManifestSyncExecutorProvider;

        private Provider<PendoWrapper> pendoWrapperProvider;

        private Provider<PeriodicClientConfigUpdater> periodicClientConfigUpdaterProvider;

        private Provider<PostDraftRepository> postDraftRepositoryProvider;

        private Provider<PostMediaUploadListener> postMediaUploadListenerProvider;

        private Provider<PostRepository> postRepositoryProvider;

        private Provider<PostServiceProvider> postServiceProvider;

        private Provider<ProcessImageForUploadUseCase> processImageForUploadUseCaseProvider;

        private Provider<ProfileServiceProvider> profileServiceProvider;

        private Provider<PromptServiceProvider> promptServiceProvider;

        /**
         * Not wrapped in DoubleCheck, so each get() calls the database module again with the
         * memoized context and account file manager. The transaction handler and the DAO factories
         * receive this provider itself, not one fixed factory object.
         */
        private Provider<RealmFactory> provideAccountRealmFactoryProvider;

        private Provider<Analytics> provideAnalyticsProvider;

        private Provider<BriteRel> provideBriteRelProvider;

        private Provider<CacheImageUseCase> provideCacheImageUseCaseProvider;

        private Provider<CommentDAO> provideCommentDAOProvider;

        private Provider<ConfigDAO> provideConfigDAOProvider;

        private Provider<ConnectivityService> provideConnectivityServiceProvider;

        private Provider<Context> provideContextProvider;

        private Provider<PostDraftDAO> provideDraftPostDAOProvider;

        private Provider<FetchAndStoreCommentsForPostUseCase> provideFetchAndStoreCommentsForPostUseCaseProvider;

        private Provider<FetchAndStorePostsForStreamUseCase> provideFetchAndStorePostsForStreamUseCaseProvider;

        private Provider<FetchAndStoreStreamsUseCase> provideFetchAndStoreStreamsUseCaseProvider;

        private Provider<FileDAO> provideFileDAOProvider;

        private Provider<FileDownloadUtils> provideFileDownloadUtilsProvider;

        private Provider<FileUtils> provideFileUtilsProvider;

        private Provider<GetClientConfigurationUseCaseType> provideGetClientConfigurationUseCaseProvider;

        private Provider<GetCurrentUserUseCaseType> provideGetCurrentUserUseCaseProvider;

        /**
         * The set of upload listeners given to every FileUploader. The files module builds it from
         * the post media upload listener provider alone, and that listener is backed by the post
         * draft repository.
         */
        private Provider<Set<UploadListener>> provideGlobalFileUploadListenersProvider;

        /**
         * The IO application scope is memoized. The analytics provider, the feature flag observer,
         * the upload monitor and appIoScope() all share this one CoroutineScope instance, which is
         * a different object from the main application scope below.
         */
        private Provider<CoroutineScope> provideIOApplicationScopeProvider;

        private Provider<Logger> provideLoggerProvider;

        private Provider<CoroutineScope> provideMainApplicationScopeProvider;

        private Provider<MarkUploadedFileForDeletionUseCaseType> provideMarkUploadedFileForDeletionUseCaseProvider;

        private Provider<MediumWrapperDAO> provideMediumWrapperDAOProvider;

        private Provider<NetworkConnectionMonitor> provideNetworkConnectionMonitorProvider;

        private Provider<PostDAO> providePostDAOProvider;

        private Provider<PrepareWebContentForOfflineUseCaseType> providePrepareWebContentForOfflineUseCaseProvider;

        /**
         * A second Retrofit, used only through the upload service provider. Its module method
         * takes no arguments, so it is built without the authentication interceptor that the main
         * Retrofit receives.
         */
        private Provider<Retrofit> provideRetrofitForFileUploaderProvider;

        /**
         * The main Retrofit, memoized and built with the authentication interceptor. The token
         * manager and the API client are both created from this one instance.
         */
        private Provider<Retrofit> provideRetrofitProvider;

        private Provider<SchedulerProvider> provideSchedulerProvider;

        private Provider<StreamDAO> provideStreamDAOProvider;

        private Provider<SendOfflineDataUpdatesUseCaseType> provideSyncOfflineDataUseCaseProvider;

        private Provider<TokenManager> provideTokenManagerProvider;

        private Provider<EncryptionServiceType> providedEncryptionServiceProvider;

        private Provider<PushNotificationServiceProvider> pushNotificationServiceProvider;

        private Provider<RealTimeUpdateFilters> realTimeUpdateFiltersProvider;

        private Provider<RealmPreferences> realmPreferencesProvider;

        private Provider<RegisterUploadedFileUseCase> registerUploadedFileUseCaseProvider;

        private Provider<SentryPerformanceTracker> sentryPerformanceTrackerProvider;

        private Provider<StatusServiceProvider> statusServiceProvider;

        private Provider<StoreClientConfigUseCase> storeClientConfigUseCaseProvider;

        private Provider<StreamRepository> streamRepositoryProvider;

        private Provider<StreamServiceProvider> streamServiceProvider;

        private Provider<SystemNotificationsCreator> systemNotificationsCreatorProvider;

        private Provider<TokenEncrypter> tokenEncrypterProvider;

        private Provider<UpdateFileUploadProgressUseCase> updateFileUploadProgressUseCaseProvider;

        private Provider<UpdateFileUploadStatusUseCase> updateFileUploadStatusUseCaseProvider;

        private Provider<UploadFileToS3UseCase> uploadFileToS3UseCaseProvider;

        private Provider<UploadServiceProvider> uploadServiceProvider;

        private Provider<UserPreferences> userPreferencesProvider;

        private Provider<UserRepository> userRepositoryProvider;

        private Provider<UserServiceProvider> userServiceProvider;

        private Provider<UserSession> userSessionProvider;

        /**
         * Self-reference passed to each new subcomponent, so the subcomponent reads this
         * component's providers instead of building its own.
         */
        private final CoreComponentImpl coreComponentImpl = this;

        /**
         * The five initialize steps must run in this order. Later steps pass providers assigned by
         * earlier ones into factories, and a factory given a field that is still null fails only
         * later, on its first get(). For example, initialize3 passes beekeeperAnalyticsProvider
         * from initialize2 to the BriteRel factory.
         */
        private CoreComponentImpl(Application applicationParam) {
            initialize(applicationParam);
            initialize2(applicationParam);
            initialize3(applicationParam);
            initialize4(applicationParam);
            initialize5(applicationParam);
        }

        /**
         * Builds a new transaction handler on every call. It receives the unscoped account Realm
         * factory provider itself, together with the shared scheduler provider instance. Every DAO
         * accessor calls this method, so no two DAOs share a handler object.
         */
        private AccountRealmTransactionHandler accountRealmTransactionHandler() {
            return new AccountRealmTransactionHandler(provideAccountRealmFactoryProvider, provideSchedulerProvider.get());
        }

        /**
         * Used only by commentRepository(). Each call produces a new CommentDAO backed by a new
         * account Realm factory and a new transaction handler.
         */
        private CommentDAO getCommentDAO() {
            return StreamsModule_ProvideCommentDAOFactory.provideCommentDAO(accountRealmFactory(), accountRealmTransactionHandler(), provideSchedulerProvider.get());
        }

        /**
         * The fetch step used by fetchAndStoreClientConfigUseCase(). It creates its own
         * ConfigRepository and UserRepository, and each of these calls configDAO() again.
         */
        private FetchClientConfigUseCase getFetchClientConfigUseCase() {
            return new FetchClientConfigUseCase(configRepository(), userRepository(), DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher());
        }

        /**
         * The store step of the config update chain. Its ConfigRepository is separate from the one
         * used for fetching.
         */
        private StoreClientConfigUseCase getStoreClientConfigUseCase() {
            return new StoreClientConfigUseCase(configRepository(), DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher());
        }

        /**
         * The check step of the config update chain. Like the fetch and store steps it builds its
         * own ConfigRepository, so the three steps never hold the same repository object.
         */
        private CheckIfClientConfigUpdateNeededUseCase getCheckIfClientConfigUpdateNeededUseCase() {
            return new CheckIfClientConfigUpdateNeededUseCase(configRepository());
        }

        /**
         * Used by fileRepository(). It reads the memoized upload Retrofit, so every upload service
         * provider it builds wraps the same Retrofit instance.
         */
        private UploadServiceProvider getUploadServiceProvider() {
            return new UploadServiceProvider(provideRetrofitForFileUploaderProvider.get());
        }

        /**
         * Builds a new blocked-profile provider for each profileDAO() call, from the shared app
         * preferences and feature flags.
         */
        private BlockedProfileIdsProvider getBlockedProfileIdsProvider() {
            return new BlockedProfileIdsProvider(appPreferencesProvider.get(), featureFlagsProvider.get());
        }

        /**
         * Used only by statusRepository(), so each fetchStatusUseCase() call also builds a new
         * StatusDAO.
         */
        private StatusDAO getStatusDAO() {
            return StatusModule_ProvideStatusDAOFactory.provideStatusDAO(accountRealmFactory(), accountRealmTransactionHandler(), provideSchedulerProvider.get());
        }

        /**
         * Used only by streamRepository(), so each stream repository gets its own DAO.
         */
        private StreamDAO getStreamDAO() {
            return StreamsModule_ProvideStreamDAOFactory.provideStreamDAO(accountRealmFactory(), accountRealmTransactionHandler(), provideSchedulerProvider.get());
        }

        /**
         * Used only by videoRepository(). The video repository takes this DAO and no network
         * service.
         */
        private VideoDAO getVideoDAO() {
            return FilesModule_ProvideVideoDAOFactory.provideVideoDAO(accountRealmFactory(), accountRealmTransactionHandler(), provideSchedulerProvider.get());
        }

        /**
         * Supplies the back-off settings for the fetch-status use case. It reads the same memoized
         * ConnectivityService that fetchStatusUseCase() also passes in directly.
         */
        private SyncBackOffConfiguration getSyncBackOffConfiguration() {
            return new SyncBackOffConfiguration(provideConnectivityServiceProvider.get());
        }

        /**
         * First wiring step: application, context, preferences, session, networking and database
         * providers. Many later factories depend on providers set here, such as
         * provideContextProvider, userSessionProvider and aPIManagerProvider.
         */
        private void initialize(final Application applicationParam) {
            this.applicationProvider = InstanceFactory.create(applicationParam);
            // Every Context that the graph hands out is this one memoized instance derived from
            // the Application.
            this.provideContextProvider = DoubleCheck.provider(CoreModule_ProvideContextFactory.create(applicationProvider));
            this.realmPreferencesProvider = DoubleCheck.provider(RealmPreferences_Factory.create(provideContextProvider));
            this.accountRealmFileManagerProvider = DoubleCheck.provider(AccountRealmFileManager_Factory.create(provideContextProvider, realmPreferencesProvider));
            this.appRealmFileManagerProvider = DoubleCheck.provider(AppRealmFileManager_Factory.create(provideContextProvider, realmPreferencesProvider));
            this.beekeeperConfigProvider = DoubleCheck.provider(BeekeeperConfig_Factory.create(provideContextProvider));
            this.userSessionProvider = DoubleCheck.provider(UserSession_Factory.create(beekeeperConfigProvider));
            // The interceptor factory is not memoized. It reads the context and the session, and
            // the Retrofit provider on the next line takes it as its only input.
            this.aPIAuthenticationInterceptorProvider = APIAuthenticationInterceptor_Factory.create(provideContextProvider, userSessionProvider);
            this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(aPIAuthenticationInterceptorProvider));
            this.provideTokenManagerProvider = DoubleCheck.provider(NetworkModule_ProvideTokenManagerFactory.create(provideRetrofitProvider));
            this.provideNetworkConnectionMonitorProvider = DoubleCheck.provider(CoreModule_ProvideNetworkConnectionMonitorFactory.create(provideContextProvider));
            // The API manager combines the token manager, the memoized session and the network
            // monitor. Nearly every service provider created later takes it together with the
            // shared API client provider assigned on the next line.
            this.aPIManagerProvider = DoubleCheck.provider(APIManager_Factory.create(provideTokenManagerProvider, userSessionProvider, provideNetworkConnectionMonitorProvider));
            this.beekeeperClientProvider = DoubleCheck.provider(BeekeeperClient_Factory.create(provideRetrofitProvider));
            this.userPreferencesProvider = DoubleCheck.provider(UserPreferences_Factory.create(provideContextProvider));
            // App preferences are built from the context and the user preferences, so
            // userPreferencesProvider has to be assigned on the line before.
            this.appPreferencesProvider = DoubleCheck.provider(AppPreferences_Factory.create(provideContextProvider, userPreferencesProvider));
            this.authServiceProvider = DoubleCheck.provider(AuthServiceProvider_Factory.create(aPIManagerProvider, beekeeperClientProvider, appPreferencesProvider, provideContextProvider));
            this.accountManagerProvider = DoubleCheck.provider(AccountManagerProvider_Factory.create(provideContextProvider));
            this.provideIOApplicationScopeProvider = DoubleCheck.provider(DispatcherModule_ProvideIOApplicationScopeFactory.create());
            // Analytics takes the Application itself rather than the context wrapper, together
            // with the IO scope and the session. The IO scope provider therefore has to be
            // assigned just above it.
            this.provideAnalyticsProvider = DoubleCheck.provider(CoreModule_ProvideAnalyticsFactory.create(applicationProvider, provideIOApplicationScopeProvider, userSessionProvider));
            this.appLifecycleObserverProvider = DoubleCheck.provider(AppLifecycleObserver_Factory.create());
            this.provideMainApplicationScopeProvider = DoubleCheck.provider(DispatcherModule_ProvideMainApplicationScopeFactory.create());
            this.provideLoggerProvider = DoubleCheck.provider(CoreModule_ProvideLoggerFactory.create());
            // Left unscoped, so each get() asks the database module again. The transaction handler
            // provider on the last line of this step and every DAO factory take this provider.
            this.provideAccountRealmFactoryProvider = DatabaseModule_ProvideAccountRealmFactoryFactory.create(provideContextProvider, accountRealmFileManagerProvider);
            this.provideSchedulerProvider = DoubleCheck.provider(CoreModule_ProvideSchedulerProviderFactory.create());
            this.accountRealmTransactionHandlerProvider = AccountRealmTransactionHandler_Factory.create(provideAccountRealmFactoryProvider, provideSchedulerProvider);
        }

        /**
         * Second wiring step: the stream, post and comment data paths, plus the inputs the
         * BriteRel factory needs in the next step, including analytics, version upgrade actions,
         * image caching, file system info and encryption.
         */
        private void initialize2(final Application applicationParam) {
            // The post DAO is the only DAO provider in the initialize steps that also takes app
            // preferences, next to the Realm factory provider, the transaction handler provider
            // and the scheduler.
            this.providePostDAOProvider = StreamsModule_ProvidePostDAOFactory.create(provideAccountRealmFactoryProvider, accountRealmTransactionHandlerProvider, appPreferencesProvider, provideSchedulerProvider);
            this.postServiceProvider = DoubleCheck.provider(PostServiceProvider_Factory.create(aPIManagerProvider, beekeeperClientProvider));
            this.postRepositoryProvider = PostRepository_Factory.create(providePostDAOProvider, postServiceProvider);
            // Streams analytics reads the unscoped post repository, and the analytics provider on
            // the next line wraps it. The BriteRel factory in initialize3 receives that analytics
            // provider.
            this.beekeeperStreamsAnalyticsProvider = BeekeeperStreamsAnalytics_Factory.create(postRepositoryProvider);
            this.beekeeperAnalyticsProvider = BeekeeperAnalyticsProvider_Factory.create(beekeeperStreamsAnalyticsProvider);
            this.dropSharedDbActionProvider = DropSharedDbAction_Factory.create(provideContextProvider);
            this.getClientVersionUpgradeActionsUseCaseProvider = GetClientVersionUpgradeActionsUseCase_Factory.create(dropSharedDbActionProvider);
            // This provider wraps the memoized session; getCurrentUserUseCase() reaches the same
            // module method directly.
            this.provideGetCurrentUserUseCaseProvider = CoreModule_ProvideGetCurrentUserUseCaseFactory.create(userSessionProvider);
            this.provideStreamDAOProvider = StreamsModule_ProvideStreamDAOFactory.create(provideAccountRealmFactoryProvider, accountRealmTransactionHandlerProvider, provideSchedulerProvider);
            this.streamServiceProvider = DoubleCheck.provider(StreamServiceProvider_Factory.create(aPIManagerProvider, beekeeperClientProvider));
            this.streamRepositoryProvider = StreamRepository_Factory.create(provideStreamDAOProvider, streamServiceProvider);
            // These three fetch-and-store use cases are memoized, while the repository providers
            // they read are not. The posts and comments variants also receive the IO dispatcher
            // factory as a provider.
            this.provideFetchAndStoreStreamsUseCaseProvider = DoubleCheck.provider(CoreModule_ProvideFetchAndStoreStreamsUseCaseFactory.create(streamRepositoryProvider));
            this.provideFetchAndStorePostsForStreamUseCaseProvider = DoubleCheck.provider(CoreModule_ProvideFetchAndStorePostsForStreamUseCaseFactory.create(postRepositoryProvider, DispatcherModule_ProvidesIODispatcherFactory.create()));
            this.provideCommentDAOProvider = StreamsModule_ProvideCommentDAOFactory.create(provideAccountRealmFactoryProvider, accountRealmTransactionHandlerProvider, provideSchedulerProvider);
            this.commentServiceProvider = DoubleCheck.provider(CommentServiceProvider_Factory.create(aPIManagerProvider, beekeeperClientProvider));
            // The comment repository also takes app preferences, matching the direct construction
            // in commentRepository().
            this.commentRepositoryProvider = CommentRepository_Factory.create(provideCommentDAOProvider, commentServiceProvider, appPreferencesProvider);
            this.provideFetchAndStoreCommentsForPostUseCaseProvider = DoubleCheck.provider(CoreModule_ProvideFetchAndStoreCommentsForPostUseCaseFactory.create(commentRepositoryProvider, DispatcherModule_ProvidesIODispatcherFactory.create()));
            // The image cache use case is unscoped, so the post attachment cacher and the
            // additional images cacher each get their own instance from it.
            this.provideCacheImageUseCaseProvider = CoreModule_ProvideCacheImageUseCaseFactory.create(provideContextProvider, userSessionProvider, DispatcherModule_ProvidesIODispatcherFactory.create());
            this.cacheImageAttachmentsForPostUseCaseProvider = CacheImageAttachmentsForPostUseCase_Factory.create(postRepositoryProvider, provideCacheImageUseCaseProvider, DispatcherModule_ProvidesIODispatcherFactory.create());
            this.cacheStreamsAdditionalImagesUseCaseProvider = CacheStreamsAdditionalImagesUseCase_Factory.create(provideCacheImageUseCaseProvider, DispatcherModule_ProvidesIODispatcherFactory.create());
            this.multiplatformFileSystemInfoProvider = MultiplatformFileSystemInfo_Factory.create(provideContextProvider);
            this.databaseFileSystemInfoProvider = DatabaseFileSystemInfo_Factory.create(provideContextProvider);
            this.providedEncryptionServiceProvider = CoreModule_ProvidedEncryptionServiceFactory.create(provideContextProvider);
            this.getDatabaseEncryptionKeyUseCaseProvider = GetDatabaseEncryptionKeyUseCase_Factory.create(provideContextProvider);
            // The performance tracker takes no inputs and is memoized. It is one of the nineteen
            // inputs of the BriteRel factory.
            this.sentryPerformanceTrackerProvider = DoubleCheck.provider(SentryPerformanceTracker_Factory.create());
        }

        /**
         * Third wiring step: the config data path, feature flags, the BriteRel hub, and the
         * repository and first use cases of the file upload pipeline.
         */
        private void initialize3(final Application applicationParam) {
            this.provideConfigDAOProvider = ConfigModule_ProvideConfigDAOFactory.create(provideAccountRealmFactoryProvider, accountRealmTransactionHandlerProvider, provideSchedulerProvider);
            this.configServiceProvider = DoubleCheck.provider(ConfigServiceProvider_Factory.create(aPIManagerProvider, beekeeperClientProvider));
            this.configRepositoryProvider = ConfigRepository_Factory.create(provideConfigDAOProvider, configServiceProvider);
            this.getClientConfigFromCacheUseCaseProvider = GetClientConfigFromCacheUseCase_Factory.create(configRepositoryProvider, DispatcherModule_ProvidesIODispatcherFactory.create());
            this.featureFlagsProvider = DoubleCheck.provider(FeatureFlags_Factory.create(userPreferencesProvider));
            // The client configuration use case for the multiplatform side combines the
            // cached-config use case with the feature flags, so both must be assigned before this
            // line.
            this.provideGetClientConfigurationUseCaseProvider = CoreModule_ProvideGetClientConfigurationUseCaseFactory.create(getClientConfigFromCacheUseCaseProvider, featureFlagsProvider);
            // BriteRel is memoized and takes nineteen providers assigned across the first three
            // steps. Everything later that names provideBriteRelProvider (connectivity, network
            // config, offline sync, deletion marking and the multiplatform accessors) receives
            // this one instance.
            this.provideBriteRelProvider = DoubleCheck.provider(CoreModule_ProvideBriteRelFactory.create(appLifecycleObserverProvider, provideLoggerProvider, beekeeperAnalyticsProvider, provideNetworkConnectionMonitorProvider, GetCurrentAppVersionUseCase_Factory.create(), getClientVersionUpgradeActionsUseCaseProvider, provideGetCurrentUserUseCaseProvider, provideFetchAndStoreStreamsUseCaseProvider, provideFetchAndStorePostsForStreamUseCaseProvider, provideFetchAndStoreCommentsForPostUseCaseProvider, cacheImageAttachmentsForPostUseCaseProvider, cacheStreamsAdditionalImagesUseCaseProvider, multiplatformFileSystemInfoProvider, databaseFileSystemInfoProvider, providedEncryptionServiceProvider, getDatabaseEncryptionKeyUseCaseProvider, sentryPerformanceTrackerProvider, provideGetClientConfigurationUseCaseProvider, provideContextProvider));
            // The config observer is memoized and built from the account file manager and the
            // config repository provider. The feature flag observer a few lines below takes it, so
            // it must be assigned first.
            this.clientConfigObserverProvider = DoubleCheck.provider(ClientConfigObserver_Factory.create(accountRealmFileManagerProvider, configRepositoryProvider, provideSchedulerProvider));
            // ConnectivityService is derived from the BriteRel instance rather than from the
            // network monitor directly, so it can only be assigned after the line above.
            this.provideConnectivityServiceProvider = DoubleCheck.provider(CoreModule_ProvideConnectivityServiceFactory.create(provideBriteRelProvider));
            this.artifactServiceProvider = DoubleCheck.provider(ArtifactServiceProvider_Factory.create(aPIManagerProvider, beekeeperClientProvider));
            this.featureFlagsChangeObserverProvider = DoubleCheck.provider(FeatureFlagsChangeObserver_Factory.create(clientConfigObserverProvider, featureFlagsProvider, userSessionProvider, provideIOApplicationScopeProvider));
            this.provideFileUtilsProvider = DoubleCheck.provider(CoreModule_ProvideFileUtilsFactory.create(provideContextProvider));
            // File download utilities need the file utilities assigned on the previous line, plus
            // the context and the session.
            this.provideFileDownloadUtilsProvider = DoubleCheck.provider(CoreModule_ProvideFileDownloadUtilsFactory.create(provideContextProvider, userSessionProvider, provideFileUtilsProvider));
            this.fileServiceProvider = DoubleCheck.provider(FileServiceProvider_Factory.create(aPIManagerProvider, beekeeperClientProvider));
            // The uploader's Retrofit has no inputs and does not depend on the main Retrofit
            // assigned in the first step.
            this.provideRetrofitForFileUploaderProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitForFileUploaderFactory.create());
            this.systemNotificationsCreatorProvider = DoubleCheck.provider(SystemNotificationsCreator_Factory.create(provideContextProvider));
            this.provideFileDAOProvider = FilesModule_ProvideFileDAOFactory.create(provideAccountRealmFactoryProvider, accountRealmTransactionHandlerProvider, provideSchedulerProvider);
            this.uploadServiceProvider = UploadServiceProvider_Factory.create(provideRetrofitForFileUploaderProvider);
            // The file repository combines the unscoped file DAO, the memoized file service
            // provider and the unscoped upload service provider. Each upload use case below reads
            // it through its own get().
            this.fileRepositoryProvider = FileRepository_Factory.create(provideFileDAOProvider, fileServiceProvider, uploadServiceProvider);
            this.getFileUploadUseCaseProvider = GetFileUploadUseCase_Factory.create(fileRepositoryProvider);
            this.getFileUploadTokenUseCaseProvider = GetFileUploadTokenUseCase_Factory.create(DispatcherModule_ProvidesIODispatcherFactory.create(), fileRepositoryProvider);
            this.processImageForUploadUseCaseProvider = ProcessImageForUploadUseCase_Factory.create(DispatcherModule_ProvidesIODispatcherFactory.create(), provideContextProvider, fileRepositoryProvider);
            this.registerUploadedFileUseCaseProvider = RegisterUploadedFileUseCase_Factory.create(provideContextProvider, DispatcherModule_ProvidesIODispatcherFactory.create(), fileRepositoryProvider);
            this.cleanProcessedFileFromUploadUseCaseProvider = CleanProcessedFileFromUploadUseCase_Factory.create(DispatcherModule_ProvidesIODispatcherFactory.create(), fileRepositoryProvider);
            // Deletion marking goes through BriteRel. initialize4 wraps it in the freemium-account
            // variant together with the feature flags.
            this.provideMarkUploadedFileForDeletionUseCaseProvider = MultiplatformProvidersModule_ProvideMarkUploadedFileForDeletionUseCaseFactory.create(provideBriteRelProvider);
        }

        /**
         * Fourth wiring step: the remaining upload use cases, the uploader, manager and executor
         * chain, the offline sync executors, and the user and config fetch path.
         */
        private void initialize4(final Application applicationParam) {
            this.markFileForDeletionForFreemiumAccountProvider = MarkFileForDeletionForFreemiumAccount_Factory.create(provideMarkUploadedFileForDeletionUseCaseProvider, featureFlagsProvider, DispatcherModule_ProvidesIODispatcherFactory.create());
            this.markFileUploadAsFailedUseCaseProvider = MarkFileUploadAsFailedUseCase_Factory.create(DispatcherModule_ProvidesIODispatcherFactory.create(), fileRepositoryProvider);
            this.uploadFileToS3UseCaseProvider = UploadFileToS3UseCase_Factory.create(DispatcherModule_ProvidesIODispatcherFactory.create(), fileRepositoryProvider);
            this.updateFileUploadStatusUseCaseProvider = UpdateFileUploadStatusUseCase_Factory.create(DispatcherModule_ProvidesIODispatcherFactory.create(), fileRepositoryProvider);
            this.updateFileUploadProgressUseCaseProvider = UpdateFileUploadProgressUseCase_Factory.create(DispatcherModule_ProvidesIODispatcherFactory.create(), fileRepositoryProvider);
            this.provideDraftPostDAOProvider = StreamsModule_ProvideDraftPostDAOFactory.create(provideAccountRealmFactoryProvider, accountRealmTransactionHandlerProvider, provideSchedulerProvider);
            this.provideMediumWrapperDAOProvider = StreamsModule_ProvideMediumWrapperDAOFactory.create(provideAccountRealmFactoryProvider, accountRealmTransactionHandlerProvider, provideSchedulerProvider);
            // The draft repository combines the draft post and medium wrapper DAOs. The media
            // upload listener on the next line reads it.
            this.postDraftRepositoryProvider = PostDraftRepository_Factory.create(provideDraftPostDAOProvider, provideMediumWrapperDAOProvider);
            this.postMediaUploadListenerProvider = PostMediaUploadListener_Factory.create(postDraftRepositoryProvider);
            // The listener set is a plain factory output. Together with the upload use cases and
            // the context, it makes up the twelve inputs of the uploader factory on the next line.
            this.provideGlobalFileUploadListenersProvider = FilesModule_ProvideGlobalFileUploadListenersFactory.create(postMediaUploadListenerProvider);
            // FileUploader is unscoped, so every get() creates a new uploader from newly resolved
            // use cases and a newly built listener set.
            this.fileUploaderProvider = FileUploader_Factory.create(provideContextProvider, getFileUploadUseCaseProvider, getFileUploadTokenUseCaseProvider, processImageForUploadUseCaseProvider, registerUploadedFileUseCaseProvider, cleanProcessedFileFromUploadUseCaseProvider, markFileForDeletionForFreemiumAccountProvider, markFileUploadAsFailedUseCaseProvider, uploadFileToS3UseCaseProvider, updateFileUploadStatusUseCaseProvider, updateFileUploadProgressUseCaseProvider, provideGlobalFileUploadListenersProvider);
            // The manager receives a clock factory, the memoized notifications creator, and the
            // unscoped uploader and repository. The manager provider itself is unscoped.
            this.fileUploadManagerProvider = FileUploadManager_Factory.create(provideContextProvider, systemNotificationsCreatorProvider, CoreModule_ProvideClockFactory.create(), fileUploaderProvider, fileRepositoryProvider, DispatcherModule_ProvidesIODispatcherFactory.create());
            // Only the executor at the end of the upload chain is memoized. fileUploadExecutor(),
            // the assistive service and the assistive worker share one executor, while
            // FileUploadWorker gets its manager from the unscoped provider above.
            this.fileUploadExecutorProvider = DoubleCheck.provider(FileUploadExecutor_Factory.create(fileUploadManagerProvider, DispatcherModule_ProvidesIODispatcherFactory.create()));
            this.navigationExtensionServiceProvider = DoubleCheck.provider(NavigationExtensionServiceProvider_Factory.create(aPIManagerProvider, beekeeperClientProvider));
            this.networkConfigUpdaterProvider = DoubleCheck.provider(NetworkConfigUpdater_Factory.create(userSessionProvider, provideBriteRelProvider));
            this.notificationServiceProvider = DoubleCheck.provider(NotificationServiceProvider_Factory.create(aPIManagerProvider, beekeeperClientProvider));
            // Both offline executors are memoized. Each takes a BriteRel-derived use case plus
            // either the session or the user preferences, and the service and worker injectors
            // share these instances.
            this.provideSyncOfflineDataUseCaseProvider = MultiplatformProvidersModule_ProvideSyncOfflineDataUseCaseFactory.create(provideBriteRelProvider);
            this.offlineDataSyncExecutorProvider = DoubleCheck.provider(OfflineDataSyncExecutor_Factory.create(provideSyncOfflineDataUseCaseProvider, userSessionProvider, DispatcherModule_ProvidesIODispatcherFactory.create()));
            this.providePrepareWebContentForOfflineUseCaseProvider = MultiplatformProvidersModule_ProvidePrepareWebContentForOfflineUseCaseFactory.create(provideBriteRelProvider);
            this.offlineManifestSyncExecutorProvider = DoubleCheck.provider(OfflineManifestSyncExecutor_Factory.create(providePrepareWebContentForOfflineUseCaseProvider, userPreferencesProvider, DispatcherModule_ProvidesIODispatcherFactory.create()));
            this.languageUtilsProvider = LanguageUtils_Factory.create(provideContextProvider);
            // LanguageUtils is unscoped here, and languageUtils() builds another one directly. The
            // instance inside this memoized wrapper is therefore separate from the ones handed to
            // callers.
            this.pendoWrapperProvider = DoubleCheck.provider(PendoWrapper_Factory.create(featureFlagsProvider, languageUtilsProvider, provideContextProvider));
            this.userServiceProvider = DoubleCheck.provider(UserServiceProvider_Factory.create(aPIManagerProvider, beekeeperClientProvider));
            // The user repository reads the config DAO provider from initialize3 next to the
            // memoized user service.
            this.userRepositoryProvider = UserRepository_Factory.create(userServiceProvider, provideConfigDAOProvider);
            // The fetch-client-config provider is assigned here, but it is used by the chain built
            // in initialize5, which is why that step must follow this one.
            this.fetchClientConfigUseCaseProvider = FetchClientConfigUseCase_Factory.create(configRepositoryProvider, userRepositoryProvider, DispatcherModule_ProvidesIODispatcherFactory.create());
        }

        /**
         * Last wiring step: it completes the config update chain and memoizes the remaining
         * service providers, which read only the API manager and API client providers from the
         * first step, or nothing at all.
         */
        private void initialize5(final Application applicationParam) {
            this.storeClientConfigUseCaseProvider = StoreClientConfigUseCase_Factory.create(configRepositoryProvider, DispatcherModule_ProvidesIODispatcherFactory.create());
            this.checkIfClientConfigUpdateNeededUseCaseProvider = CheckIfClientConfigUpdateNeededUseCase_Factory.create(configRepositoryProvider);
            // Fetch, store and check are combined into the fetch-and-store provider, and all four
            // are unscoped. The periodic updater below is memoized and receives this provider.
            this.fetchAndStoreClientConfigUseCaseProvider = FetchAndStoreClientConfigUseCase_Factory.create(fetchClientConfigUseCaseProvider, storeClientConfigUseCaseProvider, checkIfClientConfigUpdateNeededUseCaseProvider, DispatcherModule_ProvidesIODispatcherFactory.create());
            // The periodic updater reads the memoized connectivity service from initialize3, the
            // feature flags and the session, so the whole config chain must already be wired.
            this.periodicClientConfigUpdaterProvider = DoubleCheck.provider(PeriodicClientConfigUpdater_Factory.create(provideContextProvider, DispatcherModule_ProvidesIODispatcherFactory.create(), featureFlagsProvider, userSessionProvider, provideConnectivityServiceProvider, fetchAndStoreClientConfigUseCaseProvider));
            this.profileServiceProvider = DoubleCheck.provider(ProfileServiceProvider_Factory.create(aPIManagerProvider, beekeeperClientProvider));
            this.promptServiceProvider = DoubleCheck.provider(PromptServiceProvider_Factory.create(aPIManagerProvider, beekeeperClientProvider));
            this.pushNotificationServiceProvider = DoubleCheck.provider(PushNotificationServiceProvider_Factory.create(aPIManagerProvider, beekeeperClientProvider));
            this.realTimeUpdateFiltersProvider = DoubleCheck.provider(RealTimeUpdateFilters_Factory.create());
            this.statusServiceProvider = DoubleCheck.provider(StatusServiceProvider_Factory.create(aPIManagerProvider, beekeeperClientProvider));
            this.tokenEncrypterProvider = DoubleCheck.provider(TokenEncrypter_Factory.create());
        }

        /**
         * Calls the database module on every call with the memoized context and account file
         * manager. DAO accessors call it once per DAO, so nothing in this class caches the
         * returned factory.
         */
        @Override
        public RealmFactory accountRealmFactory() {
            return DatabaseModule_ProvideAccountRealmFactoryFactory.provideAccountRealmFactory(provideContextProvider.get(), accountRealmFileManagerProvider.get());
        }

        @Override
        public AccountRealmFileManager accountRealmFileManager() {
            return accountRealmFileManagerProvider.get();
        }

        /**
         * The app-level database follows the same pattern: the file manager is shared, and the
         * factory is requested from the module again on each call.
         */
        @Override
        public RealmFactory appRealmFactory() {
            return DatabaseModule_ProvideAppRealmFactoryFactory.provideAppRealmFactory(provideContextProvider.get(), appRealmFileManagerProvider.get());
        }

        @Override
        public AppRealmFileManager appRealmFileManager() {
            return appRealmFileManagerProvider.get();
        }

        @Override
        public AuthServiceProvider authServiceProvider() {
            return authServiceProvider.get();
        }

        @Override
        public APIManager apiManager() {
            return aPIManagerProvider.get();
        }

        @Override
        public AccountManagerProvider accountManagerProvider() {
            return accountManagerProvider.get();
        }

        @Override
        public Analytics analytics() {
            return provideAnalyticsProvider.get();
        }

        @Override
        public CoroutineScope appIoScope() {
            return provideIOApplicationScopeProvider.get();
        }

        @Override
        public AppLifecycleObserver appLifecycleObserver() {
            return appLifecycleObserverProvider.get();
        }

        @Override
        public CoroutineScope appMainScope() {
            return provideMainApplicationScopeProvider.get();
        }

        @Override
        public AppPreferences appPreferences() {
            return appPreferencesProvider.get();
        }

        @Override
        public BeekeeperClient beekeeperClient() {
            return beekeeperClientProvider.get();
        }

        @Override
        public BeekeeperConfig beekeeperConfig() {
            return beekeeperConfigProvider.get();
        }

        @Override
        public BriteRel briteRel() {
            return provideBriteRelProvider.get();
        }

        /**
         * Builds a new cache file manager on each call, around the shared context.
         */
        @Override
        public CacheFileManager cacheFileManager() {
            return new CacheFileManager(provideContextProvider.get());
        }

        @Override
        public ClientConfigObserver clientConfigObserver() {
            return clientConfigObserverProvider.get();
        }

        /**
         * The clock comes straight from the module on each call. The upload manager instead gets
         * its clock through the module's factory.
         */
        @Override
        public Clock clock() {
            return CoreModule_ProvideClockFactory.provideClock();
        }

        /**
         * Each call builds a new repository over a new CommentDAO. The comment service provider
         * and app preferences are shared instances.
         */
        @Override
        public CommentRepository commentRepository() {
            return new CommentRepository(getCommentDAO(), commentServiceProvider.get(), appPreferencesProvider.get());
        }

        @Override
        public ConnectivityService connectivityService() {
            return provideConnectivityServiceProvider.get();
        }

        /**
         * Each call builds a new ConfigDAO with its own Realm factory and transaction handler.
         * configRepository() and userRepository() both go through this method.
         */
        @Override
        public ConfigDAO configDAO() {
            return ConfigModule_ProvideConfigDAOFactory.provideConfigDAO(accountRealmFactory(), accountRealmTransactionHandler(), provideSchedulerProvider.get());
        }

        /**
         * Builds a new repository on each call, over a new DAO and the memoized config service
         * provider.
         */
        @Override
        public ConfigRepository configRepository() {
            return new ConfigRepository(configDAO(), configServiceProvider.get());
        }

        @Override
        public ConfigServiceProvider configServiceProvider() {
            return configServiceProvider.get();
        }

        @Override
        public Context context() {
            return provideContextProvider.get();
        }

        @Override
        public ArtifactRepository artifactRepository() {
            return new ArtifactRepository(artifactServiceProvider.get());
        }

        @Override
        public ArtifactServiceProvider artifactServiceProvider() {
            return artifactServiceProvider.get();
        }

        @Override
        public FeatureFlags featureFlags() {
            return featureFlagsProvider.get();
        }

        /**
         * One call builds three separate ConfigRepository objects (fetch, store, check) and one
         * UserRepository. For the DAOs, the fetch step's ConfigRepository and UserRepository each
         * call configDAO(), and the store and check steps call it once more each. A single call
         * therefore creates four ConfigDAO instances, each with its own Realm factory and
         * transaction handler.
         */
        @Override
        public FetchAndStoreClientConfigUseCase fetchAndStoreClientConfigUseCase() {
            return new FetchAndStoreClientConfigUseCase(getFetchClientConfigUseCase(), getStoreClientConfigUseCase(), getCheckIfClientConfigUpdateNeededUseCase(), DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher());
        }

        @Override
        public FeatureFlagsChangeObserver featureFlagsChangeObserver() {
            return featureFlagsChangeObserverProvider.get();
        }

        /**
         * Wraps the memoized user session. The use case object itself is requested from the module
         * again on every call.
         */
        @Override
        public GetCurrentUserUseCaseType getCurrentUserUseCase() {
            return CoreModule_ProvideGetCurrentUserUseCaseFactory.provideGetCurrentUserUseCase(userSessionProvider.get());
        }

        @Override
        public FileDAO fileDAO() {
            return FilesModule_ProvideFileDAOFactory.provideFileDAO(accountRealmFactory(), accountRealmTransactionHandler(), provideSchedulerProvider.get());
        }

        @Override
        public FileDownloadUtils fileDownloadUtils() {
            return provideFileDownloadUtilsProvider.get();
        }

        /**
         * Builds a new repository over a new FileDAO and a new upload service provider, sharing
         * only the file service provider. The broadcast receiver and worker injectors call this
         * once per injection.
         */
        @Override
        public FileRepository fileRepository() {
            return new FileRepository(fileDAO(), fileServiceProvider.get(), getUploadServiceProvider());
        }

        /**
         * Returns the single memoized executor that the assistive service and the assistive worker
         * also receive.
         */
        @Override
        public FileUploadExecutor fileUploadExecutor() {
            return fileUploadExecutorProvider.get();
        }

        @Override
        public FileUtils fileUtils() {
            return provideFileUtilsProvider.get();
        }

        /**
         * Asks the dispatcher module on each call. The use case constructors throughout this class
         * receive the result of the same static call.
         */
        @Override
        public CoroutineDispatcher ioDispatcher() {
            return DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher();
        }

        @Override
        public LanguageUtils languageUtils() {
            return new LanguageUtils(provideContextProvider.get());
        }

        @Override
        public Logger logger() {
            return provideLoggerProvider.get();
        }

        /**
         * Returns the module's output over the shared BriteRel, rebuilt on each call.
         * markFileForDeletionForFreemiumAccount() builds on this method.
         */
        @Override
        public MarkUploadedFileForDeletionUseCaseType markUploadedFileForDeletionUseCase() {
            return MultiplatformProvidersModule_ProvideMarkUploadedFileForDeletionUseCaseFactory.provideMarkUploadedFileForDeletionUseCase(provideBriteRelProvider.get());
        }

        /**
         * Builds a new object on each call, wrapping a newly obtained deletion-marking use case
         * with the shared feature flags and the IO dispatcher.
         */
        @Override
        public MarkFileForDeletionForFreemiumAccount markFileForDeletionForFreemiumAccount() {
            return new MarkFileForDeletionForFreemiumAccount(markUploadedFileForDeletionUseCase(), featureFlagsProvider.get(), DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher());
        }

        @Override
        public CoroutineDispatcher mainDispatcher() {
            return DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher();
        }

        @Override
        public MediumWrapperDAO mediumWrapperDAO() {
            return StreamsModule_ProvideMediumWrapperDAOFactory.provideMediumWrapperDAO(accountRealmFactory(), accountRealmTransactionHandler(), provideSchedulerProvider.get());
        }

        @Override
        public NavigationExtensionRepository navigationExtensionRepository() {
            return new NavigationExtensionRepository(navigationExtensionDAO(), navigationExtensionServiceProvider.get());
        }

        @Override
        public NavigationExtensionDAO navigationExtensionDAO() {
            return NavigationExtensionsModule_ProvideNavigationExtensionDAOFactory.provideNavigationExtensionDAO(accountRealmFactory(), accountRealmTransactionHandler(), provideSchedulerProvider.get());
        }

        @Override
        public NavigationExtensionServiceProvider navigationExtensionServiceProvider() {
            return navigationExtensionServiceProvider.get();
        }

        @Override
        public NetworkConfigUpdater networkConfigUpdater() {
            return networkConfigUpdaterProvider.get();
        }

        @Override
        public NotificationRepository notificationRepository() {
            return new NotificationRepository(notificationDAO(), notificationServiceProvider.get());
        }

        @Override
        public NotificationDAO notificationDAO() {
            return NotificationsModule_ProvideNotificationDAOFactory.provideNotificationDAO(accountRealmFactory(), accountRealmTransactionHandler(), provideSchedulerProvider.get());
        }

        @Override
        public NotificationServiceProvider notificationServiceProvider() {
            return notificationServiceProvider.get();
        }

        @Override
        public OfflineDataSyncExecutor offlineDataSyncExecutor() {
            return offlineDataSyncExecutorProvider.get();
        }

        @Override
        public OfflineManifestSyncExecutor offlineManifestSyncExecutor() {
            return offlineManifestSyncExecutorProvider.get();
        }

        @Override
        public PendoWrapper pendoWrapper() {
            return pendoWrapperProvider.get();
        }

        /**
         * Asks the multiplatform module for the service on each call, always from the same
         * BriteRel instance.
         */
        @Override
        public PerformanceTrackingServiceType performanceTrackingService() {
            return MultiplatformProvidersModule_ProvidePerformanceTrackingServiceFactory.providePerformanceTrackingService(provideBriteRelProvider.get());
        }

        @Override
        public PeriodicClientConfigUpdater periodicClientConfigUpdater() {
            return periodicClientConfigUpdaterProvider.get();
        }

        @Override
        public PostDAO postDAO() {
            return StreamsModule_ProvidePostDAOFactory.providePostDAO(accountRealmFactory(), accountRealmTransactionHandler(), appPreferencesProvider.get(), provideSchedulerProvider.get());
        }

        @Override
        public PostDraftDAO postDraftDAO() {
            return StreamsModule_ProvideDraftPostDAOFactory.provideDraftPostDAO(accountRealmFactory(), accountRealmTransactionHandler(), provideSchedulerProvider.get());
        }

        @Override
        public PostServiceProvider postServiceProvider() {
            return postServiceProvider.get();
        }

        @Override
        public ProfileRepository profileRepository() {
            return new ProfileRepository(profileDAO(), profileServiceProvider.get());
        }

        /**
         * Each call combines a new Realm factory, a new transaction handler and a new
         * blocked-profile provider. App preferences and the scheduler provider are shared.
         */
        @Override
        public ProfileDAO profileDAO() {
            return ProfilesModule_ProvideProfileDAOFactory.provideProfileDAO(accountRealmFactory(), accountRealmTransactionHandler(), appPreferencesProvider.get(), getBlockedProfileIdsProvider(), provideSchedulerProvider.get());
        }

        @Override
        public PromptServiceProvider promptServiceProvider() {
            return promptServiceProvider.get();
        }

        @Override
        public PushNotificationServiceProvider pushNotificationsServiceProvider() {
            return pushNotificationServiceProvider.get();
        }

        /**
         * Like the other multiplatform accessors in this class, this one is not memoized here and
         * takes the single BriteRel instance as its only input.
         */
        @Override
        public PurgeOfflineManifestsDataUseCaseType purgeOfflineManifestsDataUseCase() {
            return MultiplatformProvidersModule_ProvidePurgeOfflineManifestsDataUseCaseFactory.providePurgeOfflineManifestsDataUseCase(provideBriteRelProvider.get());
        }

        @Override
        public BridgeActionProcessorType provideBridgeActionProcessor() {
            return MultiplatformProvidersModule_ProvideBridgeActionProcessorFactory.provideBridgeActionProcessor(provideBriteRelProvider.get());
        }

        @Override
        public ProfileServiceProvider profileServiceProvider() {
            return profileServiceProvider.get();
        }

        @Override
        public RealTimeUpdateFilters realTimeUpdateFilters() {
            return realTimeUpdateFiltersProvider.get();
        }

        @Override
        public SchedulerProvider schedulerProvider() {
            return provideSchedulerProvider.get();
        }

        /**
         * Returns the memoized user session under the name sessionManager. The API manager, the
         * interceptor, analytics and many use cases hold this same session.
         */
        @Override
        public UserSession sessionManager() {
            return userSessionProvider.get();
        }

        /**
         * Not memoized here; whether two calls return the same dispatcher is up to the dispatcher
         * module.
         */
        @Override
        public CoroutineDispatcher singleThreadDispatcher() {
            return DispatcherModule_ProvideSingleThreadDispatcherFactory.provideSingleThreadDispatcher();
        }

        @Override
        public StatusRepository statusRepository() {
            return new StatusRepository(getStatusDAO(), statusServiceProvider.get());
        }

        @Override
        public StreamRepository streamRepository() {
            return new StreamRepository(getStreamDAO(), streamServiceProvider.get());
        }

        @Override
        public SystemNotificationsCreator systemNotificationsCreator() {
            return systemNotificationsCreatorProvider.get();
        }

        @Override
        public TokenEncrypter tokenEncrypter() {
            return tokenEncrypterProvider.get();
        }

        @Override
        public UserPreferences userPreferences() {
            return userPreferencesProvider.get();
        }

        /**
         * Builds a new repository on each call. The config DAO it receives is also new and
         * separate from the one inside configRepository().
         */
        @Override
        public UserRepository userRepository() {
            return new UserRepository(userServiceProvider.get(), configDAO());
        }

        @Override
        public UserServiceProvider userServiceProvider() {
            return userServiceProvider.get();
        }

        @Override
        public VersionUpgradeActionsExecutorType versionUpgradeActionsExecutor() {
            return MultiplatformProvidersModule_ProvideVersionUpgradeActionsExecutorFactory.provideVersionUpgradeActionsExecutor(provideBriteRelProvider.get());
        }

        @Override
        public VideoRepository videoRepository() {
            return new VideoRepository(getVideoDAO());
        }

        /**
         * Builds a new WorkUtil on each call, so the download monitor's starter and the offline
         * sync worker each get their own.
         */
        @Override
        public WorkUtil workUtil() {
            return new WorkUtil(provideContextProvider.get());
        }

        @Override
        public ObserveManifestSyncErrorUseCaseType observeManifestSyncErrorUseCase() {
            return MultiplatformProvidersModule_ProvideObserveManifestSyncErrorUseCaseFactory.provideObserveManifestSyncErrorUseCase(provideBriteRelProvider.get());
        }

        @Override
        public ObserveOfflineDataUpdatesErrorUseCaseType observeOfflineDataUpdatesErrorUseCase() {
            return MultiplatformProvidersModule_ProvideObserveOfflineDataUpdatesErrorUseCaseFactory.provideObserveOfflineDataUpdatesErrorUseCase(provideBriteRelProvider.get());
        }

        @Override
        public OfflineSyncErrorHandlerType offlineSyncErrorHandler() {
            return MultiplatformProvidersModule_ProvideOfflineSyncErrorHandlerFactory.provideOfflineSyncErrorHandler(provideBriteRelProvider.get());
        }

        @Override
        public AccountResetServicesUseCaseType accountResetServicesUseCase() {
            return MultiplatformProvidersModule_ProvideAccountResetServicesUseCaseFactory.provideAccountResetServicesUseCase(provideBriteRelProvider.get());
        }

        /**
         * Each call builds a new status repository and back-off configuration. The memoized
         * connectivity service is passed both directly and inside the back-off configuration, so
         * both refer to the same instance.
         */
        @Override
        public FetchStatusUseCase fetchStatusUseCase() {
            return StatusModule_ProvideFetchStatusUseCaseFactory.provideFetchStatusUseCase(statusRepository(), getSyncBackOffConfiguration(), provideConnectivityServiceProvider.get(), DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher());
        }

        /**
         * Each call returns a new subcomponent that holds only this component, so every
         * subcomponent shares the component's memoized instances.
         */
        @Override
        public CoreServiceSubcomponent getCoreServiceSubcomponent() {
            return new CoreServiceSubcomponentImpl(coreComponentImpl);
        }

        @Override
        public CoreBroadcastReceiverSubcomponent getCoreBroadcastReceiverSubcomponent() {
            return new CoreBroadcastReceiverSubcomponentImpl(coreComponentImpl);
        }

        @Override
        public CoreWorkerSubcomponent getCoreWorkerSubcomponent() {
            return new CoreWorkerSubcomponentImpl(coreComponentImpl);
        }
    }

    // Fills the fields of the real-time update service, the file upload assistive service and the
    // offline mode sync service from the parent. The executors and the notifications creator come
    // from memoized providers, so all services share them.
    private static final class CoreServiceSubcomponentImpl implements CoreServiceSubcomponent {
        private final CoreComponentImpl coreComponentImpl;

        private final CoreServiceSubcomponentImpl coreServiceSubcomponentImpl = this;

        private CoreServiceSubcomponentImpl(CoreComponentImpl coreComponentImpl) {
            this.coreComponentImpl = coreComponentImpl;
        }

        @Override
        public void inject(RealTimeUpdateService realTimeUpdateService) {
            injectRealTimeUpdateService(realTimeUpdateService);
        }

        @Override
        public void inject(FileUploadAssistiveService fileUploadAssistiveService) {
            injectFileUploadAssistiveService(fileUploadAssistiveService);
        }

        @Override
        public void inject(OfflineModeSyncService offlineModeSyncService) {
            injectOfflineModeSyncService(offlineModeSyncService);
        }

        /**
         * Sets the base-class preferences first, then the subclass's account Realm factory, which
         * is requested fresh from the parent, and then the memoized real-time update filters.
         */
        private RealTimeUpdateService injectRealTimeUpdateService(RealTimeUpdateService instance) {
            BaseRealTimeService_MembersInjector.injectPreferences(instance, coreComponentImpl.userPreferencesProvider.get());
            RealTimeUpdateService_MembersInjector.injectRealmFactory(instance, coreComponentImpl.accountRealmFactory());
            RealTimeUpdateService_MembersInjector.injectRealTimeUpdateFilters(instance, coreComponentImpl.realTimeUpdateFiltersProvider.get());
            return instance;
        }

        /**
         * The two dispatcher fields belong to the shared job service base class and are filled the
         * same way in the offline sync service below. The executor is the memoized one shared with
         * the assistive worker.
         */
        private FileUploadAssistiveService injectFileUploadAssistiveService(FileUploadAssistiveService instance) {
            BaseUserInitiatedJobService_MembersInjector.injectIoDispatcher(instance, DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher());
            BaseUserInitiatedJobService_MembersInjector.injectMainDispatcher(instance, DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher());
            FileUploadAssistiveService_MembersInjector.injectFileUploadExecutor(instance, coreComponentImpl.fileUploadExecutorProvider.get());
            return instance;
        }

        /**
         * Both offline executors and the notifications creator are the memoized instances, so this
         * service and OfflineModeSyncWorker work on the same executor objects.
         */
        private OfflineModeSyncService injectOfflineModeSyncService(OfflineModeSyncService instance) {
            BaseUserInitiatedJobService_MembersInjector.injectIoDispatcher(instance, DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher());
            BaseUserInitiatedJobService_MembersInjector.injectMainDispatcher(instance, DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher());
            OfflineModeSyncService_MembersInjector.injectSystemNotificationsCreator(instance, coreComponentImpl.systemNotificationsCreatorProvider.get());
            OfflineModeSyncService_MembersInjector.injectOfflineManifestSyncExecutor(instance, coreComponentImpl.offlineManifestSyncExecutorProvider.get());
            OfflineModeSyncService_MembersInjector.injectOfflineDataSyncExecutor(instance, coreComponentImpl.offlineDataSyncExecutorProvider.get());
            return instance;
        }
    }

    // Fills the fields of the four workers from the parent. The download worker's repository, the
    // upload worker's manager and the offline worker's WorkUtil are built per injection, and
    // everything else is shared.
    private static final class CoreWorkerSubcomponentImpl implements CoreWorkerSubcomponent {
        private final CoreComponentImpl coreComponentImpl;

        private final CoreWorkerSubcomponentImpl coreWorkerSubcomponentImpl = this;

        private CoreWorkerSubcomponentImpl(CoreComponentImpl coreComponentImpl) {
            this.coreComponentImpl = coreComponentImpl;
        }

        @Override
        public void inject(FileDownloadWorker fileDownloadWorker) {
            injectFileDownloadWorker(fileDownloadWorker);
        }

        @Override
        public void inject(FileUploadAssistiveWorker fileUploadAssistiveWorker) {
            injectFileUploadAssistiveWorker(fileUploadAssistiveWorker);
        }

        @Override
        public void inject(OfflineModeSyncWorker offlineModeSyncWorker) {
            injectOfflineModeSyncWorker(offlineModeSyncWorker);
        }

        @Override
        public void inject(FileUploadWorker fileUploadWorker) {
            injectFileUploadWorker(fileUploadWorker);
        }

        /**
         * The connectivity service is the memoized one derived from BriteRel; the file repository
         * is rebuilt for each worker.
         */
        private FileDownloadWorker injectFileDownloadWorker(FileDownloadWorker instance) {
            FileDownloadWorker_MembersInjector.injectNetwork(instance, coreComponentImpl.provideConnectivityServiceProvider.get());
            FileDownloadWorker_MembersInjector.injectFileRepository(instance, coreComponentImpl.fileRepository());
            return instance;
        }

        /**
         * The deprecated worker of older Android versions gets a new, unscoped upload manager.
         */
        private FileUploadWorker injectFileUploadWorker(FileUploadWorker instance) {
            // Because this manager comes from the provider without a DoubleCheck wrapper, it is a
            // different object from any manager reached through the memoized executor that
            // FileUploadAssistiveWorker uses.
            FileUploadWorker_MembersInjector.injectFileUploadManager(instance, coreComponentImpl.fileUploadManagerProvider.get());
            return instance;
        }

        /**
         * Receives the same memoized executor as the assistive service and fileUploadExecutor().
         */
        private FileUploadAssistiveWorker injectFileUploadAssistiveWorker(FileUploadAssistiveWorker instance) {
            FileUploadAssistiveWorker_MembersInjector.injectFileUploadExecutor(instance, coreComponentImpl.fileUploadExecutorProvider.get());
            return instance;
        }

        private OfflineModeSyncWorker injectOfflineModeSyncWorker(OfflineModeSyncWorker instance) {
            OfflineModeSyncWorker_MembersInjector.injectSystemNotificationsCreator(instance, coreComponentImpl.systemNotificationsCreatorProvider.get());
            OfflineModeSyncWorker_MembersInjector.injectOfflineManifestSyncExecutor(instance, coreComponentImpl.offlineManifestSyncExecutorProvider.get());
            OfflineModeSyncWorker_MembersInjector.injectOfflineDataSyncExecutor(instance, coreComponentImpl.offlineDataSyncExecutorProvider.get());
            // The WorkUtil is the only object built per injection here, around the shared context.
            OfflineModeSyncWorker_MembersInjector.injectWorkUtil(instance, coreComponentImpl.workUtil());
            return instance;
        }
    }

    // Collects the single required input, the Application; build() refuses to proceed without it.
    private static final class Builder implements CoreComponent.Builder {
        private Application application;

        /**
         * Rejects null at once through Preconditions.checkNotNull, which throws
         * NullPointerException. It returns this builder so that calls can be chained.
         */
        @Override
        public Builder application(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public CoreComponent build() {
            // If application() was never called, the field is still null and
            // checkBuilderRequirement throws IllegalStateException before any provider is wired.
            Preconditions.checkBuilderRequirement(application, Application.class);
            // All wiring happens inside this constructor, so build() returns only after the five
            // initialize steps have finished.
            return new CoreComponentImpl(application);
        }
    }
}
