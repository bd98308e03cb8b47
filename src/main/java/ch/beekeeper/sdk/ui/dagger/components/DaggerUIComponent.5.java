package ch.beekeeper.sdk.ui.dagger.components;

import androidx.lifecycle.ViewModelProvider;
import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallServiceConfigurationType;
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForLoggedOutUserUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForSwitchedUserUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.more.support.usecase.GetHelpAndSupportSectionUseCase;
import ch.beekeeper.clients.shared.sdk.components.notifications.usecase.GetNotificationDotsUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveManifestSyncErrorUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveOfflineDataUpdatesErrorUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType;
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.PurgeOfflineManifestsDataUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SyncOfflineDataUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.usecase.DuplicatePostUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.usecase.GetStreamsForPostDuplicationUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.FetchCommentSuggestionsUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple.usecase.GetStreamsForPostingIntoMultipleUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.streams.reactions.usecases.GetPostReactionsUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.streams.sync.service.StreamsSyncServiceType;
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType;
import ch.beekeeper.sdk.core.analytics.PendoWrapper;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.domains.config.usecases.StoreClientConfigUseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount;
import ch.beekeeper.sdk.core.domains.files.workers.FileDownloadWorker;
import ch.beekeeper.sdk.core.domains.files.workers.FileUploadManager;
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository;
import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository;
import ch.beekeeper.sdk.core.domains.offline.OfflineDataSyncExecutor;
import ch.beekeeper.sdk.core.domains.offline.OfflineManifestSyncExecutor;
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.core.domains.push.notifications.PushNotificationServiceProvider;
import ch.beekeeper.sdk.core.domains.status.StatusRepository;
import ch.beekeeper.sdk.core.domains.streams.StreamRepository;
import ch.beekeeper.sdk.core.domains.streams.posts.PostDAO;
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository;
import ch.beekeeper.sdk.core.domains.streams.posts.PostServiceProvider;
import ch.beekeeper.sdk.core.domains.streams.posts.draft.MediumWrapperDAO;
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftDAO;
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftRepository;
import ch.beekeeper.sdk.core.network.NetworkConfigUpdater;
import ch.beekeeper.sdk.core.services.realtime.RealTimeUpdateFilters;
import ch.beekeeper.sdk.core.utils.encryption.TokenEncrypter;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.analytics.SharingAnalytics;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountConfigurationsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountsDetailsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadLastLoggedInAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadUserSessionUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LogOutAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.MigrateCustomAppAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.MigrateLegacyLoggedInAccountsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.RequestNewCredentialsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.SetLastLoggedInAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.StoreAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.SwitchAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackAccountSwitchUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackAppResumedUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.home.OfflineHomeViewModel;
import ch.beekeeper.sdk.ui.domains.more.adapters.ObserveFilteredMoreItemsUseCase;
import ch.beekeeper.sdk.ui.domains.more.viewmodels.MoreViewModel;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.MarkAllNotificationsAsReadUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.ResetNotificationCountUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.viewmodels.NotificationsViewModel;
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncInitiator;
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncManager;
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncStarter;
import ch.beekeeper.sdk.ui.domains.offline.ServiceWorkerInstaller;
import ch.beekeeper.sdk.ui.domains.offline.workers.PeriodicOfflineModeWorker;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ObserveProfilesUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ShowInviteButtonUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.utils.ProfilePaginatorFactory;
import ch.beekeeper.sdk.ui.domains.streams.polls.viewmodels.PollEditorViewModel;
import ch.beekeeper.sdk.ui.domains.streams.posts.details.viewmodels.StreamPostViewModel;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.duplicate.PostDuplicateViewModel;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.posttomultiple.SelectMultipleStreamsViewModel;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.PostReactionsViewModel;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.PreProcessVideoBeforeUploadUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RemoveFileUploadFromPostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RemoveMediumFromPostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RemoveTooBigMediaFromPostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RetryUploadingFileUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.SavePostUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewmodels.PostEditorViewModel;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewmodels.StreamDetailsViewModel;
import ch.beekeeper.sdk.ui.domains.streams.utils.PostReactionQueue;
import ch.beekeeper.sdk.ui.domains.videos.usecases.RestoreVideoPositionUseCase;
import ch.beekeeper.sdk.ui.domains.videos.usecases.StoreVideoPositionUseCase;
import ch.beekeeper.sdk.ui.pincode.AppLockStorage;
import ch.beekeeper.sdk.ui.pincode.DeviceBiometrics;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.PinCodeSettingsViewModel;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.PinCodeViewModel;
import ch.beekeeper.sdk.ui.pushnotifications.NotificationPermissionPreferenceEditor;
import ch.beekeeper.sdk.ui.pushnotifications.NotificationPermissionRepository;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationChannels;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationCleaner;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHelper;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationPublisher;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationStorage;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationTokenManager;
import ch.beekeeper.sdk.ui.sharing.SharingTargetProvider;
import ch.beekeeper.sdk.ui.usecases.dialog.GetOfflineSyncErrorDialogUseCaseType;
import ch.beekeeper.sdk.ui.usecases.dialog.OfflineSyncDialogObserverUseCaseType;
import ch.beekeeper.sdk.ui.utils.bottomnavigation.HomeTabProvider;
import ch.beekeeper.sdk.ui.utils.device.DeviceUtils;
import ch.beekeeper.sdk.ui.utils.intent.NotAuthenticatedIntentHandler;
import ch.beekeeper.sdk.ui.utils.navigation.NavigationLifecycleTrackerType;
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils;
import ch.beekeeper.sdk.ui.utils.support.SupportEmailComposer;
import ch.beekeeper.sdk.ui.viewmodels.ProfileEditorViewModel;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Final outer class whose only member shown is the private nested implementation. Code outside
 * this file cannot name or extend that implementation, so it can only reach it through the
 * UIComponent type.
 */
public final class DaggerUIComponent {

  /**
   * Static nested class, so an instance carries no hidden reference to a DaggerUIComponent object.
   * Final, so no subclass can change how these providers are stored. Every field below is
   * non-final and has no initializer, so each starts as null. Calling get() on a field before it
   * has been assigned throws a NullPointerException.
   */
  private static final class UIComponentImpl implements UIComponent {
    private Provider<SharingTargetProvider> sharingTargetProvider;

    private Provider<StatusRepository> statusRepositoryProvider;

    /**
     * The field name says session manager but the type is Provider<UserSession>. Callers receive a
     * UserSession from get(), so go by the type when wiring consumers.
     */
    private Provider<UserSession> sessionManagerProvider;

    private Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider;

    private Provider<PushNotificationHelper> pushNotificationHelperProvider;

    private Provider<PushNotificationStorage> pushNotificationStorageProvider;

    private Provider<TokenEncrypter> tokenEncrypterProvider;

    /**
     * This is a provider whose product is itself named a provider. get() returns a
     * PushNotificationServiceProvider instance, which still has to be used to reach the service.
     */
    private Provider<PushNotificationServiceProvider> pushNotificationsServiceProvider;

    private Provider<PushNotificationTokenManager> pushNotificationTokenManagerProvider;

    private Provider<RealTimeUpdateFilters> realTimeUpdateFiltersProvider;

    private Provider<StreamRepository> streamRepositoryProvider;

    private Provider<PushNotificationPublisher> pushNotificationPublisherProvider;

    private Provider<PushNotificationChannels> pushNotificationChannelsProvider;

    private Provider<PushNotificationHandler> pushNotificationHandlerProvider;

    private Provider<NotificationPermissionRepository> notificationPermissionRepositoryProvider;

    private Provider<NotificationRepository> notificationRepositoryProvider;

    private Provider<ProfileRepository> profileRepositoryProvider;

    private Provider<PushNotificationCleaner> pushNotificationCleanerProvider;

    private Provider<NotAuthenticatedIntentHandler> notAuthenticatedIntentHandlerProvider;

    private Provider<SupportEmailComposer> supportEmailComposerProvider;

    private Provider<GetHelpAndSupportSectionUseCase> provideGetHelpAndSupportSectionUseCaseProvider;

    private Provider<MigrateLegacyLoggedInAccountsUseCase> migrateLegacyLoggedInAccountsUseCaseProvider;

    private Provider<MigrateCustomAppAccountUseCase> migrateCustomAppAccountUseCaseProvider;

    private Provider<LoadAllAccountConfigurationsUseCase> loadAllAccountConfigurationsUseCaseProvider;

    private Provider<PendoWrapper> pendoWrapperProvider;

    private Provider<ServiceWorkerInstaller> serviceWorkerInstallerProvider;

    /**
     * Provider<SchedulerProvider>. One get() yields the SchedulerProvider, and schedulers come
     * from that object, not from this field directly.
     */
    private Provider<SchedulerProvider> schedulerProvider;

    private Provider<NetworkConfigUpdater> networkConfigUpdaterProvider;

    private Provider<ProfilePaginatorFactory> profilePaginatorFactoryProvider;

    /**
     * This field and singleThreadDispatcherProvider below both have the type
     * Provider<CoroutineDispatcher>. The compiler cannot tell them apart, so passing one where the
     * other is expected still compiles. Only the field name keeps main-thread work and
     * single-thread work apart.
     */
    private Provider<CoroutineDispatcher> mainDispatcherProvider;

    /**
     * Same static type as mainDispatcherProvider above. Swapping the two changes which dispatcher
     * a consumer runs on without any type error.
     */
    private Provider<CoroutineDispatcher> singleThreadDispatcherProvider;

    private Provider<TrackAppResumedUseCase> trackAppResumedUseCaseProvider;

    private Provider<TrackAccountSwitchUseCase> trackAccountSwitchUseCaseProvider;

    private Provider<ShowInviteButtonUseCase> showInviteButtonUseCaseProvider;

    private Provider<StoreAccountUseCase> storeAccountUseCaseProvider;

    private Provider<MarkAllNotificationsAsReadUseCase> markAllNotificationsAsReadUseCaseProvider;

    private Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider;

    private Provider<SimpleProfileLookupUseCase> simpleProfileLookupUseCaseProvider;

    private Provider<ObserveProfilesUseCase> observeProfilesUseCaseProvider;

    private Provider<PostRepository> postRepositoryProvider;

    private Provider<ObserveFilteredMoreItemsUseCase> observeFilteredMoreItemsUseCaseProvider;

    private Provider<PurgeOfflineManifestsDataUseCaseType> purgeOfflineManifestsDataUseCaseProvider;

    private Provider<SavePostUseCase> savePostUseCaseProvider;

    private Provider<PostDAO> postDAOProvider;

    private Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider;

    /**
     * Like pushNotificationsServiceProvider, this holds a Provider of a PostServiceProvider. get()
     * returns that PostServiceProvider, not a post service.
     */
    private Provider<PostServiceProvider> postServiceProvider;

    private Provider<PostDraftRepository> postDraftRepositoryProvider;

    private Provider<RemoveMediumFromPostDraftUseCase> removeMediumFromPostDraftUseCaseProvider;

    private Provider<SharingAnalytics> sharingAnalyticsProvider;

    private Provider<MediumWrapperDAO> mediumWrapperDAOProvider;

    private Provider<RemoveTooBigMediaFromPostDraftUseCase> removeTooBigMediaFromPostDraftUseCaseProvider;

    private Provider<SelectMultipleStreamsViewModel> selectMultipleStreamsViewModelProvider;

    private Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider;

    private Provider<OfflineHomeViewModel> offlineHomeViewModelProvider;

    private Provider<PostDuplicateViewModel> postDuplicateViewModelProvider;

    private Provider<PreProcessVideoBeforeUploadUseCase> preProcessVideoBeforeUploadUseCaseProvider;

    private Provider<RetryUploadingFileUseCase> retryUploadingFileUseCaseProvider;

    private Provider<RemoveFileUploadFromPostDraftUseCase> removeFileUploadFromPostDraftUseCaseProvider;

    private Provider<ObserveFileUploadUseCase> observeFileUploadUseCaseProvider;

    private Provider<PostEditorViewModel> postEditorViewModelProvider;

    private Provider<PinCodeSettingsViewModel> pinCodeSettingsViewModelProvider;

    private Provider<StoreClientConfigUseCase> storeClientConfigUseCaseProvider;

    private Provider<LoadUserSessionUseCase> loadUserSessionUseCaseProvider;

    private Provider<ResetNotificationCountUseCase> resetNotificationCountUseCaseProvider;

    private Provider<NotificationsViewModel> notificationsViewModelProvider;

    private Provider<AppLockStorage> provideAppLockStorageProvider;

    private Provider<SetLastLoggedInAccountUseCase> setLastLoggedInAccountUseCaseProvider;

    private Provider<PostReactionsViewModel> postReactionsViewModelProvider;

    private Provider<NotificationPermissionPreferenceEditor> notificationPermissionPreferenceEditorProvider;

    private Provider<FetchCommentSuggestionsUseCaseType> provideFetchCommentSuggestionsUseCaseTypeProvider;

    private Provider<GetStreamsForPostDuplicationUseCaseType> provideGetStreamsForPostDuplicationUseCaseTypeProvider;

    private Provider<DuplicatePostUseCaseType> provideDuplicatePostUseCaseTypeProvider;

    private Provider<GetStreamsForPostingIntoMultipleUseCaseType> provideGetStreamsForPostingIntoMultipleUseCaseProvider;

    private Provider<RestoreVideoPositionUseCase> restoreVideoPositionUseCaseProvider;

    private Provider<StoreVideoPositionUseCase> storeVideoPositionUseCaseProvider;

    private Provider<PerformanceTrackingServiceType> performanceTrackingServiceProvider;

    private Provider<PinCodeViewModel> pinCodeViewModelProvider;

    /**
     * The three starter fields share a base name but hold different types. This one is
     * PeriodicOfflineModeWorker.Starter, starterProvider2 is FileUploadManager.Starter, and
     * starterProvider3 is FileDownloadWorker.Starter. The types differ, so a mix-up between them
     * fails to compile.
     */
    private Provider<PeriodicOfflineModeWorker.Starter> starterProvider;

    private Provider<GetNotificationDotsUseCaseType> provideGetNotificationDotUseCaseProvider;

    private Provider<MoreViewModel> moreViewModelProvider;

    private Provider<DeviceBiometrics> provideDeviceBiometricsProvider;

    private Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider;

    private Provider<RequestNewCredentialsUseCase> requestNewCredentialsUseCaseProvider;

    private Provider<SwitchAccountUseCase> switchAccountUseCaseProvider;

    private Provider<DeviceUtils> provideDeviceUtilsProvider;

    private Provider<OfflineSyncDialogObserverUseCaseType> provideOfflineSyncDialogObserverUseCaseProvider;

    private Provider<GetOfflineSyncErrorDialogUseCaseType> provideGetOfflineSyncErrorDialogUseCaseProvider;

    private Provider<CleanUpDatabaseForSwitchedUserUseCaseType> provideCleanUpDatabaseForSwitchedUserUseCaseProvider;

    private Provider<CleanUpDatabaseForLoggedOutUserUseCaseType> provideCleanUpDatabaseForLoggedOutUserUseCaseProvider;

    /**
     * Provider<HomeTabProvider>. The "provide" prefix names the field, and get() returns a
     * HomeTabProvider.
     */
    private Provider<HomeTabProvider> provideHomeTabProvider;

    private Provider<ResourceUtils> provideResourceUtilsProvider;

    private Provider<PostReactionQueue> postReactionQueueProvider;

    private Provider<GetPostReactionsUseCaseType> provideGetPostReactionsUseCaseProvider;

    private Provider<NavigationLifecycleTrackerType> provideNavigationLifecycleTrackerProvider;

    /**
     * Declared before starterProvider2 even though its suffix is higher. The numeric suffix
     * follows neither declaration order nor the order of the imports.
     */
    private Provider<FileDownloadWorker.Starter> starterProvider3;

    /**
     * Holds FileUploadManager.Starter. Keep this separate from starterProvider3, which starts
     * FileDownloadWorker, when wiring upload and download consumers.
     */
    private Provider<FileUploadManager.Starter> starterProvider2;

    private Provider<OfflineManifestSyncExecutor> offlineManifestSyncExecutorProvider;

    private Provider<OfflineModeSyncInitiator> offlineModeSyncInitiatorProvider;

    private Provider<SyncOfflineDataUseCaseType> providesSyncOfflineDataUseCaseTypeProvider;

    private Provider<OfflineModeSyncManager> offlineModeSyncManagerProvider;

    private Provider<OfflineModeSyncStarter> offlineModeSyncStarterProvider;

    private Provider<ObserveManifestSyncErrorUseCaseType> observeManifestSyncErrorUseCaseProvider;

    private Provider<ObserveOfflineDataUpdatesErrorUseCaseType> observeOfflineDataUpdatesErrorUseCaseProvider;

    private Provider<OfflineSyncErrorHandlerType> offlineSyncErrorHandlerProvider;

    private Provider<PostDraftDAO> postDraftDAOProvider;

    private Provider<StreamDetailsViewModel> streamDetailsViewModelProvider;

    private Provider<StreamPostViewModel> streamPostViewModelProvider;

    private Provider<PollEditorViewModel> pollEditorViewModelProvider;

    private Provider<OfflineDataSyncExecutor> offlineDataSyncExecutorProvider;

    private Provider<StreamsSyncServiceType> provideStreamsSyncServiceTypeProvider;

    private Provider<GetCallServiceConfigurationType> provideGetCallServiceConfigurationUseCaseProvider;

    private Provider<ProfileEditorViewModel> profileEditorViewModelProvider;

    /**
     * Raw Provider with no type argument, so the compiler checks neither the key nor the value
     * type of what get() returns. Reading from it needs an unchecked cast at the use site, and a
     * wrong element type only fails at run time when the cast value is used.
     */
    private Provider mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * Supplies the androidx ViewModelProvider.Factory that ViewModelProvider asks to create
     * ViewModel instances. Each ViewModel type held by a field above has its own provider here, so
     * adding a ViewModel means adding a field of this kind as well.
     */
    private Provider<ViewModelProvider.Factory> provideViewModelProviderFactoryProvider;
  }
}
