package ch.beekeeper.sdk.ui.dagger.components;
import android.app.Application;
import android.content.Context;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.bridge.usecase.IsWhitelistedBridgeUriUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallIdUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallServiceConfigurationType;
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForLoggedOutUserUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForSwitchedUserUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.home.GetCurrentUserUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.more.support.usecase.GetHelpAndSupportSectionUseCase;
import ch.beekeeper.clients.shared.sdk.components.notifications.usecase.GetNotificationDotsUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.notifications.usecase.ShouldShowNotificationDotUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveManifestSyncErrorUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveOfflineDataUpdatesErrorUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType;
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.AccountResetServicesUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.PurgeOfflineManifestsDataUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SyncManifestUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SyncOfflineDataUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.usecase.DuplicatePostUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.usecase.GetStreamsForPostDuplicationUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.FetchCommentSuggestionsUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.FetchPostUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.MarkPostAsReadUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.ReactToPostUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.SyncAndTrackReadPostsUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.UnreactToPostUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple.usecase.GetStreamsForPostingIntoMultipleUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.streams.reactions.usecases.GetPostReactionsUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.streams.sync.service.StreamsSyncServiceType;
import ch.beekeeper.clients.shared.sdk.components.updates.VersionUpgradeActionsExecutorType;
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType;
import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.PendoWrapper;
import ch.beekeeper.sdk.core.analytics.domains.AccountViewAnalytics_Factory;
import ch.beekeeper.sdk.core.analytics.domains.AudioVideoCallAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.HomeScreenAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.MiscAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.MoreAnalytics_Factory;
import ch.beekeeper.sdk.core.analytics.domains.NavigationAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.NavigationExtensionsAnalytics_Factory;
import ch.beekeeper.sdk.core.analytics.domains.NotificationsAnalytics_Factory;
import ch.beekeeper.sdk.core.analytics.domains.OnboardingAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics_Factory;
import ch.beekeeper.sdk.core.analytics.domains.ProfilesAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.QrScannerAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.SettingsAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.StreamPickerAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics_Factory;
import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics_Factory;
import ch.beekeeper.sdk.core.authentication.PeriodicClientConfigUpdater;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.dagger.components.CoreComponent;
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.DraftsDatabase;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.database.filemanager.AccountRealmFileManager;
import ch.beekeeper.sdk.core.database.filemanager.AppRealmFileManager;
import ch.beekeeper.sdk.core.database.usecases.DeleteUnusedRealmFilesUseCase;
import ch.beekeeper.sdk.core.domains.artifacts.ArtifactRepository;
import ch.beekeeper.sdk.core.domains.auth.AuthServiceProvider;
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver;
import ch.beekeeper.sdk.core.domains.config.ConfigDAO;
import ch.beekeeper.sdk.core.domains.config.ConfigRepository;
import ch.beekeeper.sdk.core.domains.config.ConfigServiceProvider;
import ch.beekeeper.sdk.core.domains.config.UserRepository;
import ch.beekeeper.sdk.core.domains.config.UserServiceProvider;
import ch.beekeeper.sdk.core.domains.config.usecases.FetchClientConfigUseCase;
import ch.beekeeper.sdk.core.domains.config.usecases.FetchClientConfigUseCase_Factory;
import ch.beekeeper.sdk.core.domains.config.usecases.FetchPublicTenantConfigUseCase;
import ch.beekeeper.sdk.core.domains.config.usecases.GetClientConfigFromCacheUseCase;
import ch.beekeeper.sdk.core.domains.config.usecases.GetClientConfigFromCacheUseCase_Factory;
import ch.beekeeper.sdk.core.domains.config.usecases.StoreClientConfigUseCase;
import ch.beekeeper.sdk.core.domains.config.usecases.StoreClientConfigUseCase_Factory;
import ch.beekeeper.sdk.core.domains.featureflags.FeatureFlagsChangeObserver;
import ch.beekeeper.sdk.core.domains.files.FileDAO;
import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.domains.files.usecases.GetFileUploadUseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.GetFileUploadUseCase_Factory;
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount;
import ch.beekeeper.sdk.core.domains.files.workers.FileDownloadWorker;
import ch.beekeeper.sdk.core.domains.files.workers.FileDownloadWorker_Starter_Factory;
import ch.beekeeper.sdk.core.domains.files.workers.FileUploadExecutor;
import ch.beekeeper.sdk.core.domains.files.workers.FileUploadManager;
import ch.beekeeper.sdk.core.domains.files.workers.FileUploadManager_Starter_Factory;
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository;
import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository;
import ch.beekeeper.sdk.core.domains.offline.OfflineDataSyncExecutor;
import ch.beekeeper.sdk.core.domains.offline.OfflineManifestSyncExecutor;
import ch.beekeeper.sdk.core.domains.profiles.BlockedProfileIdsProvider;
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider;
import ch.beekeeper.sdk.core.domains.prompts.PromptRepository;
import ch.beekeeper.sdk.core.domains.push.notifications.PushNotificationServiceProvider;
import ch.beekeeper.sdk.core.domains.status.StatusRepository;
import ch.beekeeper.sdk.core.domains.status.usecases.ObserveStatusUseCase;
import ch.beekeeper.sdk.core.domains.streams.StreamRepository;
import ch.beekeeper.sdk.core.domains.streams.comments.CommentRepository;
import ch.beekeeper.sdk.core.domains.streams.posts.BlockedPostIdsProvider;
import ch.beekeeper.sdk.core.domains.streams.posts.PostDAO;
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository;
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository_Factory;
import ch.beekeeper.sdk.core.domains.streams.posts.PostServiceProvider;
import ch.beekeeper.sdk.core.domains.streams.posts.draft.MediumWrapperDAO;
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftDAO;
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftRepository;
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftRepository_Factory;
import ch.beekeeper.sdk.core.domains.streams.posts.usecases.CleanTemporaryPostReactionsUseCase;
import ch.beekeeper.sdk.core.domains.streams.posts.usecases.CleanTemporaryPostReactionsUseCase_Factory;
import ch.beekeeper.sdk.core.domains.streams.sync.FetchAndStoreStreamsUseCase;
import ch.beekeeper.sdk.core.domains.videos.VideoRepository;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.network.DataFetchRetrier;
import ch.beekeeper.sdk.core.network.DataFetchRetrier_Factory;
import ch.beekeeper.sdk.core.network.NetworkConfigUpdater;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.pushnotifications.SystemNotificationsCreator;
import ch.beekeeper.sdk.core.services.realtime.RealTimeUpdateFilters;
import ch.beekeeper.sdk.core.utils.AccountManagerProvider;
import ch.beekeeper.sdk.core.utils.CacheFileManager;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.LanguageUtils;
import ch.beekeeper.sdk.core.utils.compressors.VideoCompressor;
import ch.beekeeper.sdk.core.utils.compressors.VideoCompressor_Factory;
import ch.beekeeper.sdk.core.utils.encryption.TokenEncrypter;
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils;
import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.core.utils.workers.JobServiceUtil;
import ch.beekeeper.sdk.core.utils.workers.JobServiceUtil_Factory;
import ch.beekeeper.sdk.core.utils.workers.WorkUtil;
import ch.beekeeper.sdk.ui.activities.ActivityAuthManagerFactory;
import ch.beekeeper.sdk.ui.activities.ActivityAuthManager_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackOutgoingCallInitiated;
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloaderFactory_Impl;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileDownloadUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileDownloadUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.files.usecases.DeleteDownloadUseCase_Factory;
import ch.beekeeper.sdk.ui.activities.ActivityAuthManagerFactory_Impl;
import ch.beekeeper.sdk.ui.activities.Activity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.AnnouncementActivity;
import ch.beekeeper.sdk.ui.activities.AttachmentActivity;
import ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector;
import ch.beekeeper.sdk.ui.domains.account.AccountActivity;
import ch.beekeeper.sdk.ui.activities.ComposerMediumActivity;
import ch.beekeeper.sdk.ui.activities.FileConfirmationActivity;
import ch.beekeeper.sdk.ui.activities.HomeActivity;
import ch.beekeeper.sdk.ui.activities.HomeActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.ImagesActivity;
import ch.beekeeper.sdk.ui.activities.ImagesActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity;
import ch.beekeeper.sdk.ui.activities.InviteUserActivity;
import ch.beekeeper.sdk.ui.activities.MissingProfileActivity;
import ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorActivity;
import ch.beekeeper.sdk.ui.activities.OnboardingVideoActivity;
import ch.beekeeper.sdk.ui.activities.OnboardingVideoActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.ProfileActivity;
import ch.beekeeper.sdk.ui.activities.ProfileActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.ProfileEditorActivity;
import ch.beekeeper.sdk.ui.activities.ProfileEditorActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.QrOnboardingActivity;
import ch.beekeeper.sdk.ui.activities.QrReaderActivity;
import ch.beekeeper.sdk.ui.activities.QrReaderActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.SettingsActivity;
import ch.beekeeper.sdk.ui.activities.SettingsActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.SplashActivity;
import ch.beekeeper.sdk.ui.activities.SplashActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.StreamActivity;
import ch.beekeeper.sdk.ui.activities.StreamCommentLikesActivity;
import ch.beekeeper.sdk.ui.activities.StreamPostLikesActivity;
import ch.beekeeper.sdk.ui.activities.StreamSelectorActivity;
import ch.beekeeper.sdk.ui.activities.TrampolineActivity;
import ch.beekeeper.sdk.ui.activities.TrampolineActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.UserSelectorActivity;
import ch.beekeeper.sdk.ui.adapters.BaseMentionSuggestionAdapter;
import ch.beekeeper.sdk.ui.adapters.CommentAdapter;
import ch.beekeeper.sdk.ui.adapters.CommentAdapter_MembersInjector;
import ch.beekeeper.sdk.ui.adapters.EditableLabelAdapter;
import ch.beekeeper.sdk.ui.adapters.LabelSuggestionAdapter;
import ch.beekeeper.sdk.ui.adapters.LabelSuggestionAdapter_MembersInjector;
import ch.beekeeper.sdk.ui.adapters.PostAdapter;
import ch.beekeeper.sdk.ui.adapters.PostAdapter_MembersInjector;
import ch.beekeeper.sdk.ui.adapters.ProfileAdapter;
import ch.beekeeper.sdk.ui.adapters.ProfileAdapter_MembersInjector;
import ch.beekeeper.sdk.ui.adapters.streamselection.StreamSelectionAdapter;
import ch.beekeeper.sdk.ui.adapters.streamselection.StreamSelectionAdapter_MembersInjector;
import ch.beekeeper.sdk.ui.analytics.PushNotificationsAnalytics;
import ch.beekeeper.sdk.ui.analytics.SharingAnalytics;
import ch.beekeeper.sdk.ui.analytics.SharingAnalytics_Factory;
import ch.beekeeper.sdk.ui.authentication.AuthenticatorActivity;
import ch.beekeeper.sdk.ui.authentication.AuthenticatorActivity_MembersInjector;
import ch.beekeeper.sdk.ui.authentication.usecases.AccountExitCleanUpUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.AccountExitCleanUpUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.CanAllowSkippingSSOLoginUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.CleanAccountNotificationsAndChannelsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.CleanAccountNotificationsAndChannelsUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.DeleteAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.DeleteAccountUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.DeleteCurrentAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.DeleteCurrentAccountUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.ExtractCredentialsBundleFromAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.ExtractCredentialsBundleFromAccountUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.FindPreviousLoggedInAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.FindPreviousLoggedInAccountUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.GetAccountByUserIdUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.GetAccountByUserIdUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.GetAccountSessionDetailsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.GetAccountSessionDetailsUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.GetLoginConfirmationPromptMessageUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.InitAnalyticsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.InitAnalyticsUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountConfigurationsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountConfigurationsUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountsDetailsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountsDetailsUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadLastLoggedInAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadLastLoggedInAccountUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadUserSessionUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadUserSessionUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.LogOutAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LogOutAccountUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.MigrateCustomAppAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.MigrateCustomAppAccountUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.MigrateLegacyLoggedInAccountsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.MigrateLegacyLoggedInAccountsUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.RequestNewCredentialsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.RequestNewCredentialsUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.SetLastLoggedInAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.SetLastLoggedInAccountUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.StoreAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.StoreAccountUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.SwitchAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.SwitchAccountUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackAccountSwitchUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackAccountSwitchUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackAppResumedUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackAppResumedUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackMultiLoginAccountAddedUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackMultiLoginAppLoadedUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackMultiLoginAppLoadedUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.UpdateAccountCredentialsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.UpdateAccountCredentialsUseCase_Factory;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.config.BeekeeperColors_Factory;
import ch.beekeeper.sdk.ui.controllers.BaseController;
import ch.beekeeper.sdk.ui.controllers.BaseController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.CommentController;
import ch.beekeeper.sdk.ui.controllers.CommentController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.PostController;
import ch.beekeeper.sdk.ui.controllers.PostController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.ProfileController;
import ch.beekeeper.sdk.ui.controllers.ProfileController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.StreamController;
import ch.beekeeper.sdk.ui.controllers.StreamController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.TranslationController;
import ch.beekeeper.sdk.ui.controllers.TranslationController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.UserController;
import ch.beekeeper.sdk.ui.controllers.UserController_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.AvatarToolbar;
import ch.beekeeper.sdk.ui.customviews.AvatarToolbar_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.AvatarView;
import ch.beekeeper.sdk.ui.customviews.AvatarView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.BaseMentionEditText;
import ch.beekeeper.sdk.ui.customviews.BaseMentionEditText_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.BottomNavigationTab;
import ch.beekeeper.sdk.ui.customviews.BottomNavigationTab_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.CircularButton;
import ch.beekeeper.sdk.ui.customviews.CircularButton_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.EmojiTextView;
import ch.beekeeper.sdk.ui.customviews.EmojiTextView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.FileAttachmentView;
import ch.beekeeper.sdk.ui.customviews.FileAttachmentView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.FileView;
import ch.beekeeper.sdk.ui.customviews.FileView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.FilterHeader;
import ch.beekeeper.sdk.ui.customviews.FilterHeader_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.GlideImageView;
import ch.beekeeper.sdk.ui.customviews.GlideImageView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.IconButton;
import ch.beekeeper.sdk.ui.customviews.IconButton_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.Illustration;
import ch.beekeeper.sdk.ui.customviews.Illustration_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.LinkView;
import ch.beekeeper.sdk.ui.customviews.LinkView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.LoadingButton;
import ch.beekeeper.sdk.ui.customviews.LoadingButton_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.MaterialInputView;
import ch.beekeeper.sdk.ui.customviews.MaterialInputView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.MaterialTextInputView;
import ch.beekeeper.sdk.ui.customviews.MediumCardView;
import ch.beekeeper.sdk.ui.customviews.MediumCardView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.MediumView;
import ch.beekeeper.sdk.ui.customviews.MediumView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.PhotoThumbnailView;
import ch.beekeeper.sdk.ui.customviews.PhotoThumbnailView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.PostView;
import ch.beekeeper.sdk.ui.customviews.PostView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.ProfileFieldView;
import ch.beekeeper.sdk.ui.customviews.ProfileFieldView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.SwitchIconButton;
import ch.beekeeper.sdk.ui.customviews.SwitchIconButton_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.ThemedButton;
import ch.beekeeper.sdk.ui.customviews.ThemedButton_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.ThemedCircularProgressBar;
import ch.beekeeper.sdk.ui.customviews.ThemedCircularProgressBar_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.ThemedFloatingActionButton;
import ch.beekeeper.sdk.ui.customviews.ThemedFloatingActionButton_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.ThemedProgressSpinner;
import ch.beekeeper.sdk.ui.customviews.ThemedProgressSpinner_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.ThemedSearchView;
import ch.beekeeper.sdk.ui.customviews.ThemedSearchView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar;
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.ThemedSwitch;
import ch.beekeeper.sdk.ui.customviews.ThemedSwitch_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.TruncatingTextView;
import ch.beekeeper.sdk.ui.customviews.TruncatingTextView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.VoiceRecordingPlayButton;
import ch.beekeeper.sdk.ui.customviews.VoiceRecordingPlayButton_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.WebView;
import ch.beekeeper.sdk.ui.customviews.WebView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.toolbar.ToolbarRoundedCornersView;
import ch.beekeeper.sdk.ui.customviews.toolbar.ToolbarRoundedCornersView_MembersInjector;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIActivitySubcomponent;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIBroadcastReceiverSubcomponent;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIFragmentSubcomponent;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIServiceSubcomponent;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIWorkerSubcomponent;
import ch.beekeeper.sdk.ui.dagger.factories.HelpAndSupportUrlFactory;
import ch.beekeeper.sdk.ui.dagger.factories.HelpAndSupportUrlFactory_Impl;
import ch.beekeeper.sdk.ui.dagger.factories.UIViewModelProviderFactory;
import ch.beekeeper.sdk.ui.dagger.factories.UIViewModelProviderFactory_Factory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideCleanUpDatabaseForLoggedOutUserUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideCleanUpDatabaseForSwitchedUserUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideDuplicatePostUseCaseTypeFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideFetchCommentSuggestionsUseCaseTypeFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideGetCallIdUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideGetCallServiceConfigurationUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideGetNotificationDotUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideGetPostReactionsUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideGetPostUseCaseTypeFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideGetStreamsForPostDuplicationUseCaseTypeFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideGetStreamsForPostingIntoMultipleUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideIsWhitelistedBridgeUriUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideMarkPostAsReadUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideReactToPostUseCaseTypeFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideShouldShowNotificationsDotUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideStreamsSyncServiceTypeFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideSyncAndTrackReadPostsUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideUnreactToPostReactionUseCaseTypeFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideAppLockStorageFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideAudioPlayerFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideDeviceBiometricsFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideDeviceUtilsFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideGetHelpAndSupportSectionUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideGetOfflineSyncErrorDialogUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideHomeTabProviderFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideNavigationLifecycleTrackerFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideObserveProfilesUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideOfflineSyncDialogObserverUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideResourceUtilsFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideSyncManifestUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideViewModelProviderFactoryFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvidesSyncOfflineDataUseCaseTypeFactory;
import ch.beekeeper.sdk.ui.dialogs.PostActionListDialog;
import ch.beekeeper.sdk.ui.dialogs.PostActionListDialog_MembersInjector;
import ch.beekeeper.sdk.ui.domains.account.AccountFragment;
import ch.beekeeper.sdk.ui.domains.account.AccountViewModel;
import ch.beekeeper.sdk.ui.domains.account.AccountViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.artifacts.ArtifactActivity;
import ch.beekeeper.sdk.ui.domains.artifacts.ArtifactActivity_MembersInjector;
import ch.beekeeper.sdk.ui.domains.files.usecases.DeleteDownloadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileDownloadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileDownloadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileDownloadsUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileUploadUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloadUIUtils;
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloaderFactory;
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloader_Factory;
import ch.beekeeper.sdk.ui.domains.files.utils.FileUploadStarter;
import ch.beekeeper.sdk.ui.domains.files.utils.FileUploadStarter_Factory;
import ch.beekeeper.sdk.ui.domains.home.OfflineHomeViewModel;
import ch.beekeeper.sdk.ui.domains.home.OfflineHomeViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.information.InformationActivity;
import ch.beekeeper.sdk.ui.domains.information.usecases.BeekeeperPrivacyPolicyNameUseCase;
import ch.beekeeper.sdk.ui.domains.information.usecases.BeekeeperPrivacyPolicyNameUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.information.usecases.CompanyNameUseCase;
import ch.beekeeper.sdk.ui.domains.information.usecases.CompanyNameUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.information.usecases.CompanyPrivacyPolicyNameUseCase;
import ch.beekeeper.sdk.ui.domains.information.usecases.CompanyPrivacyPolicyNameUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.information.usecases.VersionNameUseCase;
import ch.beekeeper.sdk.ui.domains.information.usecases.VersionNameUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.information.viewmodels.InformationViewModel;
import ch.beekeeper.sdk.ui.domains.information.viewmodels.InformationViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.more.MoreFragment;
import ch.beekeeper.sdk.ui.domains.more.adapters.ObserveFilteredMoreItemsUseCase;
import ch.beekeeper.sdk.ui.domains.more.adapters.ObserveFilteredMoreItemsUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.more.usecases.ClickNavigationExtensionUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.ClickNavigationExtensionUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.more.usecases.FetchNavigationExtensionsUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.FetchNavigationExtensionsUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.more.usecases.GetMoreAdapterItemsUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.GetMoreAdapterItemsUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.more.usecases.UpdateNavigationExtensionsIfNeededUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.UpdateNavigationExtensionsIfNeededUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.more.viewmodels.MoreViewModel;
import ch.beekeeper.sdk.ui.domains.more.viewmodels.MoreViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.more.views.NavigationExtensionView;
import ch.beekeeper.sdk.ui.domains.more.views.NavigationExtensionView_MembersInjector;
import ch.beekeeper.sdk.ui.domains.more.workers.NavigationExtensionSyncWorker;
import ch.beekeeper.sdk.ui.domains.more.workers.NavigationExtensionSyncWorker_MembersInjector;
import ch.beekeeper.sdk.ui.domains.notifications.NotificationsFragment;
import ch.beekeeper.sdk.ui.domains.notifications.adapters.NotificationAdapter;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.FetchNotificationsUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.FetchNotificationsUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.MarkAllNotificationsAsReadUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.MarkAllNotificationsAsReadUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.ResetNotificationCountUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.ResetNotificationCountUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.notifications.viewmodels.NotificationsViewModel;
import ch.beekeeper.sdk.ui.domains.notifications.viewmodels.NotificationsViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncInitiator;
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncInitiator_Factory;
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncManager;
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncManager_Factory;
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncStarter;
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncStarter_Factory;
import ch.beekeeper.sdk.ui.domains.offline.ServiceWorkerInstaller;
import ch.beekeeper.sdk.ui.domains.offline.ServiceWorkerInstaller_Factory;
import ch.beekeeper.sdk.ui.domains.offline.workers.PeriodicOfflineModeWorker;
import ch.beekeeper.sdk.ui.domains.offline.workers.PeriodicOfflineModeWorker_MembersInjector;
import ch.beekeeper.sdk.ui.domains.offline.workers.PeriodicOfflineModeWorker_Starter_Factory;
import ch.beekeeper.sdk.ui.domains.profiles.UserDirectoryActivity;
import ch.beekeeper.sdk.ui.domains.profiles.UserDirectoryFragment;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ClearFilteredProfilesUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ClearFilteredProfilesUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ObserveProfilesUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ObserveProfilesUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ShowInviteButtonUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ShowInviteButtonUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.profiles.utils.ProfileListItemsMapper_Factory;
import ch.beekeeper.sdk.ui.domains.profiles.utils.ProfilePaginatorFactory;
import ch.beekeeper.sdk.ui.domains.profiles.utils.ProfilePaginatorFactory_Factory;
import ch.beekeeper.sdk.ui.domains.profiles.viewmodels.UserDirectoryViewModel;
import ch.beekeeper.sdk.ui.domains.profiles.viewmodels.UserDirectoryViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.prompts.UrlPromptActivity;
import ch.beekeeper.sdk.ui.domains.prompts.usecases.AddPromptEventUseCase;
import ch.beekeeper.sdk.ui.domains.prompts.usecases.FetchPromptsUseCase;
import ch.beekeeper.sdk.ui.domains.prompts.utils.PromptHandler;
import ch.beekeeper.sdk.ui.domains.settings.NotificationSettingsActivity;
import ch.beekeeper.sdk.ui.domains.settings.NotificationSettingsActivity_MembersInjector;
import ch.beekeeper.sdk.ui.domains.streams.comments.CommentEditorActivity;
import ch.beekeeper.sdk.ui.domains.streams.comments.CommentEditorFragment;
import ch.beekeeper.sdk.ui.domains.streams.comments.CommentEditorFragment_MembersInjector;
import ch.beekeeper.sdk.ui.domains.streams.comments.usecases.ClearCommentDraftFileUseCase;
import ch.beekeeper.sdk.ui.domains.streams.comments.usecases.CreateCommentUseCase;
import ch.beekeeper.sdk.ui.domains.streams.comments.usecases.CreateCommentUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.comments.viewmodels.CommentEditorViewModel;
import ch.beekeeper.sdk.ui.domains.streams.comments.viewmodels.CommentEditorViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.streams.polls.PollEditorActivity;
import ch.beekeeper.sdk.ui.domains.streams.polls.PollEditorFragment;
import ch.beekeeper.sdk.ui.domains.streams.polls.viewmodels.PollEditorViewModel;
import ch.beekeeper.sdk.ui.domains.streams.polls.viewmodels.PollEditorViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.details.StreamPostActivity;
import ch.beekeeper.sdk.ui.domains.streams.posts.details.StreamPostActivity_MembersInjector;
import ch.beekeeper.sdk.ui.domains.streams.posts.details.viewmodels.StreamPostViewModel;
import ch.beekeeper.sdk.ui.domains.streams.posts.details.viewmodels.StreamPostViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.duplicate.DuplicatePostStreamSelectorFragment;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.duplicate.DuplicatePostStreamSelectorFragment_MembersInjector;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.duplicate.PostDuplicateViewModel;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.duplicate.PostDuplicateViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.posttomultiple.SelectMultipleStreamsFragment;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.posttomultiple.SelectMultipleStreamsFragment_MembersInjector;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.posttomultiple.SelectMultipleStreamsViewModel;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.posttomultiple.SelectMultipleStreamsViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.PostReactionsFragment;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.PostReactionsFragment_MembersInjector;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.PostReactionsViewModel;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.PostReactionsViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.PostEditorActivity;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.PostEditorFragment;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.PostEditorFragment_MembersInjector;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.AddMediaToPostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.AddMediaToPostDraftUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.CreateOrUpdatePostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.CreateOrUpdatePostDraftUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.DeletePostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.DeletePostDraftUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetErrorSavingPostDialogUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetFailedMediaDialogUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetFreemiumUploadQuotaReachedDialogUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetMediumTooBigDialogUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetMediumTooBigDialogUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetOrCreatePostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetOrCreatePostDraftUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetPostUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetPostUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetRemoveMediumDialogUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.ObserveTemporaryPostReactionUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.PreProcessVideoBeforeUploadUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.PreProcessVideoBeforeUploadUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.ReactToPostUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RemoveFileUploadFromPostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RemoveFileUploadFromPostDraftUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RemoveMediumFromPostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RemoveMediumFromPostDraftUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RemoveTemporaryPostReactionUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RemoveTooBigMediaFromPostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RemoveTooBigMediaFromPostDraftUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RetryUploadingFileUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RetryUploadingFileUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.SavePostUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.SavePostUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.SaveTemporaryPostReactionUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.UnreactToPostUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.UpdatePostReadStatusUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams.GetStreamUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams.GetStreamUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams.GetStreamsUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams.GetStreamsUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams.IsStreamAdminUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams.IsStreamAdminUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewmodels.PostEditorViewModel;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewmodels.PostEditorViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.StreamDetailsActivity;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.StreamDetailsFragment;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.ChangeStreamSubscriptionUseCase;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.ChangeStreamSubscriptionUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.UpdateStreamIfNeededUseCase;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.UpdateStreamIfNeededUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewmodels.StreamDetailsViewModel;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewmodels.StreamDetailsViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.streams.utils.PostReactionQueue;
import ch.beekeeper.sdk.ui.domains.streams.utils.PostReactionQueue_Factory;
import ch.beekeeper.sdk.ui.domains.support.BeekeeperSupportProvider;
import ch.beekeeper.sdk.ui.domains.support.BeekeeperSupportProvider_Factory;
import ch.beekeeper.sdk.ui.domains.support.HelpAndSupportActivity;
import ch.beekeeper.sdk.ui.domains.support.HelpAndSupportFragment;
import ch.beekeeper.sdk.ui.domains.support.HelpAndSupportFragment_MembersInjector;
import ch.beekeeper.sdk.ui.domains.support.HelpAndSupportViewModel;
import ch.beekeeper.sdk.ui.domains.support.HelpAndSupportViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetTenantFQDNUseCase;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetTenantFQDNUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallActivity;
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallActivity_MembersInjector;
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallManager;
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallManager_Factory;
import ch.beekeeper.sdk.ui.domains.videocall.usecases.CreateVideoCallUseCase;
import ch.beekeeper.sdk.ui.domains.videocall.usecases.GetOngoingCallForChatUseCase;
import ch.beekeeper.sdk.ui.domains.videocall.usecases.GetOngoingCallForChatUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.videocall.usecases.GetProfileCallConfigurationUseCase;
import ch.beekeeper.sdk.ui.domains.videocall.utils.CallProximitySensorHandler;
import ch.beekeeper.sdk.ui.domains.videocall.utils.CallProximitySensorHandler_Factory;
import ch.beekeeper.sdk.ui.domains.videos.VideoActivity;
import ch.beekeeper.sdk.ui.domains.videos.VideoActivity_MembersInjector;
import ch.beekeeper.sdk.ui.domains.videos.usecases.RestoreVideoPositionUseCase;
import ch.beekeeper.sdk.ui.domains.videos.usecases.RestoreVideoPositionUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.videos.usecases.StoreVideoPositionUseCase;
import ch.beekeeper.sdk.ui.domains.videos.usecases.StoreVideoPositionUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.videos.viewmodels.VideoViewModel;
import ch.beekeeper.sdk.ui.domains.videos.viewmodels.VideoViewModel_Factory;
import ch.beekeeper.sdk.ui.fragments.BaseFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.BaseProfilesFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.ComposerMediumFragment;
import ch.beekeeper.sdk.ui.fragments.ConnectivityFragment;
import ch.beekeeper.sdk.ui.fragments.ConnectivityFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.FileConfirmationFragment;
import ch.beekeeper.sdk.ui.fragments.FileConfirmationFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.HomeScreenFragment;
import ch.beekeeper.sdk.ui.fragments.HomeScreenFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.ImageFragment;
import ch.beekeeper.sdk.ui.fragments.ImageFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.InternalBrowserFragment;
import ch.beekeeper.sdk.ui.fragments.InviteUserFragment;
import ch.beekeeper.sdk.ui.fragments.InviteUserSuccessFragment;
import ch.beekeeper.sdk.ui.fragments.LoadingContentFragment;
import ch.beekeeper.sdk.ui.fragments.MovePostStreamSelectorFragment;
import ch.beekeeper.sdk.ui.fragments.MovePostStreamSelectorFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.OnboardingStartFragment;
import ch.beekeeper.sdk.ui.fragments.PushNotificationAvailabilityFragment;
import ch.beekeeper.sdk.ui.fragments.PushNotificationAvailabilityFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.QrOnboardingFragment;
import ch.beekeeper.sdk.ui.fragments.StreamCommentLikesFragment;
import ch.beekeeper.sdk.ui.fragments.StreamFragment;
import ch.beekeeper.sdk.ui.fragments.StreamFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.StreamPostLikesFragment;
import ch.beekeeper.sdk.ui.fragments.StreamSelectorFragment;
import ch.beekeeper.sdk.ui.fragments.StreamSelectorFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.StreamWrapperFragment;
import ch.beekeeper.sdk.ui.fragments.StreamsTabFragment;
import ch.beekeeper.sdk.ui.fragments.UrlPromptFragment;
import ch.beekeeper.sdk.ui.fragments.UrlPromptFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.UserSelectorFragment;
import ch.beekeeper.sdk.ui.fragments.WebViewFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.bottomsheet.BaseFullScreenBottomSheetDialogFragment_MembersInjector;
import ch.beekeeper.sdk.ui.initialization.BriteRelInitializer;
import ch.beekeeper.sdk.ui.initialization.BriteRelInitializer_MembersInjector;
import ch.beekeeper.sdk.ui.initialization.SharingTargetRegistrator;
import ch.beekeeper.sdk.ui.initialization.SharingTargetRegistrator_MembersInjector;
import ch.beekeeper.sdk.ui.initialization.TabRegistrator;
import ch.beekeeper.sdk.ui.initialization.TabRegistrator_MembersInjector;
import ch.beekeeper.sdk.ui.pincode.AppLockController;
import ch.beekeeper.sdk.ui.pincode.AppLockController_Factory;
import ch.beekeeper.sdk.ui.pincode.AppLockRouter;
import ch.beekeeper.sdk.ui.pincode.AppLockRouter_Factory;
import ch.beekeeper.sdk.ui.pincode.AppLockStorage;
import ch.beekeeper.sdk.ui.pincode.AppLockStorageImpl;
import ch.beekeeper.sdk.ui.pincode.DeviceBiometrics;
import ch.beekeeper.sdk.ui.pincode.ui.activities.ChangePinCodeActivity;
import ch.beekeeper.sdk.ui.pincode.ui.activities.EnableBiometricsActivity;
import ch.beekeeper.sdk.ui.pincode.ui.activities.EnableBiometricsActivity_MembersInjector;
import ch.beekeeper.sdk.ui.pincode.ui.activities.ForgotPinCodeActivity;
import ch.beekeeper.sdk.ui.pincode.ui.activities.ForgotPinCodeActivity_MembersInjector;
import ch.beekeeper.sdk.ui.pincode.ui.activities.MandatoryCreatePinCodeActivity;
import ch.beekeeper.sdk.ui.pincode.ui.activities.PinCodeActivity;
import ch.beekeeper.sdk.ui.pincode.ui.activities.PinCodeSettingsActivity;
import ch.beekeeper.sdk.ui.pincode.ui.activities.PinCodeSettingsActivity_MembersInjector;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.CreatePinCodeViewModel;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.CreatePinCodeViewModel_Factory;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.EnableBiometricsViewModel;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.EnableBiometricsViewModel_Factory;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.ForgotPinCodeViewModel;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.ForgotPinCodeViewModel_Factory;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.PinCodeSettingsViewModel;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.PinCodeSettingsViewModel_Factory;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.PinCodeViewModel;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.PinCodeViewModel_Factory;
import ch.beekeeper.sdk.ui.pincode.ui.views.DotView;
import ch.beekeeper.sdk.ui.pincode.ui.views.DotView_MembersInjector;
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadButtonView;
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadButtonView_MembersInjector;
import ch.beekeeper.sdk.ui.pushnotifications.DynamicShortcutsHandler;
import ch.beekeeper.sdk.ui.pushnotifications.DynamicShortcutsHandler_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.NotificationPermissionPreferenceEditor;
import ch.beekeeper.sdk.ui.pushnotifications.NotificationPermissionPreferenceEditor_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.NotificationPermissionRepository;
import ch.beekeeper.sdk.ui.pushnotifications.NotificationPermissionRepository_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationAvailabilityChecker;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationAvailabilityChecker_MembersInjector;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationChannels;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationChannels_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationCleaner;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationCleaner_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationDismissReceiver;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationDismissReceiver_MembersInjector;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHelper;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHelper_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationPayloadHandler;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationPublisher;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationPublisher_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationService;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationService_MembersInjector;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationStorage;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationStorage_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationTokenManager;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationTokenManager_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.UpdateNotificationPublisherQueue;
import ch.beekeeper.sdk.ui.pushnotifications.UpdateNotificationPublisherWorker;
import ch.beekeeper.sdk.ui.pushnotifications.UpdateNotificationPublisherWorker_MembersInjector;
import ch.beekeeper.sdk.ui.pushnotifications.UpdateNotificationPublisherQueue_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.usecases.GetNotificationSubTextUseCase_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.usecases.GetUsersWithNotificationsUseCase;
import ch.beekeeper.sdk.ui.pushnotifications.usecases.GetUsersWithNotificationsUseCase_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.usecases.TrackPushNotificationClickedUseCase;
import ch.beekeeper.sdk.ui.pushnotifications.usecases.TrackPushNotificationReceivedUseCase;
import ch.beekeeper.sdk.ui.sharing.SharingTargetProvider;
import ch.beekeeper.sdk.ui.sharing.SharingTargetProvider_Factory;
import ch.beekeeper.sdk.ui.urls.BeekeeperRouter;
import ch.beekeeper.sdk.ui.urls.BeekeeperRouter_Factory;
import ch.beekeeper.sdk.ui.urls.HelpAndSupportUrl_Factory;
import ch.beekeeper.sdk.ui.urls.RoutingInitializer;
import ch.beekeeper.sdk.ui.urls.RoutingInitializer_MembersInjector;
import ch.beekeeper.sdk.ui.urls.StreamUrl;
import ch.beekeeper.sdk.ui.urls.StreamUrl_MembersInjector;
import ch.beekeeper.sdk.ui.usecases.dialog.GetDiscardWarningDialogUseCase_Factory;
import ch.beekeeper.sdk.ui.usecases.dialog.GetOfflineSyncErrorDialogUseCaseType;
import ch.beekeeper.sdk.ui.usecases.dialog.GetReplaceImageDialogUseCase_Factory;
import ch.beekeeper.sdk.ui.usecases.dialog.OfflineSyncDialogObserverUseCaseType;
import ch.beekeeper.sdk.ui.utils.AppStateHelper;
import ch.beekeeper.sdk.ui.utils.AppStateHelper_Factory;
import ch.beekeeper.sdk.ui.utils.AppUpgradeHandler;
import ch.beekeeper.sdk.ui.utils.AppUpgradeHandler_MembersInjector;
import ch.beekeeper.sdk.ui.utils.DataLoader;
import ch.beekeeper.sdk.ui.utils.DataLoader_MembersInjector;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.ErrorHandler_Factory;
import ch.beekeeper.sdk.ui.utils.FileDownloadUtils_MembersInjector;
import ch.beekeeper.sdk.ui.utils.LinkHandler;
import ch.beekeeper.sdk.ui.utils.LinkHandler_MembersInjector;
import ch.beekeeper.sdk.ui.utils.OnboardingManager;
import ch.beekeeper.sdk.ui.utils.OnboardingManager_MembersInjector;
import ch.beekeeper.sdk.ui.utils.OnboardingUtils;
import ch.beekeeper.sdk.ui.utils.OnboardingUtils_MembersInjector;
import ch.beekeeper.sdk.ui.utils.PermissionChecker;
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayer;
import ch.beekeeper.sdk.ui.utils.audio.AudioRecorderFactory;
import ch.beekeeper.sdk.ui.utils.bottomnavigation.HomeTabProvider;
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors;
import ch.beekeeper.sdk.ui.utils.device.DeviceUtils;
import ch.beekeeper.sdk.ui.utils.emoji.EmojiLocationsFinder;
import ch.beekeeper.sdk.ui.utils.emoji.EmojiUtils;
import ch.beekeeper.sdk.ui.utils.initialization.BackgroundAppInitializer;
import ch.beekeeper.sdk.ui.utils.initialization.BackgroundAppInitializer_Factory;
import ch.beekeeper.sdk.ui.utils.intent.IntentHandler;
import ch.beekeeper.sdk.ui.utils.intent.IntentHandler_MembersInjector;
import ch.beekeeper.sdk.ui.utils.intent.NotAuthenticatedIntentHandler;
import ch.beekeeper.sdk.ui.utils.intent.NotAuthenticatedIntentHandler_Factory;
import ch.beekeeper.sdk.ui.utils.navigation.NavigationLifecycleTrackerType;
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils;
import ch.beekeeper.sdk.ui.utils.support.SupportEmailComposer;
import ch.beekeeper.sdk.ui.utils.support.SupportEmailComposer_Factory;
import ch.beekeeper.sdk.ui.viewmodels.ProfileEditorViewModel;
import ch.beekeeper.sdk.ui.viewmodels.ProfileEditorViewModel_Factory;
import ch.beekeeper.sdk.ui.webviews.WaitForBridgeInjectUseCase;
import ch.beekeeper.sdk.ui.webviews.actions.BridgeActionsResolver;
import ch.beekeeper.sdk.ui.webviews.actions.SyncManifestActionInitializer;
import ch.beekeeper.sdk.ui.webviews.actions.SyncOfflineDataActionInitializer;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Set;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * No instance of this class is ever created. The private constructor blocks it, and builder() is
 * the only entry point.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerUIComponent {
  private DaggerUIComponent() {
  }

  /**
   * Callers depend only on the UIComponent.Builder type. Each call returns a fresh builder.
   */
  public static UIComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds no state beyond the parent link. Each inject call reads its dependencies from the parent
   * at that moment.
   */
  private static final class UIWorkerSubcomponentImpl implements UIWorkerSubcomponent {
    private final UIWorkerSubcomponentImpl uIWorkerSubcomponentImpl = this;

    /**
     * Shared bindings come only from this parent component. Whether two subcomponents see the same
     * object depends on how the parent's provider fields and methods return it, not on this class.
     */
    private final UIComponentImpl uIComponentImpl;

    private UIWorkerSubcomponentImpl(UIComponentImpl uIComponentImpl) {
      this.uIComponentImpl = uIComponentImpl;
    }

    @Override
    public void inject(PeriodicOfflineModeWorker periodicOfflineModeWorker) {
      injectPeriodicOfflineModeWorker(periodicOfflineModeWorker);
    }

    /**
     * Fields are set on an instance that already exists, so the worker must not touch them before
     * inject() has run. The returned instance is ignored by inject().
     */
    private PeriodicOfflineModeWorker injectPeriodicOfflineModeWorker(
        PeriodicOfflineModeWorker instance) {
      // The initiator is fetched from the parent's provider at each injection, not held by this
      // subcomponent.
      PeriodicOfflineModeWorker_MembersInjector.injectOfflineModeSyncInitiator(instance, uIComponentImpl.offlineModeSyncInitiatorProvider.get());
      // checkNotNullFromComponent throws NullPointerException when the core component returns
      // null. The failure then happens here, at injection, instead of later when the worker first
      // uses the executor.
      PeriodicOfflineModeWorker_MembersInjector.injectOfflineManifestSyncExecutor(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.offlineManifestSyncExecutor()));
      PeriodicOfflineModeWorker_MembersInjector.injectOfflineDataSyncExecutor(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.offlineDataSyncExecutor()));
      return instance;
    }
  }

  /**
   * Covers both the push notification service and the navigation-extension worker. The worker's
   * use cases are created by the parent component, not here.
   */
  private static final class UIServiceSubcomponentImpl implements UIServiceSubcomponent {
    private final UIServiceSubcomponentImpl uIServiceSubcomponentImpl = this;

    private final UIComponentImpl uIComponentImpl;

    private UIServiceSubcomponentImpl(UIComponentImpl uIComponentImpl) {
      this.uIComponentImpl = uIComponentImpl;
    }

    @Override
    public void inject(PushNotificationService pushNotificationService) {
      injectPushNotificationService(pushNotificationService);
    }

    @Override
    public void inject(NavigationExtensionSyncWorker navigationExtensionSyncWorker) {
      injectNavigationExtensionSyncWorker(navigationExtensionSyncWorker);
    }

    /**
     * A new handler is built on every call and never cached. Each injected PushNotificationService
     * gets its own handler, while the objects handed in come from the parent component.
     */
    private PushNotificationPayloadHandler pushNotificationPayloadHandler() {
      return new PushNotificationPayloadHandler(uIComponentImpl.pushNotificationHandlerProvider.get(), uIComponentImpl.accountRealmTransactionHandler(), Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
    }

    private TrackPushNotificationReceivedUseCase trackPushNotificationReceivedUseCase() {
      // PushNotificationsAnalytics is created directly rather than taken from the component. Every
      // use case built here holds a separate analytics instance.
      return new TrackPushNotificationReceivedUseCase(uIComponentImpl.loadAllAccountsDetailsUseCase(), Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.appPreferences()), new PushNotificationsAnalytics(), Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clock()), Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.ioDispatcher()));
    }

    private PushNotificationService injectPushNotificationService(
        PushNotificationService instance) {
      // Each step below looks up its dependency as it runs, so if a core-component lookup returns
      // null, the NullPointerException stops injection partway. Fields set by earlier steps stay
      // set and later ones stay empty.
      PushNotificationService_MembersInjector.injectPushNotificationPayloadHandler(instance, pushNotificationPayloadHandler());
      PushNotificationService_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      PushNotificationService_MembersInjector.injectPushNotificationTokenManager(instance, uIComponentImpl.pushNotificationTokenManager());
      PushNotificationService_MembersInjector.injectTrackPushNotificationReceived(instance, trackPushNotificationReceivedUseCase());
      PushNotificationService_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      PushNotificationService_MembersInjector.injectVideoCallManager(instance, uIComponentImpl.videoCallManagerProvider.get());
      PushNotificationService_MembersInjector.injectIoScope(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.appIoScope()));
      return instance;
    }

    /**
     * This worker is injected through the service subcomponent, not UIWorkerSubcomponent. Callers
     * must reach it through UIServiceSubcomponent.
     */
    private NavigationExtensionSyncWorker injectNavigationExtensionSyncWorker(
        NavigationExtensionSyncWorker instance) {
      NavigationExtensionSyncWorker_MembersInjector.injectUpdateNavigationExtensionsIfNeededUseCase(instance, uIComponentImpl.updateNavigationExtensionsIfNeededUseCase());
      NavigationExtensionSyncWorker_MembersInjector.injectFetchNavigationExtensionsUseCase(instance, uIComponentImpl.fetchNavigationExtensionsUseCase());
      return instance;
    }
  }

  /**
   * One instance serves all listed fragment types. The helper methods below build new objects on
   * every call, so nothing they return is shared between fragments.
   */
  private static final class UIFragmentSubcomponentImpl implements UIFragmentSubcomponent {
    private final UIFragmentSubcomponentImpl uIFragmentSubcomponentImpl = this;

    /**
     * Parent component that every inject method reads from. Each fragment type's dependencies come
     * from this one shared parent.
     */
    private final UIComponentImpl uIComponentImpl;

    private UIFragmentSubcomponentImpl(UIComponentImpl uIComponentImpl) {
      this.uIComponentImpl = uIComponentImpl;
    }

    /**
     * Java picks the inject overload from the argument's compile-time type. A fragment passed as a
     * variable of a less specific type gets that type's injection, or fails to compile if there is
     * none.
     */
    @Override
    public void inject(CommentEditorFragment commentEditorFragment) {
      injectCommentEditorFragment(commentEditorFragment);
    }

    @Override
    public void inject(ComposerMediumFragment composerMediumFragment) {
      injectComposerMediumFragment(composerMediumFragment);
    }

    @Override
    public void inject(ConnectivityFragment connectivityFragment) {
      injectConnectivityFragment(connectivityFragment);
    }

    @Override
    public void inject(FileConfirmationFragment fileConfirmationFragment) {
      injectFileConfirmationFragment(fileConfirmationFragment);
    }

    @Override
    public void inject(HomeScreenFragment homeScreenFragment) {
      injectHomeScreenFragment(homeScreenFragment);
    }

    @Override
    public void inject(ImageFragment imageFragment) {
      injectImageFragment(imageFragment);
    }

    @Override
    public void inject(InternalBrowserFragment internalBrowserFragment) {
      injectInternalBrowserFragment(internalBrowserFragment);
    }

    @Override
    public void inject(InviteUserFragment inviteUserFragment) {
      injectInviteUserFragment(inviteUserFragment);
    }

    @Override
    public void inject(InviteUserSuccessFragment inviteUserSuccessFragment) {
      injectInviteUserSuccessFragment(inviteUserSuccessFragment);
    }

    @Override
    public void inject(LoadingContentFragment loadingContentFragment) {
      injectLoadingContentFragment(loadingContentFragment);
    }

    @Override
    public void inject(MoreFragment moreFragment) {
      injectMoreFragment(moreFragment);
    }

    @Override
    public void inject(MovePostStreamSelectorFragment movePostStreamSelectorFragment) {
      injectMovePostStreamSelectorFragment(movePostStreamSelectorFragment);
    }

    @Override
    public void inject(NotificationsFragment notificationsFragment) {
      injectNotificationsFragment(notificationsFragment);
    }

    @Override
    public void inject(OnboardingStartFragment onboardingStartFragment) {
      injectOnboardingStartFragment(onboardingStartFragment);
    }

    @Override
    public void inject(PollEditorFragment pollEditorFragment) {
      injectPollEditorFragment(pollEditorFragment);
    }

    @Override
    public void inject(PostEditorFragment postEditorFragment) {
      injectPostEditorFragment(postEditorFragment);
    }

    @Override
    public void inject(QrOnboardingFragment qrOnboardingFragment) {
      injectQrOnboardingFragment(qrOnboardingFragment);
    }

    @Override
    public void inject(SelectMultipleStreamsFragment selectMultipleStreamsFragment) {
      injectSelectMultipleStreamsFragment(selectMultipleStreamsFragment);
    }

    @Override
    public void inject(StreamCommentLikesFragment streamCommentLikesFragment) {
      injectStreamCommentLikesFragment(streamCommentLikesFragment);
    }

    @Override
    public void inject(StreamDetailsFragment streamDetailsFragment) {
      injectStreamDetailsFragment(streamDetailsFragment);
    }

    @Override
    public void inject(StreamFragment streamFragment) {
      injectStreamFragment(streamFragment);
    }

    @Override
    public void inject(StreamPostLikesFragment streamPostLikesFragment) {
      injectStreamPostLikesFragment(streamPostLikesFragment);
    }

    @Override
    public void inject(StreamSelectorFragment streamSelectorFragment) {
      injectStreamSelectorFragment(streamSelectorFragment);
    }

    @Override
    public void inject(StreamsTabFragment streamsTabFragment) {
      injectStreamsTabFragment(streamsTabFragment);
    }

    @Override
    public void inject(StreamWrapperFragment streamWrapperFragment) {
      injectStreamWrapperFragment(streamWrapperFragment);
    }

    @Override
    public void inject(UserDirectoryFragment userDirectoryFragment) {
      injectUserDirectoryFragment(userDirectoryFragment);
    }

    @Override
    public void inject(UserSelectorFragment userSelectorFragment) {
      injectUserSelectorFragment(userSelectorFragment);
    }

    @Override
    public void inject(UrlPromptFragment urlPromptFragment) {
      injectUrlPromptFragment(urlPromptFragment);
    }

    @Override
    public void inject(AccountFragment accountFragment) {
      injectAccountFragment(accountFragment);
    }

    @Override
    public void inject(PushNotificationAvailabilityFragment pushNotificationAvailabilityFragment) {
      injectPushNotificationAvailabilityFragment(pushNotificationAvailabilityFragment);
    }

    @Override
    public void inject(HelpAndSupportFragment helpAndSupportFragment) {
      injectHelpAndSupportFragment(helpAndSupportFragment);
    }

    @Override
    public void inject(DuplicatePostStreamSelectorFragment duplicatePostStreamSelectorFragment) {
      injectDuplicatePostStreamSelectorFragment(duplicatePostStreamSelectorFragment);
    }

    @Override
    public void inject(PostReactionsFragment postReactionsFragment) {
      injectPostReactionsFragment(postReactionsFragment);
    }

    private SyncManifestActionInitializer syncManifestActionInitializer() {
      return new SyncManifestActionInitializer(uIComponentImpl.syncManifestUseCaseType());
    }

    private SyncOfflineDataActionInitializer syncOfflineDataActionInitializer() {
      return new SyncOfflineDataActionInitializer(uIComponentImpl.providesSyncOfflineDataUseCaseTypeProvider.get());
    }

    /**
     * Both action initializers are rebuilt on each call, so each resolver owns its own pair.
     */
    private BridgeActionsResolver bridgeActionsResolver() {
      return new BridgeActionsResolver(syncManifestActionInitializer(), syncOfflineDataActionInitializer());
    }

    private WaitForBridgeInjectUseCase waitForBridgeInjectUseCase() {
      // All three inputs pass the null check before the use case is built, so a missing binding
      // fails here instead of inside the use case.
      return new WaitForBridgeInjectUseCase(Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()), Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.performanceTrackingService()), Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.ioDispatcher()));
    }

    private HomeScreenAnalytics homeScreenAnalytics() {
      return new HomeScreenAnalytics(Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()), Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
    }

    /**
     * Built fresh on each call from the shared preferences and feature flags, so no per-instance
     * state carries between fragments.
     */
    private BlockedProfileIdsProvider blockedProfileIdsProvider() {
      return new BlockedProfileIdsProvider(Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.appPreferences()), Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
    }

    /**
     * Same construction as the blocked-profile provider: new instance per call, inputs taken from
     * the core component.
     */
    private BlockedPostIdsProvider blockedPostIdsProvider() {
      return new BlockedPostIdsProvider(Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.appPreferences()), Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
    }

    private UpdatePostReadStatusUseCase updatePostReadStatusUseCase() {
      return new UpdatePostReadStatusUseCase(uIComponentImpl.postRepository(), Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.ioDispatcher()));
    }

    /**
     * A new repository is built per call. Each AddPromptEventUseCase therefore holds its own
     * PromptRepository rather than a shared one.
     */
    private PromptRepository promptRepository() {
      return new PromptRepository(Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.promptServiceProvider()));
    }

    private AddPromptEventUseCase addPromptEventUseCase() {
      return new AddPromptEventUseCase(Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.ioDispatcher()), promptRepository());
    }

    /**
     * Base-class fields are injected first and the subclass's own field last. Every BaseFragment
     * subclass listed here gets the same eight base injections. Leaving one out leaves that field
     * unset in BaseFragment.
     */
    private CommentEditorFragment injectCommentEditorFragment(CommentEditorFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      // This is the one field specific to CommentEditorFragment. It is set after all base fields.
      CommentEditorFragment_MembersInjector.injectProfileService(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.profileServiceProvider()));
      return instance;
    }

    /**
     * ComposerMediumFragment receives only the eight base-fragment fields and has no fields of its
     * own injected.
     */
    private ComposerMediumFragment injectComposerMediumFragment(ComposerMediumFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * ConnectivityFragment uses its own injector instead of BaseFragment_MembersInjector. It
     * receives only these four fields, none of the base-fragment ones.
     */
    private ConnectivityFragment injectConnectivityFragment(ConnectivityFragment instance) {
      ConnectivityFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      ConnectivityFragment_MembersInjector.injectAppLifecycleObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.appLifecycleObserver()));
      ConnectivityFragment_MembersInjector.injectFileDownloadWorkerStarter(instance, uIComponentImpl.starter2());
      ConnectivityFragment_MembersInjector.injectFileUploadStarter(instance, uIComponentImpl.fileUploadStarter());
      return instance;
    }

    /**
     * Home screen is a web view fragment, so it gets three layers in order: the BaseFragment
     * fields, then the WebViewFragment fields, then its own. Base-class fields are set first so
     * subclass setup never runs ahead of them.
     */
    private HomeScreenFragment injectHomeScreenFragment(HomeScreenFragment instance) {
      // Colors, error handler and view model factory come through providers; whether each get()
      // returns a shared or a fresh object depends on how the parent component scopes them.
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      // checkNotNullFromComponent throws a NullPointerException if the core component hands back
      // null, so a missing core binding fails here, at injection, rather than later inside the
      // fragment.
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      // WebViewFragment fields start here. The connectivity service is fetched twice for this
      // fragment, once as the base "network" field and once below as its own field. Each fetch is
      // a separate call to the core component.
      WebViewFragment_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      WebViewFragment_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      WebViewFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      WebViewFragment_MembersInjector.injectBridgeActionProcessor(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.provideBridgeActionProcessor()));
      // The URI whitelist check comes from the parent component, while the resolver and
      // wait-for-inject use case on the next lines come from methods of this subcomponent.
      WebViewFragment_MembersInjector.injectIsWhitelistedBridgeUriUseCase(instance, uIComponentImpl.isWhitelistedBridgeUriUseCaseType());
      WebViewFragment_MembersInjector.injectBridgeActionsResolver(instance, bridgeActionsResolver());
      WebViewFragment_MembersInjector.injectWaitForBridgeInjectUseCase(instance, waitForBridgeInjectUseCase());
      // Home-screen-only fields are set last, after the web view layer is complete.
      HomeScreenFragment_MembersInjector.injectHomeScreenAnalytics(instance, homeScreenAnalytics());
      HomeScreenFragment_MembersInjector.injectShouldShowNotificationDotUseCaseType(instance, uIComponentImpl.shouldShowNotificationDotUseCaseType());
      return instance;
    }

    /**
     * Only the user session is set here. None of the BaseFragment fields that the other fragments
     * receive (colors, preferences, error handler and so on) are set on this type, so code in it
     * must not rely on them.
     */
    private ImageFragment injectImageFragment(ImageFragment instance) {
      ImageFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      return instance;
    }

    /**
     * Standard BaseFragment fields, plus a permission checker from the parent component.
     */
    private FileConfirmationFragment injectFileConfirmationFragment(FileConfirmationFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      // Set after the base fields, keeping the superclass-before-subclass order used throughout.
      FileConfirmationFragment_MembersInjector.injectPermissionChecker(instance, uIComponentImpl.permissionChecker());
      return instance;
    }

    /**
     * Gets only the eight BaseFragment fields. Adding a new base field means adding it to every
     * method that repeats this block, or the fragment will see it unset.
     */
    private InviteUserFragment injectInviteUserFragment(InviteUserFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    private InviteUserSuccessFragment injectInviteUserSuccessFragment(
        InviteUserSuccessFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    private MovePostStreamSelectorFragment injectMovePostStreamSelectorFragment(
        MovePostStreamSelectorFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      // A new StreamsAnalytics is created on every injection, so each fragment instance owns its
      // own copy and nothing is shared between instances.
      MovePostStreamSelectorFragment_MembersInjector.injectStreamsAnalytics(instance, new StreamsAnalytics());
      return instance;
    }

    private LoadingContentFragment injectLoadingContentFragment(LoadingContentFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    private MoreFragment injectMoreFragment(MoreFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Base fields, then the editor's own profile service.
     */
    private PostEditorFragment injectPostEditorFragment(PostEditorFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      // Like the other core-component values, a null profile service provider fails injection with
      // a NullPointerException instead of being stored.
      PostEditorFragment_MembersInjector.injectProfileService(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.profileServiceProvider()));
      return instance;
    }

    private PollEditorFragment injectPollEditorFragment(PollEditorFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Same web view layer as the home screen, without the home-screen-only analytics and
     * notification-dot fields. Changes to the WebViewFragment fields must be made in both methods.
     */
    private InternalBrowserFragment injectInternalBrowserFragment(InternalBrowserFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      WebViewFragment_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      WebViewFragment_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      WebViewFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      WebViewFragment_MembersInjector.injectBridgeActionProcessor(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.provideBridgeActionProcessor()));
      WebViewFragment_MembersInjector.injectIsWhitelistedBridgeUriUseCase(instance, uIComponentImpl.isWhitelistedBridgeUriUseCaseType());
      WebViewFragment_MembersInjector.injectBridgeActionsResolver(instance, bridgeActionsResolver());
      WebViewFragment_MembersInjector.injectWaitForBridgeInjectUseCase(instance, waitForBridgeInjectUseCase());
      return instance;
    }

    private OnboardingStartFragment injectOnboardingStartFragment(OnboardingStartFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Receives only the common BaseFragment members: colors, preferences, feature flags, network,
     * error handler, view-model factory, user session and toolbar colors.
     */
    private QrOnboardingFragment injectQrOnboardingFragment(QrOnboardingFragment instance) {
      // The value comes from the provider's get() at injection time. Whether two fragments receive
      // the same object depends on how that provider is bound, not on this method.
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      // checkNotNullFromComponent throws a NullPointerException right here if the core component's
      // method returns null. A missing binding then fails at injection time, not later when the
      // fragment first uses the field.
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      // Toolbar colors come from a method on the parent component, not from a provider field like
      // the entries above.
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    private SelectMultipleStreamsFragment injectSelectMultipleStreamsFragment(
        SelectMultipleStreamsFragment instance) {
      // SelectMultipleStreamsFragment goes through the bottom-sheet base injector, not
      // BaseFragment. It gets only colors from that base, so preferences, flags, network and error
      // handler stay unset on it.
      BaseFullScreenBottomSheetDialogFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      SelectMultipleStreamsFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      SelectMultipleStreamsFragment_MembersInjector.injectFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    private StreamCommentLikesFragment injectStreamCommentLikesFragment(
        StreamCommentLikesFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      // BaseProfilesFragment adds the blocked profile ids provider on top of the BaseFragment set.
      // The comment likes, post likes and user selector fragments take this path. The provider
      // comes from a subcomponent method, not from the parent component.
      BaseProfilesFragment_MembersInjector.injectBlockedProfileIdsProvider(instance, blockedProfileIdsProvider());
      return instance;
    }

    /**
     * Same common BaseFragment set as the QR onboarding fragment, with nothing more. The streams
     * tab, stream wrapper and user directory fragments follow this same pattern.
     */
    private StreamDetailsFragment injectStreamDetailsFragment(StreamDetailsFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    private StreamFragment injectStreamFragment(StreamFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      // A new StreamsAnalytics is built on every injection, so no two StreamFragment instances
      // share one. The same holds for StreamPickerAnalytics in the stream selector.
      StreamFragment_MembersInjector.injectStreamsAnalytics(instance, new StreamsAnalytics());
      // StreamFragment takes blocked profile ids through its own injector, not
      // BaseProfilesFragment's, and adds blocked post ids beside them.
      StreamFragment_MembersInjector.injectBlockedProfileIdsProvider(instance, blockedProfileIdsProvider());
      StreamFragment_MembersInjector.injectBlockedPostIdsProvider(instance, blockedPostIdsProvider());
      StreamFragment_MembersInjector.injectPushNotificationHandler(instance, uIComponentImpl.pushNotificationHandlerProvider.get());
      StreamFragment_MembersInjector.injectPostReactionQueue(instance, uIComponentImpl.postReactionQueueProvider.get());
      // The dispatcher comes straight from the core component and, like the other core values, is
      // null-checked before it is stored.
      StreamFragment_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.ioDispatcher()));
      // The read-status use cases come from two places. Mark-as-read and sync-and-track are built
      // by the parent component, while updatePostReadStatusUseCase() comes from this subcomponent.
      StreamFragment_MembersInjector.injectMarkPostAsRead(instance, uIComponentImpl.markPostAsReadUseCaseType());
      StreamFragment_MembersInjector.injectSyncAndTrackReadPosts(instance, uIComponentImpl.syncAndTrackReadPostsUseCaseType());
      StreamFragment_MembersInjector.injectUpdatePostReadStatusUseCase(instance, updatePostReadStatusUseCase());
      return instance;
    }

    private StreamPostLikesFragment injectStreamPostLikesFragment(StreamPostLikesFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      BaseProfilesFragment_MembersInjector.injectBlockedProfileIdsProvider(instance, blockedProfileIdsProvider());
      return instance;
    }

    /**
     * Common BaseFragment set plus the stream picker analytics.
     */
    private StreamSelectorFragment injectStreamSelectorFragment(StreamSelectorFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      StreamSelectorFragment_MembersInjector.injectStreamPickerAnalytics(instance, new StreamPickerAnalytics());
      return instance;
    }

    private StreamsTabFragment injectStreamsTabFragment(StreamsTabFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    private StreamWrapperFragment injectStreamWrapperFragment(StreamWrapperFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    private UserDirectoryFragment injectUserDirectoryFragment(UserDirectoryFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    private UserSelectorFragment injectUserSelectorFragment(UserSelectorFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      BaseProfilesFragment_MembersInjector.injectBlockedProfileIdsProvider(instance, blockedProfileIdsProvider());
      return instance;
    }

    private UrlPromptFragment injectUrlPromptFragment(UrlPromptFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      // UrlPromptFragment also takes the WebViewFragment members. They are set after the
      // BaseFragment block and before its own prompt use case, following the class hierarchy from
      // the base type down.
      WebViewFragment_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      // connectivityService() is called again here, apart from the injectNetwork call above. The
      // two fields share an object only if the core component returns the same one on each call.
      WebViewFragment_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      WebViewFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      WebViewFragment_MembersInjector.injectBridgeActionProcessor(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.provideBridgeActionProcessor()));
      // The bridge URI check comes from the parent component. The resolver, wait-for-inject and
      // prompt-event use cases below come from this subcomponent.
      WebViewFragment_MembersInjector.injectIsWhitelistedBridgeUriUseCase(instance, uIComponentImpl.isWhitelistedBridgeUriUseCaseType());
      WebViewFragment_MembersInjector.injectBridgeActionsResolver(instance, bridgeActionsResolver());
      WebViewFragment_MembersInjector.injectWaitForBridgeInjectUseCase(instance, waitForBridgeInjectUseCase());
      // The prompt event use case is the only member specific to UrlPromptFragment itself and is
      // set last.
      UrlPromptFragment_MembersInjector.injectAddPromptEventUseCase(instance, addPromptEventUseCase());
      return instance;
    }

    /**
     * AccountFragment receives only the BaseFragment members. Adding a field of its own needs a
     * matching AccountFragment injector call here, after the base calls.
     */
    private AccountFragment injectAccountFragment(AccountFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      // Values from coreComponent pass through checkNotNullFromComponent. A null from that
      // component then fails here with a NullPointerException, at injection time, rather than
      // later inside the fragment.
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      // toolbarColors() is a method on the parent, not a stored provider. It is evaluated again
      // for each fragment injected.
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * This fragment does not go through BaseFragment_MembersInjector. It gets only colors and the
     * notification permission repository, so BaseFragment fields such as preferences or
     * errorHandler are not set by this method.
     */
    private PushNotificationAvailabilityFragment injectPushNotificationAvailabilityFragment(
        PushNotificationAvailabilityFragment instance) {
      PushNotificationAvailabilityFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      PushNotificationAvailabilityFragment_MembersInjector.injectNotificationPermissionRepository(instance, uIComponentImpl.notificationPermissionRepositoryProvider.get());
      return instance;
    }

    /**
     * Base-class members are injected first and the subclass's own member last. The eight base
     * calls mirror injectAccountFragment and must be kept in step with it when BaseFragment gains
     * or loses a member.
     */
    private HelpAndSupportFragment injectHelpAndSupportFragment(HelpAndSupportFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseFragment_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      // FileUtils is taken from coreComponent here, not from the parent's fileUtilsProvider field.
      // A change to one of those bindings does not reach the other path.
      HelpAndSupportFragment_MembersInjector.injectFileUtils(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.fileUtils()));
      return instance;
    }

    /**
     * Bottom-sheet fragments use BaseFullScreenBottomSheetDialogFragment_MembersInjector, which
     * injects only colors. Everything else comes from the fragment's own injector.
     */
    private DuplicatePostStreamSelectorFragment injectDuplicatePostStreamSelectorFragment(
        DuplicatePostStreamSelectorFragment instance) {
      BaseFullScreenBottomSheetDialogFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      DuplicatePostStreamSelectorFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      // getPostUseCase() is a parent method, not getPostUseCaseProvider.get(). The use case is
      // therefore built through that method for each injection.
      DuplicatePostStreamSelectorFragment_MembersInjector.injectGetPostUseCase(instance, uIComponentImpl.getPostUseCase());
      DuplicatePostStreamSelectorFragment_MembersInjector.injectFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    /**
     * Same base injection as DuplicatePostStreamSelectorFragment. It takes no GetPostUseCase, only
     * the session and the view-model factory.
     */
    private PostReactionsFragment injectPostReactionsFragment(PostReactionsFragment instance) {
      BaseFullScreenBottomSheetDialogFragment_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      PostReactionsFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      PostReactionsFragment_MembersInjector.injectFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Main component implementation. Each dependency is held as a provider field, and the fragment
   * subcomponent reads these fields directly.
   */
  private static final class UIComponentImpl implements UIComponent {
    /**
     * None of these fields are final. A provider read before it is assigned is null, and calling
     * get() on it throws NullPointerException.
     */
    private Provider<Application> applicationProvider;

    /**
     * appRealmFactoryProvider and accountRealmFactoryProvider share the type
     * Provider<RealmFactory>. Only the field name tells them apart, so swapping them still
     * compiles.
     */
    private Provider<RealmFactory> appRealmFactoryProvider;

    private Provider<AppPreferences> appPreferencesProvider;

    /**
     * Same situation as the realm factories: appMainScopeProvider and appIoScopeProvider are both
     * Provider<CoroutineScope>. Passing the wrong one is not caught by the type system.
     */
    private Provider<CoroutineScope> appMainScopeProvider;

    /**
     * Separate from mainDispatcherProvider below. The support provider receives this one, while
     * the view models in this method receive the main one.
     */
    private Provider<CoroutineDispatcher> ioDispatcherProvider;

    /**
     * These provider fields are assigned only in initialize and must be set before any get call on
     * them.
     */
    private Provider<CoroutineScope> appIoScopeProvider;

    private Provider<BeekeeperClient> beekeeperClientProvider;

    /**
     * Fields are not final because they are filled in after construction, across several
     * initialize steps.
     */
    private Provider<Context> contextProvider;

    private Provider<BeekeeperConfig> beekeeperConfigProvider;

    private Provider<Analytics> analyticsProvider;

    private Provider<BriteRel> briteRelProvider;

    /**
     * The retrier is typed on Set<String>. Only bindings producing DataFetchRetrier<Set<String>>
     * fit this field.
     */
    private Provider<DataFetchRetrier<Set<String>>> dataFetchRetrierProvider;

    private Provider<InitAnalyticsUseCase> initAnalyticsUseCaseProvider;

    private Provider<FileRepository> fileRepositoryProvider;

    private Provider<BackgroundAppInitializer> backgroundAppInitializerProvider;

    private Provider<AppLifecycleObserver> appLifecycleObserverProvider;

    private Provider<FileDownloadUtils> fileDownloadUtilsProvider;

    private Provider<ConfigRepository> configRepositoryProvider;

    private Provider<ClientConfigObserver> clientConfigObserverProvider;

    private Provider<FeatureFlagsChangeObserver> featureFlagsChangeObserverProvider;

    /**
     * Read on every injection that needs colors; it must be assigned before the first inject
     * call or that call throws NullPointerException.
     */
    private Provider<BeekeeperColors> beekeeperColorsProvider;

    private Provider<Clock> clockProvider;

    private Provider<DynamicShortcutsHandler> dynamicShortcutsHandlerProvider;

    /**
     * Each Provider field has to be assigned before its accessor runs, or get() throws
     * NullPointerException. Whether repeated get() calls return one shared instance depends on the
     * Provider assigned here, not on these accessors.
     */
    private Provider<ErrorHandler> errorHandlerProvider;

    private Provider<CallProximitySensorHandler> callProximitySensorHandlerProvider;

    private Provider<BeekeeperRouter> beekeeperRouterProvider;

    /**
     * View-model providers like this one are held alongside use cases. The view-model factory
     * handed to fragments through provideViewModelProviderFactoryProvider is a separate binding.
     */
    private Provider<AccountViewModel> accountViewModelProvider;

    private Provider<BeekeeperSupportProvider> beekeeperSupportProvider;

    private Provider<ConnectivityService> connectivityServiceProvider;

    /**
     * Read only by injectUserController.
     */
    private Provider<AppStateHelper> appStateHelperProvider;

    private Provider<HelpAndSupportUrlFactory> helpAndSupportUrlFactoryProvider;

    private Provider<AppLockController> appLockControllerProvider;

    private Provider<AppLockRouter> appLockRouterProvider;

    private Provider<InformationViewModel> informationViewModelProvider;

    private Provider<HelpAndSupportViewModel> helpAndSupportViewModelProvider;

    private Provider<CleanTemporaryPostReactionsUseCase> cleanTemporaryPostReactionsUseCaseProvider;

    /**
     * The field name lacks the usual "Provider" suffix because the type name already ends in
     * Provider. Likewise accountManagerProvider and beekeeperSupportProvider.
     */
    private Provider<AuthServiceProvider> authServiceProvider;

    private Provider<JobServiceUtil> jobServiceUtilProvider;

    private Provider<AccountRealmFileManager> accountRealmFileManagerProvider;

    private Provider<RealmFactory> accountRealmFactoryProvider;

    /**
     * Fields are non-final because they are filled in by initialization steps rather than in a
     * constructor. Any field read before its step runs is still null, and that null would be
     * captured by whichever factory receives it.
     */
    private Provider<AccountManagerProvider> accountManagerProvider;

    private Provider<GetAccountSessionDetailsUseCase> getAccountSessionDetailsUseCaseProvider;

    private Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider;

    private Provider<CleanAccountNotificationsAndChannelsUseCase> cleanAccountNotificationsAndChannelsUseCaseProvider;

    private Provider<GetFileUploadUseCase> getFileUploadUseCaseProvider;

    private Provider<AccountExitCleanUpUseCase> accountExitCleanUpUseCaseProvider;

    /**
     * The UI-side current-user use case. ShowInviteButtonUseCase is built from this one, not from
     * the shared type held in getCurrentUserUseCaseProvider2.
     */
    private Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

    private Provider<GetAccountByUserIdUseCase> getAccountByUserIdUseCaseProvider;

    private Provider<GetTenantFQDNUseCase> getTenantFQDNUseCaseProvider;

    private Provider<AccountResetServicesUseCaseType> accountResetServicesUseCaseProvider;

    /**
     * The "2" suffix is needed because getCurrentUserUseCaseProvider is already taken by the
     * GetCurrentUserUseCase field above. The two fields have different types: this one is the
     * shared-SDK GetCurrentUserUseCaseType.
     */
    private Provider<GetCurrentUserUseCaseType> getCurrentUserUseCaseProvider2;

    private Provider<DeleteCurrentAccountUseCase> deleteCurrentAccountUseCaseProvider;

    private Provider<FindPreviousLoggedInAccountUseCase> findPreviousLoggedInAccountUseCaseProvider;

    private Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider;

    private Provider<DeletePostDraftUseCase> deletePostDraftUseCaseProvider;

    private Provider<BeekeeperPrivacyPolicyNameUseCase> beekeeperPrivacyPolicyNameUseCaseProvider;

    private Provider<CompanyPrivacyPolicyNameUseCase> companyPrivacyPolicyNameUseCaseProvider;

    private Provider<CompanyNameUseCase> companyNameUseCaseProvider;

    private Provider<FileUploadUseCase> fileUploadUseCaseProvider;

    private Provider<ClearFilteredProfilesUseCase> clearFilteredProfilesUseCaseProvider;

    private Provider<GetOngoingCallForChatUseCase> getOngoingCallForChatUseCaseProvider;

    /**
     * Declared with the concrete HelpAndSupportUrl_Factory type rather than Provider. It can only
     * be assigned an instance of that class.
     */
    private HelpAndSupportUrl_Factory helpAndSupportUrlProvider;

    private Provider<FileUploadExecutor> fileUploadExecutorProvider;

    private Provider<AddMediaToPostDraftUseCase> addMediaToPostDraftUseCaseProvider;

    private Provider<GetPostUseCase> getPostUseCaseProvider;

    private Provider<IsStreamAdminUseCase> isStreamAdminUseCaseProvider;

    private Provider<GetMediumTooBigDialogUseCase> getMediumTooBigDialogUseCaseProvider;

    private Provider<GetMoreAdapterItemsUseCase> getMoreAdapterItemsUseCaseProvider;

    private Provider<FetchNotificationsUseCase> fetchNotificationsUseCaseProvider;

    private Provider<FetchNavigationExtensionsUseCase> fetchNavigationExtensionsUseCaseProvider;

    private Provider<ClickNavigationExtensionUseCase> clickNavigationExtensionUseCaseProvider;

    private Provider<FileUploadStarter> fileUploadStarterProvider;

    private Provider<CommentRepository> commentRepositoryProvider;

    private Provider<CommentEditorViewModel> commentEditorViewModelProvider;

    private Provider<FileUtils> fileUtilsProvider;

    private Provider<GetStreamUseCase> getStreamUseCaseProvider;

    private Provider<GetClientConfigFromCacheUseCase> getClientConfigFromCacheUseCaseProvider;

    private Provider<CreatePinCodeViewModel> createPinCodeViewModelProvider;

    private Provider<EnableBiometricsViewModel> enableBiometricsViewModelProvider;

    private Provider<ForgotPinCodeViewModel> forgotPinCodeViewModelProvider;

    private Provider<FetchClientConfigUseCase> fetchClientConfigUseCaseProvider;

    private Provider<ChangeStreamSubscriptionUseCase> changeStreamSubscriptionUseCaseProvider;

    private Provider<CreateCommentUseCase> createCommentUseCaseProvider;

    /**
     * FeatureFlags is held here as a provider. The fragment injectors above read it from
     * coreComponent.featureFlags() instead, so the two paths are separate bindings.
     */
    private Provider<FeatureFlags> featureFlagsProvider;

    private Provider<CreateOrUpdatePostDraftUseCase> createOrUpdatePostDraftUseCaseProvider;

    private Provider<GetStreamsUseCase> getStreamsUseCaseProvider;

    private Provider<GetOrCreatePostDraftUseCase> getOrCreatePostDraftUseCaseProvider;

    private Provider<GetUsersWithNotificationsUseCase> getUsersWithNotificationsUseCaseProvider;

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

    /**
     * None of these Provider fields is final. They must be assigned before any inject method runs,
     * because every inject method that uses them calls get() without a null check.
     */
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

    private Provider<TrackMultiLoginAppLoadedUseCase> trackMultiLoginAppLoadedUseCaseProvider;

    private Provider<UIViewModelProviderFactory> uIViewModelProviderFactoryProvider;

    private Provider<UpdateAccountCredentialsUseCase> updateAccountCredentialsUseCaseProvider;

    private Provider<UpdateNavigationExtensionsIfNeededUseCase> updateNavigationExtensionsIfNeededUseCaseProvider;

    private Provider<UpdateNotificationPublisherQueue> updateNotificationPublisherQueueProvider;

    private Provider<UpdateStreamIfNeededUseCase> updateStreamIfNeededUseCaseProvider;

    private Provider<UserDirectoryViewModel> userDirectoryViewModelProvider;

    private Provider<UserPreferences> userPreferencesProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<VersionNameUseCase> versionNameUseCaseProvider;

    private Provider<VersionUpgradeActionsExecutorType> versionUpgradeActionsExecutorProvider;

    private Provider<VideoCallManager> videoCallManagerProvider;

    private Provider<VideoCompressor> videoCompressorProvider;

    private Provider<VideoRepository> videoRepositoryProvider;

    private Provider<VideoViewModel> videoViewModelProvider;

    private Provider<WorkUtil> workUtilProvider;

    /**
     * Supplies every dependency that is not built here. Each value read from it is passed through
     * checkNotNullFromComponent, so a null fails at construction time instead of later inside a
     * use case.
     */
    private final CoreComponent coreComponent;

    /**
     * Field initializers run before the constructor body, so this self reference is already set
     * when the initialize steps run.
     */
    private final UIComponentImpl uIComponentImpl = this;

    /**
     * coreComponent is assigned before the initialize steps because the factory methods below read
     * it. The steps run in a fixed order. If a step reads a Provider field that a later step
     * assigns, it sees null.
     */
    private UIComponentImpl(CoreComponent coreComponentParam, Application applicationParam) {
      this.coreComponent = coreComponentParam;
      initialize(coreComponentParam, applicationParam);
      initialize2(coreComponentParam, applicationParam);
      initialize3(coreComponentParam, applicationParam);
      initialize4(coreComponentParam, applicationParam);
      initialize5(coreComponentParam, applicationParam);
      initialize6(coreComponentParam, applicationParam);
      initialize7(coreComponentParam, applicationParam);
      initialize8(coreComponentParam, applicationParam);
      initialize9(coreComponentParam, applicationParam);
    }

    /**
     * None of these factory methods cache anything; every call returns a new object.
     * checkNotNullFromComponent throws a NullPointerException when a core accessor returns null. A
     * null from coreComponent therefore fails here, while the object graph is built, rather than
     * later inside the use case.
     */
    private JobServiceUtil jobServiceUtil() {
      return new JobServiceUtil(Preconditions.checkNotNullFromComponent(coreComponent.context()));
    }

    /**
     * JobServiceUtil is rebuilt on each call, while workUtil and fileUploadExecutor come from the
     * core component.
     */
    private FileUploadManager.Starter starter() {
      return new FileUploadManager.Starter(jobServiceUtil(), Preconditions.checkNotNullFromComponent(coreComponent.workUtil()), Preconditions.checkNotNullFromComponent(coreComponent.fileUploadExecutor()));
    }

    private FileUploadStarter fileUploadStarter() {
      return new FileUploadStarter(Preconditions.checkNotNullFromComponent(coreComponent.context()), starter());
    }

    private FetchClientConfigUseCase fetchClientConfigUseCase() {
      return new FetchClientConfigUseCase(Preconditions.checkNotNullFromComponent(coreComponent.configRepository()), Preconditions.checkNotNullFromComponent(coreComponent.userRepository()), Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher()));
    }

    private StoreAccountUseCase storeAccountUseCase() {
      // tokenEncrypter, accountManagerProvider, clock and context come straight from the core
      // component. Only the client config fetch is built here.
      return new StoreAccountUseCase(fetchClientConfigUseCase(), Preconditions.checkNotNullFromComponent(coreComponent.tokenEncrypter()), Preconditions.checkNotNullFromComponent(coreComponent.accountManagerProvider()), Preconditions.checkNotNullFromComponent(coreComponent.clock()), Preconditions.checkNotNullFromComponent(coreComponent.context()), Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher()));
    }

    private ExtractCredentialsBundleFromAccountUseCase extractCredentialsBundleFromAccountUseCase() {
      return new ExtractCredentialsBundleFromAccountUseCase(Preconditions.checkNotNullFromComponent(coreComponent.tokenEncrypter()), Preconditions.checkNotNullFromComponent(coreComponent.accountManagerProvider()));
    }

    private MigrateLegacyLoggedInAccountsUseCase migrateLegacyLoggedInAccountsUseCase() {
      return new MigrateLegacyLoggedInAccountsUseCase(storeAccountUseCase(), Preconditions.checkNotNullFromComponent(coreComponent.accountManagerProvider()), Preconditions.checkNotNullFromComponent(coreComponent.appPreferences()), extractCredentialsBundleFromAccountUseCase(), Preconditions.checkNotNullFromComponent(coreComponent.context()), Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher()));
    }

    private LoadLastLoggedInAccountUseCase loadLastLoggedInAccountUseCase() {
      return new LoadLastLoggedInAccountUseCase(Preconditions.checkNotNullFromComponent(coreComponent.accountManagerProvider()), migrateLegacyLoggedInAccountsUseCase(), extractCredentialsBundleFromAccountUseCase(), Preconditions.checkNotNullFromComponent(coreComponent.context()), Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher()));
    }

    private DeleteCurrentAccountUseCase deleteCurrentAccountUseCase() {
      // One call builds a whole chain. deleteCurrentAccountUseCase calls
      // loadLastLoggedInAccountUseCase, which calls migrateLegacyLoggedInAccountsUseCase, which
      // calls storeAccountUseCase, which calls fetchClientConfigUseCase. Two
      // ExtractCredentialsBundleFromAccountUseCase instances are also created along the way.
      return new DeleteCurrentAccountUseCase(loadLastLoggedInAccountUseCase(), Preconditions.checkNotNullFromComponent(coreComponent.accountManagerProvider()), Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher()));
    }

    private LoadAllAccountsDetailsUseCase loadAllAccountsDetailsUseCase() {
      return new LoadAllAccountsDetailsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.accountManagerProvider()), extractCredentialsBundleFromAccountUseCase(), Preconditions.checkNotNullFromComponent(coreComponent.context()), Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher()));
    }

    private CleanAccountNotificationsAndChannelsUseCase cleanAccountNotificationsAndChannelsUseCase() {
      // get() is called on pushNotificationCleanerProvider as soon as this method runs. Calling
      // this method before that field is assigned throws a NullPointerException. The same holds
      // for the other Provider fields read with get() below.
      return new CleanAccountNotificationsAndChannelsUseCase(loadAllAccountsDetailsUseCase(), pushNotificationCleanerProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher()));
    }

    private AccountExitCleanUpUseCase accountExitCleanUpUseCase() {
      // Two separate LoadAllAccountsDetailsUseCase instances end up in this use case. One is
      // passed directly, and the other sits inside cleanAccountNotificationsAndChannelsUseCase().
      // They share no object held by this component, because every factory method call builds its
      // own.
      return new AccountExitCleanUpUseCase(Preconditions.checkNotNullFromComponent(coreComponent.context()), appLockControllerProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()), Preconditions.checkNotNullFromComponent(coreComponent.analytics()), Preconditions.checkNotNullFromComponent(coreComponent.accountRealmFileManager()), cleanAccountNotificationsAndChannelsUseCase(), notificationPermissionRepositoryProvider.get(), cleanUpDatabaseForLoggedOutUserUseCaseType(), cleanUpDatabaseForSwitchedUserUseCaseType(), loadAllAccountsDetailsUseCase(), videoCallManagerProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher()));
    }

    private SimpleProfileLookupUseCase.Provider provider() {
      // The Provider itself is handed over, not an instance from get(). The
      // SimpleProfileLookupUseCase is therefore resolved only when the wrapper asks for it, not
      // when the wrapper is built.
      return new SimpleProfileLookupUseCase.Provider(simpleProfileLookupUseCaseProvider);
    }

    private SetLastLoggedInAccountUseCase setLastLoggedInAccountUseCase() {
      return new SetLastLoggedInAccountUseCase(Preconditions.checkNotNullFromComponent(coreComponent.accountManagerProvider()), Preconditions.checkNotNullFromComponent(coreComponent.tokenEncrypter()), extractCredentialsBundleFromAccountUseCase(), Preconditions.checkNotNullFromComponent(coreComponent.clock()), Preconditions.checkNotNullFromComponent(coreComponent.context()), Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher()));
    }

    private GetClientConfigFromCacheUseCase getClientConfigFromCacheUseCase() {
      return new GetClientConfigFromCacheUseCase(Preconditions.checkNotNullFromComponent(coreComponent.configRepository()), Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher()));
    }

    private GetAccountByUserIdUseCase getAccountByUserIdUseCase() {
      return new GetAccountByUserIdUseCase(Preconditions.checkNotNullFromComponent(coreComponent.accountManagerProvider()), Preconditions.checkNotNullFromComponent(coreComponent.context()), Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher()));
    }

    private GetAccountSessionDetailsUseCase getAccountSessionDetailsUseCase() {
      // This use case and TrackAccountSwitchUseCase receive singleThreadDispatcher, while the
      // other account use cases here receive ioDispatcher. It is also the only use case here that
      // takes both the cached and the fetching client config use cases.
      return new GetAccountSessionDetailsUseCase(getClientConfigFromCacheUseCase(), loadLastLoggedInAccountUseCase(), getAccountByUserIdUseCase(), extractCredentialsBundleFromAccountUseCase(), fetchClientConfigUseCase(), Preconditions.checkNotNullFromComponent(coreComponent.sessionManager()), Preconditions.checkNotNullFromComponent(coreComponent.singleThreadDispatcher()));
    }

    private FindPreviousLoggedInAccountUseCase findPreviousLoggedInAccountUseCase() {
      return new FindPreviousLoggedInAccountUseCase(Preconditions.checkNotNullFromComponent(coreComponent.accountManagerProvider()), migrateLegacyLoggedInAccountsUseCase(), extractCredentialsBundleFromAccountUseCase(), Preconditions.checkNotNullFromComponent(coreComponent.context()), Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher()));
    }

    private TrackAccountSwitchUseCase trackAccountSwitchUseCase() {
      // A fresh UserSessionAnalytics is created with new on every call. Three separate account
      // lookups are built for it: all accounts, the last logged-in account and the previous
      // logged-in account.
      return new TrackAccountSwitchUseCase(loadAllAccountsDetailsUseCase(), loadLastLoggedInAccountUseCase(), findPreviousLoggedInAccountUseCase(), Preconditions.checkNotNullFromComponent(coreComponent.appPreferences()), new UserSessionAnalytics(), Preconditions.checkNotNullFromComponent(coreComponent.singleThreadDispatcher()));
    }

    private StoreClientConfigUseCase storeClientConfigUseCase() {
      return new StoreClientConfigUseCase(Preconditions.checkNotNullFromComponent(coreComponent.configRepository()), Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher()));
    }

    private GetCurrentUserUseCase getCurrentUserUseCase2() {
      return new GetCurrentUserUseCase(Preconditions.checkNotNullFromComponent(coreComponent.userRepository()));
    }

    private InitAnalyticsUseCase initAnalyticsUseCase() {
      // appLockControllerProvider.get() is read at construction time. Like the other get() calls,
      // this needs the field to be assigned first.
      return new InitAnalyticsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.beekeeperConfig()), Preconditions.checkNotNullFromComponent(coreComponent.analytics()), Preconditions.checkNotNullFromComponent(coreComponent.context()), Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()), getCurrentUserUseCase2(), getClientConfigFromCacheUseCase(), Preconditions.checkNotNullFromComponent(coreComponent.sessionManager()), appLockControllerProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher()));
    }

    private PushNotificationChannels pushNotificationChannels() {
      // The storage Provider is passed instead of calling get(), so the channels object resolves
      // PushNotificationStorage itself and later, not here.
      return new PushNotificationChannels(Preconditions.checkNotNullFromComponent(coreComponent.context()), pushNotificationStorageProvider);
    }

    private AccountRealmTransactionHandler accountRealmTransactionHandler() {
      // The handler receives the RealmFactory Provider and resolves it itself, as with the storage
      // Provider above.
      return new AccountRealmTransactionHandler(accountRealmFactoryProvider, Preconditions.checkNotNullFromComponent(coreComponent.schedulerProvider()));
    }

    private FetchPostUseCaseType fetchPostUseCaseType() {
      // The module factory is called on every use, and this component keeps no reference to the
      // result. The two reaction factories below follow the same rule and take the same
      // briteRel.
      return MultiplatformProvidersModule_ProvideGetPostUseCaseTypeFactory.provideGetPostUseCaseType(Preconditions.checkNotNullFromComponent(coreComponent.briteRel()));
    }

    private PostRepository postRepository() {
      return new PostRepository(Preconditions.checkNotNullFromComponent(coreComponent.postDAO()), Preconditions.checkNotNullFromComponent(coreComponent.postServiceProvider()));
    }

    private ReactToPostUseCaseType reactToPostUseCaseType() {
      return MultiplatformProvidersModule_ProvideReactToPostUseCaseTypeFactory.provideReactToPostUseCaseType(Preconditions.checkNotNullFromComponent(coreComponent.briteRel()));
    }

    private UnreactToPostUseCaseType unreactToPostUseCaseType() {
      return MultiplatformProvidersModule_ProvideUnreactToPostReactionUseCaseTypeFactory.provideUnreactToPostReactionUseCaseType(Preconditions.checkNotNullFromComponent(coreComponent.briteRel()));
    }

    private FileDownloadUIUtils fileDownloadUIUtils() {
      return new FileDownloadUIUtils(Preconditions.checkNotNullFromComponent(coreComponent.context()), Preconditions.checkNotNullFromComponent(coreComponent.fileDownloadUtils()));
    }

    private FileDownloadWorker.Starter starter2() {
      // The download starter takes only workUtil. The upload starter above also needs a
      // JobServiceUtil and the upload executor.
      return new FileDownloadWorker.Starter(Preconditions.checkNotNullFromComponent(coreComponent.workUtil()));
    }

    private NotAuthenticatedIntentHandler notAuthenticatedIntentHandler() {
      // storeAccountUseCase() is rebuilt here, and with it a new FetchClientConfigUseCase, every
      // time a handler is created.
      return new NotAuthenticatedIntentHandler(Preconditions.checkNotNullFromComponent(coreComponent.context()), storeAccountUseCase(), sharingAnalyticsProvider.get());
    }

    private SaveTemporaryPostReactionUseCase saveTemporaryPostReactionUseCase() {
      // SaveTemporaryPostReactionUseCase and RemoveTemporaryPostReactionUseCase are built the same
      // way, from a new PostRepository and ioDispatcher.
      return new SaveTemporaryPostReactionUseCase(postRepository(), Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher()));
    }

    private RemoveTemporaryPostReactionUseCase removeTemporaryPostReactionUseCase() {
      return new RemoveTemporaryPostReactionUseCase(postRepository(), Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher()));
    }

    private ReactToPostUseCase reactToPostUseCase() {
      // A single ReactToPostUseCase causes postRepository() to run three times: here, inside
      // saveTemporaryPostReactionUseCase() and inside removeTemporaryPostReactionUseCase(). All
      // three repositories wrap the same core postDAO and postServiceProvider, so only the wrapper
      // objects differ.
      return new ReactToPostUseCase(postRepository(), Preconditions.checkNotNullFromComponent(coreComponent.sessionManager()), reactToPostUseCaseType(), postReactionQueueProvider.get(), saveTemporaryPostReactionUseCase(), removeTemporaryPostReactionUseCase(), new StreamsAnalytics(), Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher()));
    }

    /**
     * A new use case is built on every call. Because postRepository() is unscoped, each instance
     * gets its own repository, while the reaction queue comes from postReactionQueueProvider.
     */
    private UnreactToPostUseCase unreactToPostUseCase() {
      return new UnreactToPostUseCase(postRepository(), Preconditions.checkNotNullFromComponent(coreComponent.sessionManager()), unreactToPostUseCaseType(), postReactionQueueProvider.get(), saveTemporaryPostReactionUseCase(), removeTemporaryPostReactionUseCase(), new StreamsAnalytics(), Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher()));
    }

    private ObserveTemporaryPostReactionUseCase observeTemporaryPostReactionUseCase() {
      return new ObserveTemporaryPostReactionUseCase(postRepository());
    }

    private ToolbarColors toolbarColors() {
      return new ToolbarColors(beekeeperColorsProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
    }

    private DeleteAccountUseCase deleteAccountUseCase() {
      return new DeleteAccountUseCase(getAccountByUserIdUseCase(), Preconditions.checkNotNullFromComponent(coreComponent.accountManagerProvider()), Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher()));
    }

    /**
     * The multiplatform use cases below are built from the core component's briteRel on every
     * call. No instance is cached here.
     */
    private MarkPostAsReadUseCaseType markPostAsReadUseCaseType() {
      return MultiplatformProvidersModule_ProvideMarkPostAsReadUseCaseFactory.provideMarkPostAsReadUseCase(Preconditions.checkNotNullFromComponent(coreComponent.briteRel()));
    }

    private SyncAndTrackReadPostsUseCaseType syncAndTrackReadPostsUseCaseType() {
      return MultiplatformProvidersModule_ProvideSyncAndTrackReadPostsUseCaseFactory.provideSyncAndTrackReadPostsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.briteRel()));
    }

    private IsWhitelistedBridgeUriUseCaseType isWhitelistedBridgeUriUseCaseType() {
      return MultiplatformProvidersModule_ProvideIsWhitelistedBridgeUriUseCaseFactory.provideIsWhitelistedBridgeUriUseCase(Preconditions.checkNotNullFromComponent(coreComponent.briteRel()));
    }

    /**
     * Built from offlineModeSyncStarter() each time, so each caller gets its own use case.
     */
    private SyncManifestUseCaseType syncManifestUseCaseType() {
      return UIModule_ProvideSyncManifestUseCaseFactory.provideSyncManifestUseCase(offlineModeSyncStarter());
    }

    private LoadAllAccountConfigurationsUseCase loadAllAccountConfigurationsUseCase() {
      return new LoadAllAccountConfigurationsUseCase(loadAllAccountsDetailsUseCase(), Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher()));
    }

    /**
     * Each call also builds a new LoadAllAccountConfigurationsUseCase, with its own account
     * details use case.
     */
    private ShouldShowNotificationDotUseCaseType shouldShowNotificationDotUseCaseType() {
      return MultiplatformProvidersModule_ProvideShouldShowNotificationsDotUseCaseFactory.provideShouldShowNotificationsDotUseCase(Preconditions.checkNotNullFromComponent(coreComponent.briteRel()), loadAllAccountConfigurationsUseCase());
    }

    private GetPostUseCase getPostUseCase() {
      return new GetPostUseCase(postRepository());
    }

    private PushNotificationTokenManager pushNotificationTokenManager() {
      return new PushNotificationTokenManager(Preconditions.checkNotNullFromComponent(coreComponent.context()), Preconditions.checkNotNullFromComponent(coreComponent.appPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.sessionManager()), Preconditions.checkNotNullFromComponent(coreComponent.pushNotificationsServiceProvider()), Preconditions.checkNotNullFromComponent(coreComponent.schedulerProvider()));
    }

    private UpdateNavigationExtensionsIfNeededUseCase updateNavigationExtensionsIfNeededUseCase() {
      return new UpdateNavigationExtensionsIfNeededUseCase(Preconditions.checkNotNullFromComponent(coreComponent.navigationExtensionRepository()), Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
    }

    private FetchNavigationExtensionsUseCase fetchNavigationExtensionsUseCase() {
      return new FetchNavigationExtensionsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.navigationExtensionRepository()));
    }

    /**
     * Factories keep the provider references they receive when created. Each provider must
     * therefore be assigned before the line that passes it on. Moving a line above the assignment
     * of a provider it uses would hand that factory a null reference, which fails on the first
     * get.
     */
    private void initialize(final CoreComponent coreComponentParam,
        final Application applicationParam) {
      // Assigned first because biometrics, account lookup, app lock storage and colors all depend
      // on it.
      this.contextProvider = new ContextProvider(coreComponentParam);
      // DoubleCheck makes this one DeviceBiometrics for the life of the component, created lazily
      // on the first get.
      this.provideDeviceBiometricsProvider = DoubleCheck.provider(UIModule_ProvideDeviceBiometricsFactory.create(contextProvider));
      this.featureFlagsProvider = new FeatureFlagsProvider(coreComponentParam);
      this.sessionManagerProvider = new SessionManagerProvider(coreComponentParam);
      this.accountManagerProvider = new AccountManagerProviderProvider(coreComponentParam);
      this.tokenEncrypterProvider = new TokenEncrypterProvider(coreComponentParam);
      this.ioDispatcherProvider = new IoDispatcherProvider(coreComponentParam);
      // Unscoped, so every get creates a new lookup use case.
      this.getAccountByUserIdUseCaseProvider = GetAccountByUserIdUseCase_Factory.create(accountManagerProvider, contextProvider, ioDispatcherProvider);
      // Needs getAccountByUserIdUseCaseProvider above. Being unscoped, app lock storage and
      // AppStateHelper each receive their own instance.
      this.updateAccountCredentialsUseCaseProvider = UpdateAccountCredentialsUseCase_Factory.create(sessionManagerProvider, accountManagerProvider, tokenEncrypterProvider, getAccountByUserIdUseCaseProvider, ioDispatcherProvider);
      this.appIoScopeProvider = new AppIoScopeProvider(coreComponentParam);
      // Needs appIoScopeProvider, so it must come after the line above. The storage itself is kept
      // as a single instance.
      this.provideAppLockStorageProvider = DoubleCheck.provider(UIModule_ProvideAppLockStorageFactory.create(contextProvider, featureFlagsProvider, updateAccountCredentialsUseCaseProvider, appIoScopeProvider, sessionManagerProvider));
      this.analyticsProvider = new AnalyticsProvider(coreComponentParam);
      // Both dependencies are scoped, so the controller always works on the same biometrics and
      // storage objects. PinCodeAnalytics has no dependencies and is new on each get.
      this.appLockControllerProvider = DoubleCheck.provider(AppLockController_Factory.create(provideDeviceBiometricsProvider, provideAppLockStorageProvider, PinCodeAnalytics_Factory.create(), analyticsProvider));
      // The router wraps the single scoped controller, so it and any other consumer see the same
      // lock state.
      this.appLockRouterProvider = DoubleCheck.provider(AppLockRouter_Factory.create(appLockControllerProvider));
      // Always returns the application passed to the builder. This is the only dependency here
      // that does not come from the core component.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.clientConfigObserverProvider = new ClientConfigObserverProvider(coreComponentParam);
      this.userPreferencesProvider = new UserPreferencesProvider(coreComponentParam);
      // Scoped so that BeekeeperColors and everything reading it, such as toolbarColors(), share
      // one colors object.
      this.beekeeperColorsProvider = DoubleCheck.provider(BeekeeperColors_Factory.create(contextProvider, userPreferencesProvider));
      this.pendoWrapperProvider = new PendoWrapperProvider(coreComponentParam);
      this.networkConfigUpdaterProvider = new NetworkConfigUpdaterProvider(coreComponentParam);
      // Has the most dependencies, so it must stay after every provider it lists, including the
      // scoped colors and the unscoped credentials use case.
      this.appStateHelperProvider = DoubleCheck.provider(AppStateHelper_Factory.create(applicationProvider, featureFlagsProvider, clientConfigObserverProvider, sessionManagerProvider, userPreferencesProvider, beekeeperColorsProvider, analyticsProvider, pendoWrapperProvider, updateAccountCredentialsUseCaseProvider, networkConfigUpdaterProvider, appIoScopeProvider));
      this.versionUpgradeActionsExecutorProvider = new VersionUpgradeActionsExecutorProvider(coreComponentParam);
      this.postDAOProvider = new PostDAOProvider(coreComponentParam);
      this.postServiceProvider = new PostServiceProviderProvider(coreComponentParam);
      // Not wrapped in DoubleCheck, so each get and each postRepository() call creates a separate
      // PostRepository over the same DAO and service providers.
      this.postRepositoryProvider = PostRepository_Factory.create(postDAOProvider, postServiceProvider);
    }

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

    // Wires the account, session, profile lookup and push notification providers.
    private void initialize4(final CoreComponent coreComponentParam,
        final Application applicationParam) {
      // This must come before storeAccountUseCaseProvider, which captures this field. Moving it
      // below would pass whatever value the field held at that moment.
      this.fetchClientConfigUseCaseProvider = FetchClientConfigUseCase_Factory.create(configRepositoryProvider, userRepositoryProvider, ioDispatcherProvider);
      // The two migration use cases and the legacy account loader below all capture this provider,
      // so it has to be set first.
      this.storeAccountUseCaseProvider = StoreAccountUseCase_Factory.create(fetchClientConfigUseCaseProvider, tokenEncrypterProvider, accountManagerProvider, clockProvider, contextProvider, ioDispatcherProvider);
      // beekeeperConfigProvider is passed in two argument positions, so both parameters receive
      // instances from the same provider.
      this.migrateCustomAppAccountUseCaseProvider = MigrateCustomAppAccountUseCase_Factory.create(beekeeperConfigProvider, appPreferencesProvider, accountManagerProvider, requestNewCredentialsUseCaseProvider, extractCredentialsBundleFromAccountUseCaseProvider, storeAccountUseCaseProvider, contextProvider, beekeeperConfigProvider, sessionManagerProvider, ioDispatcherProvider);
      this.storeClientConfigUseCaseProvider = StoreClientConfigUseCase_Factory.create(configRepositoryProvider, ioDispatcherProvider);
      this.getClientConfigFromCacheUseCaseProvider = GetClientConfigFromCacheUseCase_Factory.create(configRepositoryProvider, ioDispatcherProvider);
      // This has to be assigned before loadLastLoggedInAccountUseCaseProvider, which depends on
      // it.
      this.migrateLegacyLoggedInAccountsUseCaseProvider = MigrateLegacyLoggedInAccountsUseCase_Factory.create(storeAccountUseCaseProvider, accountManagerProvider, appPreferencesProvider, extractCredentialsBundleFromAccountUseCaseProvider, contextProvider, ioDispatcherProvider);
      this.loadLastLoggedInAccountUseCaseProvider = LoadLastLoggedInAccountUseCase_Factory.create(accountManagerProvider, migrateLegacyLoggedInAccountsUseCaseProvider, extractCredentialsBundleFromAccountUseCaseProvider, contextProvider, ioDispatcherProvider);
      // This is assigned before its first user, getAccountSessionDetailsUseCaseProvider. The
      // session, multi-login tracking and user session use cases receive this dispatcher instead
      // of ioDispatcherProvider.
      this.singleThreadDispatcherProvider = new SingleThreadDispatcherProvider(coreComponentParam);
      this.getAccountSessionDetailsUseCaseProvider = GetAccountSessionDetailsUseCase_Factory.create(getClientConfigFromCacheUseCaseProvider, loadLastLoggedInAccountUseCaseProvider, getAccountByUserIdUseCaseProvider, extractCredentialsBundleFromAccountUseCaseProvider, fetchClientConfigUseCaseProvider, sessionManagerProvider, singleThreadDispatcherProvider);
      // accountExitCleanUpUseCaseProvider captures this on the lines below, so it must be set
      // before them.
      this.accountRealmFileManagerProvider = new AccountRealmFileManagerProvider(coreComponentParam);
      this.cleanAccountNotificationsAndChannelsUseCaseProvider = CleanAccountNotificationsAndChannelsUseCase_Factory.create(loadAllAccountsDetailsUseCaseProvider, pushNotificationCleanerProvider, ioDispatcherProvider);
      // Both database clean-up providers are built from briteRelProvider. They are passed
      // separately into the account exit clean-up, one for logout and one for user switch.
      this.provideCleanUpDatabaseForLoggedOutUserUseCaseProvider = MultiplatformProvidersModule_ProvideCleanUpDatabaseForLoggedOutUserUseCaseFactory.create(briteRelProvider);
      this.provideCleanUpDatabaseForSwitchedUserUseCaseProvider = MultiplatformProvidersModule_ProvideCleanUpDatabaseForSwitchedUserUseCaseFactory.create(briteRelProvider);
      this.accountExitCleanUpUseCaseProvider = AccountExitCleanUpUseCase_Factory.create(contextProvider, appLockControllerProvider, userPreferencesProvider, featureFlagsProvider, analyticsProvider, accountRealmFileManagerProvider, cleanAccountNotificationsAndChannelsUseCaseProvider, notificationPermissionRepositoryProvider, provideCleanUpDatabaseForLoggedOutUserUseCaseProvider, provideCleanUpDatabaseForSwitchedUserUseCaseProvider, loadAllAccountsDetailsUseCaseProvider, videoCallManagerProvider, ioDispatcherProvider);
      // UserSessionAnalytics_Factory.create() is called separately here and for the app-resumed
      // tracker. Neither is wrapped in DoubleCheck, so the two trackers do not share a
      // UserSessionAnalytics instance.
      this.trackMultiLoginAppLoadedUseCaseProvider = TrackMultiLoginAppLoadedUseCase_Factory.create(loadAllAccountsDetailsUseCaseProvider, appPreferencesProvider, featureFlagsProvider, UserSessionAnalytics_Factory.create(), singleThreadDispatcherProvider);
      this.trackAppResumedUseCaseProvider = TrackAppResumedUseCase_Factory.create(loadAllAccountsDetailsUseCaseProvider, appPreferencesProvider, UserSessionAnalytics_Factory.create(), pushNotificationChannelsProvider, contextProvider, ioDispatcherProvider);
      this.initAnalyticsUseCaseProvider = InitAnalyticsUseCase_Factory.create(beekeeperConfigProvider, analyticsProvider, contextProvider, featureFlagsProvider, getCurrentUserUseCaseProvider, getClientConfigFromCacheUseCaseProvider, sessionManagerProvider, appLockControllerProvider, ioDispatcherProvider);
      // This is the only use case in this method held through DoubleCheck, so the session loader
      // is created once per component. Its unscoped dependencies, such as the migration, clean-up
      // and tracking use cases, are therefore built once, when that single instance is first
      // requested. All fourteen providers it takes must be assigned above this line.
      this.loadUserSessionUseCaseProvider = DoubleCheck.provider(LoadUserSessionUseCase_Factory.create(getCurrentUserUseCaseProvider, getTenantFQDNUseCaseProvider, migrateCustomAppAccountUseCaseProvider, storeClientConfigUseCaseProvider, getAccountSessionDetailsUseCaseProvider, accountExitCleanUpUseCaseProvider, trackMultiLoginAppLoadedUseCaseProvider, trackAppResumedUseCaseProvider, initAnalyticsUseCaseProvider, pushNotificationTokenManagerProvider, userPreferencesProvider, sessionManagerProvider, pushNotificationChannelsProvider, videoCallManagerProvider, singleThreadDispatcherProvider));
      // This is assigned before simpleProfileLookupUseCaseProvider, which captures it two lines
      // below.
      this.profileRepositoryProvider = new ProfileRepositoryProvider(coreComponentParam);
      // This retrier is unscoped, so each SimpleProfileLookupUseCase built from this graph gets
      // its own DataFetchRetrier<Set<String>>.
      this.dataFetchRetrierProvider = DataFetchRetrier_Factory.create(schedulerProvider, connectivityServiceProvider, appMainScopeProvider);
      this.simpleProfileLookupUseCaseProvider = SimpleProfileLookupUseCase_Factory.create(profileRepositoryProvider, schedulerProvider, dataFetchRetrierProvider);
      // The publisher is a single instance. The update queue and the push handler below both
      // receive this same DoubleCheck provider, so they share one publisher, and it must be
      // assigned before either of them.
      this.pushNotificationPublisherProvider = DoubleCheck.provider(PushNotificationPublisher_Factory.create(contextProvider, beekeeperColorsProvider, pushNotificationHelperProvider, loadAllAccountsDetailsUseCaseProvider, pushNotificationChannelsProvider, dynamicShortcutsHandlerProvider, GetNotificationSubTextUseCase_Factory.create(), beekeeperConfigProvider));
      // This queue is also a single instance, and it is passed into the push handler on the next
      // line. Moving the handler above it would hand the handler an unset provider.
      this.updateNotificationPublisherQueueProvider = DoubleCheck.provider(UpdateNotificationPublisherQueue_Factory.create(pushNotificationStorageProvider, pushNotificationPublisherProvider, ioDispatcherProvider));
      // There is one push handler per component. The publisher, storage and update queue reaching
      // it are the same instances other holders of those providers see, as far as those providers
      // are scoped.
      this.pushNotificationHandlerProvider = DoubleCheck.provider(PushNotificationHandler_Factory.create(pushNotificationPublisherProvider, sessionManagerProvider, pushNotificationChannelsProvider, pushNotificationStorageProvider, updateNotificationPublisherQueueProvider, ioDispatcherProvider));
      // ResourceUtils is created once from contextProvider and then reused for the component's
      // lifetime.
      this.provideResourceUtilsProvider = DoubleCheck.provider(UIModule_ProvideResourceUtilsFactory.create(contextProvider));
    }

    /**
     * Order matters. Every factory receives the current value of the fields passed to it, so a
     * field must be assigned before the line that passes it. Fields read here but not assigned
     * here, such as contextProvider, jobServiceUtilProvider, featureFlagsProvider and
     * accountManagerProvider, must already be set before this method runs. Assigning them later
     * would leave the factories holding the earlier value.
     */
    @SuppressWarnings("unchecked")
    private void initialize5(final CoreComponent coreComponentParam,
        final Application applicationParam) {
      // DoubleCheck memoizes the first instance, so every consumer in this component shares one
      // SharingAnalytics and one SharingTargetProvider. The other bindings in this method are not
      // wrapped and yield a new object on each get().
      this.sharingAnalyticsProvider = DoubleCheck.provider(SharingAnalytics_Factory.create());
      this.sharingTargetProvider = DoubleCheck.provider(SharingTargetProvider_Factory.create(featureFlagsProvider));
      // These providers are built from coreComponentParam, so the repository, executor and other
      // core objects come from the core component rather than from this one.
      this.commentRepositoryProvider = new CommentRepositoryProvider(coreComponentParam);
      this.fileRepositoryProvider = new FileRepositoryProvider(coreComponentParam);
      this.fileUploadExecutorProvider = new FileUploadExecutorProvider(coreComponentParam);
      // Needs fileUploadExecutorProvider, which is assigned on the line above, together with the
      // work and job utilities set up earlier.
      this.starterProvider2 = FileUploadManager_Starter_Factory.create(jobServiceUtilProvider, workUtilProvider, fileUploadExecutorProvider);
      // Depends on starterProvider2, so it must come after it. fileUploadUseCaseProvider in turn
      // depends on this one.
      this.fileUploadStarterProvider = FileUploadStarter_Factory.create(contextProvider, starterProvider2);
      this.fileUploadUseCaseProvider = FileUploadUseCase_Factory.create(contextProvider, fileRepositoryProvider, fileUploadStarterProvider);
      this.observeFileUploadUseCaseProvider = ObserveFileUploadUseCase_Factory.create(fileRepositoryProvider);
      this.markFileForDeletionForFreemiumAccountProvider = new MarkFileForDeletionForFreemiumAccountProvider(coreComponentParam);
      // StreamsAnalytics and both dialog use cases are created inline without DoubleCheck, so this
      // view model gets fresh instances that are not shared with other consumers.
      this.commentEditorViewModelProvider = CommentEditorViewModel_Factory.create(applicationProvider, schedulerProvider, connectivityServiceProvider, commentRepositoryProvider, StreamsAnalytics_Factory.create(), GetDiscardWarningDialogUseCase_Factory.create(), GetReplaceImageDialogUseCase_Factory.create(), fileUploadUseCaseProvider, provideResourceUtilsProvider, observeFileUploadUseCaseProvider, markFileForDeletionForFreemiumAccountProvider);
      this.createPinCodeViewModelProvider = CreatePinCodeViewModel_Factory.create(applicationProvider, clientConfigObserverProvider, appLockControllerProvider, PinCodeAnalytics_Factory.create());
      this.enableBiometricsViewModelProvider = EnableBiometricsViewModel_Factory.create(applicationProvider, appLockControllerProvider);
      // Must precede logOutAccountUseCaseProvider, which takes it as a dependency.
      this.deleteCurrentAccountUseCaseProvider = DeleteCurrentAccountUseCase_Factory.create(loadLastLoggedInAccountUseCaseProvider, accountManagerProvider, ioDispatcherProvider);
      this.setLastLoggedInAccountUseCaseProvider = SetLastLoggedInAccountUseCase_Factory.create(accountManagerProvider, tokenEncrypterProvider, extractCredentialsBundleFromAccountUseCaseProvider, clockProvider, contextProvider, ioDispatcherProvider);
      this.findPreviousLoggedInAccountUseCaseProvider = FindPreviousLoggedInAccountUseCase_Factory.create(accountManagerProvider, migrateLegacyLoggedInAccountsUseCaseProvider, extractCredentialsBundleFromAccountUseCaseProvider, contextProvider, ioDispatcherProvider);
      // UserSessionAnalytics_Factory.create() is called again for log-out below. The two are
      // separate unscoped factories, so each use case gets its own analytics object. This use case
      // is given the single-thread dispatcher, while the neighbouring account use cases run on the
      // IO dispatcher.
      this.trackAccountSwitchUseCaseProvider = TrackAccountSwitchUseCase_Factory.create(loadAllAccountsDetailsUseCaseProvider, loadLastLoggedInAccountUseCaseProvider, findPreviousLoggedInAccountUseCaseProvider, appPreferencesProvider, UserSessionAnalytics_Factory.create(), singleThreadDispatcherProvider);
      // Shared by switching and log-out. It must be assigned before both of them, because each
      // receives the field's value at creation.
      this.accountResetServicesUseCaseProvider = new AccountResetServicesUseCaseProvider(coreComponentParam);
      // Requires setLastLoggedIn, trackAccountSwitch and accountResetServices to be assigned
      // already, since they are all passed in.
      this.switchAccountUseCaseProvider = SwitchAccountUseCase_Factory.create(setLastLoggedInAccountUseCaseProvider, accountExitCleanUpUseCaseProvider, getAccountSessionDetailsUseCaseProvider, trackAccountSwitchUseCaseProvider, storeClientConfigUseCaseProvider, initAnalyticsUseCaseProvider, accountResetServicesUseCaseProvider, sessionManagerProvider, performanceTrackingServiceProvider, ioDispatcherProvider);
      this.authServiceProvider = new AuthServiceProviderProvider(coreComponentParam);
      // Log-out depends on both deleteCurrentAccount and switchAccount, so it has to come after
      // those two and after authServiceProvider on the line above.
      this.logOutAccountUseCaseProvider = LogOutAccountUseCase_Factory.create(UserSessionAnalytics_Factory.create(), appPreferencesProvider, deleteCurrentAccountUseCaseProvider, accountExitCleanUpUseCaseProvider, loadLastLoggedInAccountUseCaseProvider, switchAccountUseCaseProvider, loadAllAccountsDetailsUseCaseProvider, accountResetServicesUseCaseProvider, authServiceProvider, sessionManagerProvider, ioDispatcherProvider);
      // Depends on logOutAccountUseCaseProvider, so it must follow it. It is the only binding here
      // that receives the main dispatcher.
      this.forgotPinCodeViewModelProvider = ForgotPinCodeViewModel_Factory.create(applicationProvider, appLockControllerProvider, logOutAccountUseCaseProvider, mainDispatcherProvider);
      this.pinCodeSettingsViewModelProvider = PinCodeSettingsViewModel_Factory.create(applicationProvider, clientConfigObserverProvider, appLockControllerProvider);
      this.pinCodeViewModelProvider = PinCodeViewModel_Factory.create(applicationProvider, clientConfigObserverProvider, getCurrentUserUseCaseProvider, userPreferencesProvider, appLockControllerProvider);
      // Reuses the same file upload and observe providers as the comment editor. Because they are
      // unscoped, each view model still receives its own use-case instances.
      this.profileEditorViewModelProvider = ProfileEditorViewModel_Factory.create(applicationProvider, fileUploadUseCaseProvider, observeFileUploadUseCaseProvider);
    }

    // Wires the information, more, account and notifications view models and their use cases.
    private void initialize6(final CoreComponent coreComponentParam, final Application applicationParam) {
      // Both privacy-policy name use cases read featureFlagsProvider. That makes flag state part
      // of the information screen's wiring.
      this.beekeeperPrivacyPolicyNameUseCaseProvider = BeekeeperPrivacyPolicyNameUseCase_Factory.create(featureFlagsProvider);
      // Must be assigned before the next line and before the view model, because both take this
      // provider by reference.
      this.companyNameUseCaseProvider = CompanyNameUseCase_Factory.create(userPreferencesProvider);
      this.companyPrivacyPolicyNameUseCaseProvider = CompanyPrivacyPolicyNameUseCase_Factory.create(featureFlagsProvider, companyNameUseCaseProvider);
      this.versionNameUseCaseProvider = VersionNameUseCase_Factory.create(beekeeperConfigProvider);
      this.informationViewModelProvider = InformationViewModel_Factory.create(applicationProvider, beekeeperPrivacyPolicyNameUseCaseProvider, companyPrivacyPolicyNameUseCaseProvider, companyNameUseCaseProvider, versionNameUseCaseProvider);
      // The repository provider is bound to coreComponentParam. Every navigation-extension use
      // case below goes through this one provider, so it has to be set before any of them.
      this.navigationExtensionRepositoryProvider = new NavigationExtensionRepositoryProvider(coreComponentParam);
      // Assigned before the more-items use case because that factory captures it.
      this.provideGetHelpAndSupportSectionUseCaseProvider = UIModule_ProvideGetHelpAndSupportSectionUseCaseFactory.create(clientConfigObserverProvider, featureFlagsProvider);
      this.getMoreAdapterItemsUseCaseProvider = GetMoreAdapterItemsUseCase_Factory.create(contextProvider, featureFlagsProvider, getCurrentUserUseCaseProvider, navigationExtensionRepositoryProvider, provideGetHelpAndSupportSectionUseCaseProvider, schedulerProvider);
      // Depends on the provider assigned just above. Reordering these two lines would hand a null
      // provider to this factory.
      this.observeFilteredMoreItemsUseCaseProvider = ObserveFilteredMoreItemsUseCase_Factory.create(contextProvider, getMoreAdapterItemsUseCaseProvider);
      // Analytics factories are created inline and are not kept in a field. Nothing else in the
      // graph can reuse this exact provider.
      this.clickNavigationExtensionUseCaseProvider = ClickNavigationExtensionUseCase_Factory.create(navigationExtensionRepositoryProvider, NavigationExtensionsAnalytics_Factory.create());
      this.updateNavigationExtensionsIfNeededUseCaseProvider = UpdateNavigationExtensionsIfNeededUseCase_Factory.create(navigationExtensionRepositoryProvider, connectivityServiceProvider);
      this.fetchNavigationExtensionsUseCaseProvider = FetchNavigationExtensionsUseCase_Factory.create(navigationExtensionRepositoryProvider);
      // Must precede the more view model, which is the only consumer of this provider in this
      // method.
      this.supportEmailComposerProvider = SupportEmailComposer_Factory.create(userPreferencesProvider, clockProvider);
      // Assembled last in the "more" group: every use-case provider it takes is assigned in the
      // lines above.
      this.moreViewModelProvider = MoreViewModel_Factory.create(applicationProvider, featureFlagsProvider, observeFilteredMoreItemsUseCaseProvider, clickNavigationExtensionUseCaseProvider, updateNavigationExtensionsIfNeededUseCaseProvider, fetchNavigationExtensionsUseCaseProvider, userPreferencesProvider, MoreAnalytics_Factory.create(), UserSessionAnalytics_Factory.create(), sessionManagerProvider, supportEmailComposerProvider);
      // Both deleteAccount and loadAllAccountConfigurations run on ioDispatcherProvider. That
      // field must be set before this point.
      this.deleteAccountUseCaseProvider = DeleteAccountUseCase_Factory.create(getAccountByUserIdUseCaseProvider, accountManagerProvider, ioDispatcherProvider);
      this.loadAllAccountConfigurationsUseCaseProvider = LoadAllAccountConfigurationsUseCase_Factory.create(loadAllAccountsDetailsUseCaseProvider, ioDispatcherProvider);
      // Chain order matters here. Account configurations feed the notification-dot provider, which
      // feeds the users-with-notifications use case, which feeds the account view model. Each step
      // captures the one before it.
      this.provideGetNotificationDotUseCaseProvider = MultiplatformProvidersModule_ProvideGetNotificationDotUseCaseFactory.create(briteRelProvider, loadAllAccountConfigurationsUseCaseProvider);
      this.getUsersWithNotificationsUseCaseProvider = GetUsersWithNotificationsUseCase_Factory.create(ioDispatcherProvider, provideGetNotificationDotUseCaseProvider);
      // UserSessionAnalytics_Factory.create() is called again here rather than sharing the
      // provider built for the more view model.
      this.accountViewModelProvider = AccountViewModel_Factory.create(applicationProvider, loadAllAccountsDetailsUseCaseProvider, getCurrentUserUseCaseProvider, userPreferencesProvider, switchAccountUseCaseProvider, deleteAccountUseCaseProvider, connectivityServiceProvider, getUsersWithNotificationsUseCaseProvider, AccountViewAnalytics_Factory.create(), UserSessionAnalytics_Factory.create(), sessionManagerProvider);
      // One notification repository provider is shared by the fetch and mark-all-read use cases
      // and by the view model. It has to be assigned before all three.
      this.notificationRepositoryProvider = new NotificationRepositoryProvider(coreComponentParam);
      this.fetchNotificationsUseCaseProvider = FetchNotificationsUseCase_Factory.create(notificationRepositoryProvider);
      this.markAllNotificationsAsReadUseCaseProvider = MarkAllNotificationsAsReadUseCase_Factory.create(notificationRepositoryProvider);
      // The status repository is reached only through the reset-count use case. It is assigned
      // right before that use case so the dependency is in place when captured.
      this.statusRepositoryProvider = new StatusRepositoryProvider(coreComponentParam);
      this.resetNotificationCountUseCaseProvider = ResetNotificationCountUseCase_Factory.create(statusRepositoryProvider);
      // The final assignment of this step; it relies on the repository and the three notification
      // use-case providers from the lines above.
      this.notificationsViewModelProvider = NotificationsViewModel_Factory.create(applicationProvider, notificationRepositoryProvider, fetchNotificationsUseCaseProvider, markAllNotificationsAsReadUseCaseProvider, resetNotificationCountUseCaseProvider, NotificationsAnalytics_Factory.create());
    }

    /**
     * Order matters here: each _Factory.create keeps the provider object it is handed, so a field
     * still null at that call stays null inside the factory. Fields read but not set in this
     * method, such as applicationProvider, postRepositoryProvider, fileRepositoryProvider,
     * fileUploadStarterProvider, contextProvider and schedulerProvider, must already be assigned
     * before this runs.
     */
    private void initialize7(final CoreComponent coreComponent, Application applicationParam) {
      // The discard-warning dialog factory takes no dependencies, so a fresh create() call is
      // passed inline rather than stored in a field.
      this.pollEditorViewModelProvider = PollEditorViewModel_Factory.create(applicationProvider, GetDiscardWarningDialogUseCase_Factory.create());
      this.getPostUseCaseProvider = GetPostUseCase_Factory.create(postRepositoryProvider);
      // These DAO providers are built from the coreComponent passed in. They must exist before the
      // draft repository on the next lines is created.
      this.postDraftDAOProvider = new PostDraftDAOProvider(coreComponent);
      this.mediumWrapperDAOProvider = new MediumWrapperDAOProvider(coreComponent);
      // Nearly every draft use case below depends on this repository, so it has to be set before
      // any of them.
      this.postDraftRepositoryProvider = PostDraftRepository_Factory.create(postDraftDAOProvider, mediumWrapperDAOProvider);
      // The getPostUseCaseProvider assigned above is reused here, so both this use case and the
      // editor view model share the same provider object.
      this.getOrCreatePostDraftUseCaseProvider = GetOrCreatePostDraftUseCase_Factory.create(postDraftRepositoryProvider, getPostUseCaseProvider);
      this.createOrUpdatePostDraftUseCaseProvider = CreateOrUpdatePostDraftUseCase_Factory.create(postDraftRepositoryProvider);
      this.fileUtilsProvider = new FileUtilsProvider(coreComponent);
      // Both this and the video compressor must be set before the pre-processing use case on the
      // next step captures them.
      this.getFileUploadUseCaseProvider = GetFileUploadUseCase_Factory.create(fileRepositoryProvider);
      this.videoCompressorProvider = VideoCompressor_Factory.create(contextProvider);
      // This must precede addMediaToPostDraftUseCaseProvider, which takes it as its last argument.
      this.preProcessVideoBeforeUploadUseCaseProvider = PreProcessVideoBeforeUploadUseCase_Factory.create(getFileUploadUseCaseProvider, fileRepositoryProvider, fileUploadStarterProvider, videoCompressorProvider);
      // fileUtilsProvider is assigned a few steps earlier for this call. Moving that assignment
      // below this line would hand the factory a null provider.
      this.addMediaToPostDraftUseCaseProvider = AddMediaToPostDraftUseCase_Factory.create(sessionManagerProvider, postDraftRepositoryProvider, fileUploadUseCaseProvider, fileUtilsProvider, provideResourceUtilsProvider, fileUploadStarterProvider, preProcessVideoBeforeUploadUseCaseProvider);
      this.removeMediumFromPostDraftUseCaseProvider = RemoveMediumFromPostDraftUseCase_Factory.create(postDraftRepositoryProvider, markFileForDeletionForFreemiumAccountProvider, ioDispatcherProvider);
      this.removeFileUploadFromPostDraftUseCaseProvider = RemoveFileUploadFromPostDraftUseCase_Factory.create(postDraftRepositoryProvider, fileUploadStarterProvider);
      this.removeTooBigMediaFromPostDraftUseCaseProvider = RemoveTooBigMediaFromPostDraftUseCase_Factory.create(postDraftRepositoryProvider);
      this.retryUploadingFileUseCaseProvider = RetryUploadingFileUseCase_Factory.create(fileRepositoryProvider, fileUploadStarterProvider);
      this.getMediumTooBigDialogUseCaseProvider = GetMediumTooBigDialogUseCase_Factory.create(contextProvider);
      this.deletePostDraftUseCaseProvider = DeletePostDraftUseCase_Factory.create(postDraftRepositoryProvider, fileRepositoryProvider, fileUploadStarterProvider);
      // StreamsAnalytics is created inline here and again for the editor view model, and each
      // create() call is a separate argument.
      this.savePostUseCaseProvider = SavePostUseCase_Factory.create(postRepositoryProvider, featureFlagsProvider, schedulerProvider, StreamsAnalytics_Factory.create());
      // The stream repository provider must exist before the three stream use cases and the
      // subscription use case that follow.
      this.streamRepositoryProvider = new StreamRepositoryProvider(coreComponent);
      this.getStreamUseCaseProvider = GetStreamUseCase_Factory.create(streamRepositoryProvider);
      // This depends on getStreamUseCaseProvider from the previous step and on
      // getCurrentUserUseCaseProvider, which is assigned outside this method.
      this.isStreamAdminUseCaseProvider = IsStreamAdminUseCase_Factory.create(getStreamUseCaseProvider, getCurrentUserUseCaseProvider);
      this.getStreamsUseCaseProvider = GetStreamsUseCase_Factory.create(streamRepositoryProvider);
      // This comes last among the editor pieces because it takes almost every provider built
      // above, 29 arguments in all. The argument order must match the factory's parameter order
      // exactly, because several parameters share provider types that would not catch a swap at
      // compile time only if their element types differ.
      this.postEditorViewModelProvider = PostEditorViewModel_Factory.create(applicationProvider, featureFlagsProvider, connectivityServiceProvider, GetDiscardWarningDialogUseCase_Factory.create(), getPostUseCaseProvider, getOrCreatePostDraftUseCaseProvider, createOrUpdatePostDraftUseCaseProvider, addMediaToPostDraftUseCaseProvider, removeMediumFromPostDraftUseCaseProvider, removeFileUploadFromPostDraftUseCaseProvider, removeTooBigMediaFromPostDraftUseCaseProvider, retryUploadingFileUseCaseProvider, GetRemoveMediumDialogUseCase_Factory.create(), GetFailedMediaDialogUseCase_Factory.create(), GetErrorSavingPostDialogUseCase_Factory.create(), getMediumTooBigDialogUseCaseProvider, GetFreemiumUploadQuotaReachedDialogUseCase_Factory.create(), deletePostDraftUseCaseProvider, savePostUseCaseProvider, isStreamAdminUseCaseProvider, getStreamUseCaseProvider, schedulerProvider, userPreferencesProvider, fileUtilsProvider, sharingAnalyticsProvider, StreamsAnalytics_Factory.create(), fileUploadStarterProvider, getStreamsUseCaseProvider, getCurrentUserUseCaseProvider);
      // This reuses the same streamRepositoryProvider as the stream lookups, so it only needs to
      // come after that assignment.
      this.changeStreamSubscriptionUseCaseProvider = ChangeStreamSubscriptionUseCase_Factory.create(streamRepositoryProvider);
    }

    // Wires the providers for stream details, user directory, video, support, post duplication,
    // reactions, offline home and stream post view models.
    private void initialize8(CoreComponent component, Application application) {
      // Statement order in this method matters because each create call captures the current field
      // value. A field has to be assigned before any line that passes it on. Fields read here but
      // not assigned here, such as streamRepositoryProvider, applicationProvider,
      // connectivityServiceProvider and featureFlagsProvider, must be set before this method runs.
      // Otherwise the factory keeps null instead of a provider.
      this.updateStreamIfNeededUseCaseProvider = UpdateStreamIfNeededUseCase_Factory.create(streamRepositoryProvider, connectivityServiceProvider);
      this.streamDetailsViewModelProvider = StreamDetailsViewModel_Factory.create(applicationProvider, streamRepositoryProvider, changeStreamSubscriptionUseCaseProvider, updateStreamIfNeededUseCaseProvider);
      this.observeProfilesUseCaseProvider = ObserveProfilesUseCase_Factory.create(profileRepositoryProvider);
      this.profilePaginatorFactoryProvider = ProfilePaginatorFactory_Factory.create(profileRepositoryProvider);
      this.clearFilteredProfilesUseCaseProvider = ClearFilteredProfilesUseCase_Factory.create(profileRepositoryProvider);
      // Takes the UI-side current-user provider, not getCurrentUserUseCaseProvider2, which is only
      // assigned further down.
      this.showInviteButtonUseCaseProvider = ShowInviteButtonUseCase_Factory.create(getCurrentUserUseCaseProvider, featureFlagsProvider);
      // The mapper factory is created inline with no arguments, so the mapper draws nothing from
      // the graph. The other five arguments are fields assigned on the lines above.
      this.userDirectoryViewModelProvider = UserDirectoryViewModel_Factory.create(applicationProvider, observeProfilesUseCaseProvider, ProfileListItemsMapper_Factory.create(), profilePaginatorFactoryProvider, clearFilteredProfilesUseCaseProvider, showInviteButtonUseCaseProvider);
      // Comes straight from the core component. It must be assigned before the restore and store
      // video position use cases on the next two lines capture it.
      this.videoRepositoryProvider = new VideoRepositoryProvider(component);
      this.restoreVideoPositionUseCaseProvider = RestoreVideoPositionUseCase_Factory.create(videoRepositoryProvider);
      this.storeVideoPositionUseCaseProvider = StoreVideoPositionUseCase_Factory.create(videoRepositoryProvider);
      this.videoViewModelProvider = VideoViewModel_Factory.create(applicationProvider, connectivityServiceProvider, restoreVideoPositionUseCaseProvider, storeVideoPositionUseCaseProvider);
      // Receives the IO dispatcher, while the help and support view model on the next line
      // receives the main dispatcher. The two dispatchers are separate fields of the same type, so
      // the compiler would not catch a swap.
      this.beekeeperSupportProvider = BeekeeperSupportProvider_Factory.create(contextProvider, fileUtilsProvider, sessionManagerProvider, clientConfigObserverProvider, ioDispatcherProvider);
      this.helpAndSupportViewModelProvider = HelpAndSupportViewModel_Factory.create(mainDispatcherProvider, beekeeperSupportProvider);
      // Both post duplication use cases come from the shared SDK through briteRelProvider.
      // They must exist before PostDuplicateViewModel captures them two lines below.
      this.provideGetStreamsForPostDuplicationUseCaseTypeProvider = MultiplatformProvidersModule_ProvideGetStreamsForPostDuplicationUseCaseTypeFactory.create(briteRelProvider);
      this.provideDuplicatePostUseCaseTypeProvider = MultiplatformProvidersModule_ProvideDuplicatePostUseCaseTypeFactory.create(briteRelProvider);
      this.postDuplicateViewModelProvider = PostDuplicateViewModel_Factory.create(provideGetStreamsForPostDuplicationUseCaseTypeProvider, provideDuplicatePostUseCaseTypeProvider, mainDispatcherProvider);
      this.provideGetStreamsForPostingIntoMultipleUseCaseProvider = MultiplatformProvidersModule_ProvideGetStreamsForPostingIntoMultipleUseCaseFactory.create(briteRelProvider);
      this.selectMultipleStreamsViewModelProvider = SelectMultipleStreamsViewModel_Factory.create(provideGetStreamsForPostingIntoMultipleUseCaseProvider, mainDispatcherProvider);
      this.provideGetPostReactionsUseCaseProvider = MultiplatformProvidersModule_ProvideGetPostReactionsUseCaseFactory.create(briteRelProvider);
      this.postReactionsViewModelProvider = PostReactionsViewModel_Factory.create(provideGetPostReactionsUseCaseProvider, mainDispatcherProvider);
      // Taken from the core component and assigned right before OfflineHomeViewModel, its only
      // consumer in this method.
      this.getCurrentUserUseCaseProvider2 = new GetCurrentUserUseCaseProvider(component);
      this.offlineHomeViewModelProvider = OfflineHomeViewModel_Factory.create(getCurrentUserUseCaseProvider2, featureFlagsProvider, connectivityServiceProvider, mainDispatcherProvider);
      // Must be assigned before StreamPostViewModel, which receives it as its tenth argument.
      this.provideFetchCommentSuggestionsUseCaseTypeProvider = MultiplatformProvidersModule_ProvideFetchCommentSuggestionsUseCaseTypeFactory.create(briteRelProvider);
      // StreamsAnalytics needs nothing from the graph, so its factory is created inline for each
      // comment use case instead of being stored in a field.
      this.createCommentUseCaseProvider = CreateCommentUseCase_Factory.create(commentRepositoryProvider, StreamsAnalytics_Factory.create());
      // Arguments are positional and must follow the parameter order of
      // StreamPostViewModel_Factory.create. Several of them are read here without being assigned
      // in this method: commentRepositoryProvider, fileUploadUseCaseProvider,
      // provideResourceUtilsProvider, markFileForDeletionForFreemiumAccountProvider,
      // observeFileUploadUseCaseProvider and schedulerProvider. They must already hold providers
      // when this line runs.
      this.streamPostViewModelProvider = StreamPostViewModel_Factory.create(applicationProvider, commentRepositoryProvider, fileUploadUseCaseProvider, provideResourceUtilsProvider, markFileForDeletionForFreemiumAccountProvider, observeFileUploadUseCaseProvider, connectivityServiceProvider, featureFlagsProvider, schedulerProvider, provideFetchCommentSuggestionsUseCaseTypeProvider, createCommentUseCaseProvider, GetReplaceImageDialogUseCase_Factory.create());
    }

    /**
     * The unchecked and raw-type warnings come from the (Provider) casts: each field is typed to
     * its own view model subtype, but the map values need Provider<ViewModel>.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize9(final CoreComponent coreComponentParam,
        final Application applicationParam) {
      // Maps each view model class to the provider that creates it
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(22).put(CommentEditorViewModel.class, (Provider) commentEditorViewModelProvider).put(CreatePinCodeViewModel.class, (Provider) createPinCodeViewModelProvider).put(EnableBiometricsViewModel.class, (Provider) enableBiometricsViewModelProvider).put(ForgotPinCodeViewModel.class, (Provider) forgotPinCodeViewModelProvider).put(PinCodeSettingsViewModel.class, (Provider) pinCodeSettingsViewModelProvider).put(PinCodeViewModel.class, (Provider) pinCodeViewModelProvider).put(ProfileEditorViewModel.class, (Provider) profileEditorViewModelProvider).put(InformationViewModel.class, (Provider) informationViewModelProvider).put(MoreViewModel.class, (Provider) moreViewModelProvider).put(AccountViewModel.class, (Provider) accountViewModelProvider).put(NotificationsViewModel.class, (Provider) notificationsViewModelProvider).put(PollEditorViewModel.class, (Provider) pollEditorViewModelProvider).put(PostEditorViewModel.class, (Provider) postEditorViewModelProvider).put(StreamDetailsViewModel.class, (Provider) streamDetailsViewModelProvider).put(UserDirectoryViewModel.class, (Provider) userDirectoryViewModelProvider).put(VideoViewModel.class, (Provider) videoViewModelProvider).put(HelpAndSupportViewModel.class, (Provider) helpAndSupportViewModelProvider).put(PostDuplicateViewModel.class, (Provider) postDuplicateViewModelProvider).put(SelectMultipleStreamsViewModel.class, (Provider) selectMultipleStreamsViewModelProvider).put(PostReactionsViewModel.class, (Provider) postReactionsViewModelProvider).put(OfflineHomeViewModel.class, (Provider) offlineHomeViewModelProvider).put(StreamPostViewModel.class, (Provider) streamPostViewModelProvider).build();
      // Must come after the map assignment above. This factory and
      // provideViewModelProviderFactoryProvider below are built from the same map, but each is its
      // own scoped object.
      this.uIViewModelProviderFactoryProvider = DoubleCheck.provider(UIViewModelProviderFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
      this.provideNavigationLifecycleTrackerProvider = DoubleCheck.provider(UIModule_ProvideNavigationLifecycleTrackerFactory.create());
      this.observeManifestSyncErrorUseCaseProvider = new ObserveManifestSyncErrorUseCaseProvider(coreComponentParam);
      this.observeOfflineDataUpdatesErrorUseCaseProvider = new ObserveOfflineDataUpdatesErrorUseCaseProvider(coreComponentParam);
      // Both error-observing providers are assigned first because this factory reads them when it
      // is created. DoubleCheck makes the dialog use case a single instance for this component.
      this.provideGetOfflineSyncErrorDialogUseCaseProvider = DoubleCheck.provider(UIModule_ProvideGetOfflineSyncErrorDialogUseCaseFactory.create(observeManifestSyncErrorUseCaseProvider, observeOfflineDataUpdatesErrorUseCaseProvider));
      this.offlineSyncErrorHandlerProvider = new OfflineSyncErrorHandlerProvider(coreComponentParam);
      // Depends on the dialog use case and the navigation tracker built just above, so those
      // assignments must stay before this one.
      this.provideOfflineSyncDialogObserverUseCaseProvider = DoubleCheck.provider(UIModule_ProvideOfflineSyncDialogObserverUseCaseFactory.create(provideGetOfflineSyncErrorDialogUseCaseProvider, provideNavigationLifecycleTrackerProvider, offlineModeSyncInitiatorProvider, offlineSyncErrorHandlerProvider));
      this.accountRealmFactoryProvider = new AccountRealmFactoryProvider(coreComponentParam);
      this.realTimeUpdateFiltersProvider = new RealTimeUpdateFiltersProvider(coreComponentParam);
      // Needs realTimeUpdateFiltersProvider from the previous line. It is scoped, so every
      // consumer shares one reaction queue.
      this.postReactionQueueProvider = DoubleCheck.provider(PostReactionQueue_Factory.create(realTimeUpdateFiltersProvider, ioDispatcherProvider));
      // Not scoped: each request builds a new help URL object from the current composer and
      // feature flags.
      this.helpAndSupportUrlProvider = HelpAndSupportUrl_Factory.create(supportEmailComposerProvider, featureFlagsProvider);
      // Wraps the factory above, so it must run after helpAndSupportUrlProvider is set.
      this.helpAndSupportUrlFactoryProvider = HelpAndSupportUrlFactory_Impl.createFactoryProvider(helpAndSupportUrlProvider);
      this.provideViewModelProviderFactoryProvider = DoubleCheck.provider(UIModule_ProvideViewModelProviderFactoryFactory.create(mapOfClassOfAndProviderOfViewModelProvider));
      // Unscoped, so each get() yields a new handler.
      this.notAuthenticatedIntentHandlerProvider = NotAuthenticatedIntentHandler_Factory.create(contextProvider, storeAccountUseCaseProvider, sharingAnalyticsProvider);
      this.fileDownloadUtilsProvider = new FileDownloadUtilsProvider(coreComponentParam);
      // Unscoped; each get() creates a new Starter over workUtilProvider.
      this.starterProvider3 = FileDownloadWorker_Starter_Factory.create(workUtilProvider);
      // Scoped, so all consumers of the sync use case share one instance backed by
      // offlineModeSyncStarterProvider.
      this.providesSyncOfflineDataUseCaseTypeProvider = DoubleCheck.provider(UIModule_ProvidesSyncOfflineDataUseCaseTypeFactory.create(offlineModeSyncStarterProvider));
    }

    @Override
    public AccountManagerProvider accountManagerProvider() {
      // checkNotNullFromComponent throws NullPointerException if the core component returns null.
      // The same pattern applies to every core-forwarding accessor in this class.
      return Preconditions.checkNotNullFromComponent(coreComponent.accountManagerProvider());
    }

    @Override
    public RealmFactory accountRealmFactory() {
      return Preconditions.checkNotNullFromComponent(coreComponent.accountRealmFactory());
    }

    @Override
    public AccountRealmFileManager accountRealmFileManager() {
      return Preconditions.checkNotNullFromComponent(coreComponent.accountRealmFileManager());
    }

    @Override
    public Analytics analytics() {
      return Preconditions.checkNotNullFromComponent(coreComponent.analytics());
    }

    @Override
    public APIManager apiManager() {
      return Preconditions.checkNotNullFromComponent(coreComponent.apiManager());
    }

    @Override
    public AppLifecycleObserver appLifecycleObserver() {
      return Preconditions.checkNotNullFromComponent(coreComponent.appLifecycleObserver());
    }

    @Override
    public AppLockController appLockController() {
      // The result is shared or new depending on how appLockControllerProvider was built, not on
      // this method.
      return appLockControllerProvider.get();
    }

    @Override
    public AppLockRouter appLockRouter() {
      return appLockRouterProvider.get();
    }

    @Override
    public AppPreferences appPreferences() {
      return Preconditions.checkNotNullFromComponent(coreComponent.appPreferences());
    }

    @Override
    public AppRealmFileManager appRealmFileManager() {
      return Preconditions.checkNotNullFromComponent(coreComponent.appRealmFileManager());
    }

    @Override
    public RealmFactory appRealmFactory() {
      return Preconditions.checkNotNullFromComponent(coreComponent.appRealmFactory());
    }

    @Override
    public AppStateHelper appStateHelper() {
      return appStateHelperProvider.get();
    }

    @Override
    public AudioRecorderFactory audioRecorderFactory() {
      // Not routed through a provider, so every call returns a new factory.
      return new AudioRecorderFactory();
    }

    @Override
    public AudioPlayer audioPlayer() {
      // The module method runs on every call, and this component caches nothing. The core context
      // is null-checked before it is handed over.
      return UIModule_ProvideAudioPlayerFactory.provideAudioPlayer(Preconditions.checkNotNullFromComponent(coreComponent.context()));
    }

    @Override
    public ArtifactRepository artifactRepository() {
      return Preconditions.checkNotNullFromComponent(coreComponent.artifactRepository());
    }

    @Override
    public AuthServiceProvider authServiceProvider() {
      return Preconditions.checkNotNullFromComponent(coreComponent.authServiceProvider());
    }

    @Override
    public BackgroundAppInitializer backgroundAppInitializer() {
      return backgroundAppInitializerProvider.get();
    }

    @Override
    public BeekeeperClient beekeeperClient() {
      return Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient());
    }

    @Override
    public BeekeeperColors beekeeperColors() {
      return beekeeperColorsProvider.get();
    }

    @Override
    public BeekeeperConfig beekeeperConfig() {
      return Preconditions.checkNotNullFromComponent(coreComponent.beekeeperConfig());
    }

    @Override
    public BeekeeperRouter beekeeperRouter() {
      return beekeeperRouterProvider.get();
    }

    @Override
    public BriteRel briteRel() {
      return Preconditions.checkNotNullFromComponent(coreComponent.briteRel());
    }

    @Override
    public CacheFileManager cacheFileManager() {
      return Preconditions.checkNotNullFromComponent(coreComponent.cacheFileManager());
    }

    @Override
    public CallProximitySensorHandler callProximityHandler() {
      return callProximitySensorHandlerProvider.get();
    }

    @Override
    public CleanUpDatabaseForLoggedOutUserUseCaseType cleanUpDatabaseForLoggedOutUserUseCaseType()
        {
      // Built from the core BriteRel on every call. The SDK is null-checked first, so a
      // missing SDK fails here instead of inside the use case.
      return MultiplatformProvidersModule_ProvideCleanUpDatabaseForLoggedOutUserUseCaseFactory.provideCleanUpDatabaseForLoggedOutUserUseCase(Preconditions.checkNotNullFromComponent(coreComponent.briteRel()));
    }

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

    @Override
    public OfflineSyncDialogObserverUseCaseType offlineSyncDialogObserverUseCase() {
      // Returns whatever the provider yields on this call; a caller that needs one stable
      // instance should keep the result rather than assume repeated calls return the same
      // object.
      return provideOfflineSyncDialogObserverUseCaseProvider.get();
    }

    @Override
    public void inject(AppUpgradeHandler target) {
      injectAppUpgradeHandler(target);
    }

    @Override
    public void inject(BriteRelInitializer target) {
      injectBriteRelInitializer(target);
    }

    @Override
    public void inject(FileAttachmentView target) {
      injectFileAttachmentView(target);
    }

    @Override
    public void inject(AvatarView target) {
      injectAvatarView(target);
    }

    @Override
    public void inject(AvatarToolbar target) {
      injectAvatarToolbar(target);
    }

    @Override
    public void inject(BaseController target) {
      injectBaseController(target);
    }

    @Override
    public void inject(CommentController target) {
      injectCommentController(target);
    }

    @Override
    public void inject(PostController target) {
      injectPostController(target);
    }

    @Override
    public void inject(BaseMentionEditText target) {
      injectBaseMentionEditText(target);
    }

    @Override
    public void inject(BottomNavigationTab target) {
      injectBottomNavigationTab(target);
    }

    @Override
    public void inject(CircularButton target) {
      injectCircularButton(target);
    }

    @Override
    public void inject(CommentAdapter target) {
      injectCommentAdapter(target);
    }

    @Override
    public void inject(DataLoader target) {
      injectDataLoader(target);
    }

    @Override
    public void inject(DotView target) {
      injectDotView(target);
    }

    @Override
    public void inject(ch.beekeeper.sdk.ui.utils.FileDownloadUtils target) {
      injectFileDownloadUtils(target);
    }

    @Override
    public void inject(FileView target) {
      injectFileView(target);
    }

    @Override
    public void inject(FilterHeader target) {
      injectFilterHeader(target);
    }

    @Override
    public void inject(GlideImageView target) {
      injectGlideImageView(target);
    }

    @Override
    public void inject(EmojiTextView target) {
      injectEmojiTextView(target);
    }

    @Override
    public void inject(IconButton target) {
      injectIconButton(target);
    }

    @Override
    public void inject(Illustration target) {
      injectIllustration(target);
    }

    @Override
    public void inject(IntentHandler target) {
      injectIntentHandler(target);
    }

    @Override
    public void inject(KeypadButtonView target) {
      injectKeypadButtonView(target);
    }

    @Override
    public void inject(LabelSuggestionAdapter target) {
      injectLabelSuggestionAdapter(target);
    }

    @Override
    public void inject(LinkHandler target) {
      injectLinkHandler(target);
    }

    @Override
    public void inject(LinkView target) {
      injectLinkView(target);
    }

    @Override
    public void inject(LoadingButton target) {
      injectLoadingButton(target);
    }

    @Override
    public void inject(MaterialInputView target) {
      injectMaterialInputView(target);
    }

    @Override
    public void inject(MaterialTextInputView target) {
      injectMaterialTextInputView(target);
    }

    @Override
    public void inject(MediumCardView target) {
      injectMediumCardView(target);
    }

    @Override
    public void inject(MediumView target) {
      injectMediumView(target);
    }

    @Override
    public void inject(NavigationExtensionView target) {
      injectNavigationExtensionView(target);
    }

    @Override
    public void inject(OnboardingManager target) {
      injectOnboardingManager(target);
    }

    @Override
    public void inject(OnboardingUtils target) {
      injectOnboardingUtils(target);
    }

    @Override
    public void inject(PostActionListDialog target) {
      injectPostActionListDialog(target);
    }

    @Override
    public void inject(PostAdapter target) {
      injectPostAdapter(target);
    }

    @Override
    public void inject(PostView target) {
      injectPostView(target);
    }

    @Override
    public void inject(ProfileAdapter target) {
      injectProfileAdapter(target);
    }

    @Override
    public void inject(ProfileController target) {
      injectProfileController(target);
    }

    @Override
    public void inject(ProfileFieldView target) {
      injectProfileFieldView(target);
    }

    @Override
    public void inject(PushNotificationAvailabilityChecker target) {
      injectPushNotificationAvailabilityChecker(target);
    }

    @Override
    public void inject(RoutingInitializer target) {
      injectRoutingInitializer(target);
    }

    @Override
    public void inject(SharingTargetRegistrator target) {
      injectSharingTargetRegistrator(target);
    }

    @Override
    public void inject(StreamController target) {
      injectStreamController(target);
    }

    @Override
    public void inject(StreamSelectionAdapter target) {
      injectStreamSelectionAdapter(target);
    }

    @Override
    public void inject(StreamUrl target) {
      injectStreamUrl(target);
    }

    @Override
    public void inject(SwitchIconButton target) {
      injectSwitchIconButton(target);
    }

    @Override
    public void inject(TabRegistrator target) {
      injectTabRegistrator(target);
    }

    @Override
    public void inject(ThemedButton target) {
      injectThemedButton(target);
    }

    @Override
    public void inject(ThemedCircularProgressBar target) {
      injectThemedCircularProgressBar(target);
    }

    @Override
    public void inject(ThemedFloatingActionButton target) {
      injectThemedFloatingActionButton(target);
    }

    @Override
    public void inject(ThemedProgressSpinner target) {
      injectThemedProgressSpinner(target);
    }

    @Override
    public void inject(ThemedSearchView target) {
      injectThemedSearchView(target);
    }

    @Override
    public void inject(ThemedSmoothProgressBar target) {
      injectThemedSmoothProgressBar(target);
    }

    @Override
    public void inject(ThemedSwitch target) {
      injectThemedSwitch(target);
    }

    @Override
    public void inject(TranslationController target) {
      injectTranslationController(target);
    }

    @Override
    public void inject(TruncatingTextView target) {
      injectTruncatingTextView(target);
    }

    @Override
    public void inject(UserController target) {
      injectUserController(target);
    }

    @Override
    public void inject(VoiceRecordingPlayButton target) {
      injectVoiceRecordingPlayButton(target);
    }

    @Override
    public void inject(WebView target) {
      injectWebView(target);
    }

    @Override
    public void inject(PhotoThumbnailView target) {
      injectPhotoThumbnailView(target);
    }

    @Override
    public void inject(ToolbarRoundedCornersView target) {
      injectToolbarRoundedCornersView(target);
    }

    @Override
    public UIActivitySubcomponent getUiActivitySubcomponent() {
      // Each call builds a new subcomponent bound to this parent; state held by the
      // subcomponent is not shared between calls.
      return new UIActivitySubcomponentImpl(uIComponentImpl);
    }

    @Override
    public UIBroadcastReceiverSubcomponent getUiBroadcastReceiverSubcomponent() {
      return new UIBroadcastReceiverSubcomponentImpl(uIComponentImpl);
    }

    @Override
    public UIFragmentSubcomponent getUiFragmentSubcomponent() {
      return new UIFragmentSubcomponentImpl(uIComponentImpl);
    }

    @Override
    public UIServiceSubcomponent getUiServiceSubcomponent() {
      return new UIServiceSubcomponentImpl(uIComponentImpl);
    }

    @Override
    public UIWorkerSubcomponent getUiWorkerSubcomponent() {
      return new UIWorkerSubcomponentImpl(uIComponentImpl);
    }

    /**
     * The returned instance is the same object passed in; inject(...) ignores it and relies on
     * the fields set in place.
     */
    private AppUpgradeHandler injectAppUpgradeHandler(AppUpgradeHandler instance) {
      // checkNotNullFromComponent throws NullPointerException when the core graph returns
      // null, so a missing preference store stops injection here.
      AppUpgradeHandler_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
      AppUpgradeHandler_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperConfig()));
      // Unlike the core values, the permission checker comes from a local factory method and
      // is not null-checked at this point.
      AppUpgradeHandler_MembersInjector.injectPermissionChecker(instance, permissionChecker());
      return instance;
    }

    private BriteRelInitializer injectBriteRelInitializer(BriteRelInitializer instance) {
      // The initializer receives the core SDK object itself; injecting it before the core
      // graph has a BriteRel fails on the null check.
      BriteRelInitializer_MembersInjector.injectBriteRel(instance, Preconditions.checkNotNullFromComponent(coreComponent.briteRel()));
      return instance;
    }

    private FileAttachmentView injectFileAttachmentView(FileAttachmentView instance) {
      // Colors are fetched from the provider per target, so whether views share one
      // BeekeeperColors depends only on how that provider is scoped.
      FileAttachmentView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      return instance;
    }

    private AvatarView injectAvatarView(AvatarView instance) {
      // Avatars read the session manager directly, so an avatar injected before a session
      // exists still gets the manager object and must handle a missing user itself.
      AvatarView_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.sessionManager()));
      AvatarView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      return instance;
    }

    private AvatarToolbar injectAvatarToolbar(AvatarToolbar instance) {
      // The toolbar takes only the session manager and no colors, unlike AvatarView.
      AvatarToolbar_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.sessionManager()));
      return instance;
    }

    /**
     * These five fields form the BaseController contract; every subclass injector below
     * repeats the same five calls in the same order.
     */
    private BaseController injectBaseController(BaseController instance) {
      // The realm factory is account-scoped in the core graph; controllers read it per use,
      // so this field carries no open realm.
      BaseController_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(coreComponent.accountRealmFactory()));
      BaseController_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
      BaseController_MembersInjector.injectApiManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.apiManager()));
      BaseController_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
      // The transaction handler comes from a local factory method and is not null-checked
      // here.
      BaseController_MembersInjector.injectAccountRealmTransactionHandler(instance, accountRealmTransactionHandler());
      return instance;
    }

    /**
     * Subclass injection must also fill the inherited BaseController fields, because members
     * injection covers the whole class hierarchy; keep these lines in step with
     * injectBaseController.
     */
    private CommentController injectCommentController(CommentController instance) {
      BaseController_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(coreComponent.accountRealmFactory()));
      BaseController_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
      BaseController_MembersInjector.injectApiManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.apiManager()));
      BaseController_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
      BaseController_MembersInjector.injectAccountRealmTransactionHandler(instance, accountRealmTransactionHandler());
      // A new StreamsAnalytics is built for every controller injected, so no analytics state
      // is shared between controllers.
      CommentController_MembersInjector.injectStreamsAnalytics(instance, new StreamsAnalytics());
      return instance;
    }

    /**
     * The base fields come first so that anything the PostController-specific setters touch in
     * the base class is already present.
     */
    private PostController injectPostController(PostController instance) {
      BaseController_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(coreComponent.accountRealmFactory()));
      BaseController_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
      BaseController_MembersInjector.injectApiManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.apiManager()));
      BaseController_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
      BaseController_MembersInjector.injectAccountRealmTransactionHandler(instance, accountRealmTransactionHandler());
      // The use cases and repository come from local factory methods, so each injection gets
      // whatever those methods return on that call rather than a core singleton.
      PostController_MembersInjector.injectFetchPostUseCaseType(instance, fetchPostUseCaseType());
      // The IO dispatcher comes from the core graph so that post work runs on the shared
      // background dispatcher.
      PostController_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher()));
      // The session manager passed here is the same core binding used by the avatar views,
      // so all of them see one session.
      PostController_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.sessionManager()));
      PostController_MembersInjector.injectPostRepository(instance, postRepository());
      PostController_MembersInjector.injectReactToPostUseCaseType(instance, reactToPostUseCaseType());
      PostController_MembersInjector.injectUnreactToPostUseCase(instance, unreactToPostUseCaseType());
      // User preferences are shared with AppUpgradeHandler through the same core binding.
      PostController_MembersInjector.injectUserPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
      // Feature flags come from the same core binding used by CommentAdapter.
      PostController_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
      // A clock from the core graph lets time-dependent post logic be driven by whatever
      // clock the core component supplies.
      PostController_MembersInjector.injectClock(instance, Preconditions.checkNotNullFromComponent(coreComponent.clock()));
      return instance;
    }

    private BaseMentionEditText injectBaseMentionEditText(BaseMentionEditText instance) {
      // Mention text fields need only colors from this graph.
      BaseMentionEditText_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      return instance;
    }

    /**
     * The tab gets a scheduler provider as well as colors, so its asynchronous work runs on
     * the core graph's schedulers.
     */
    private BottomNavigationTab injectBottomNavigationTab(BottomNavigationTab instance) {
      BottomNavigationTab_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      BottomNavigationTab_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.schedulerProvider()));
      return instance;
    }

    private CircularButton injectCircularButton(CircularButton instance) {
      // Circular buttons need only colors from this graph.
      CircularButton_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      return instance;
    }

    /**
     * The adapter gets its own StreamsAnalytics, separate from the one given to
     * CommentController, while colors and the error handler come from shared providers.
     */
    private CommentAdapter injectCommentAdapter(CommentAdapter instance) {
      CommentAdapter_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      // Feature flags come from the core graph so that comment rendering follows the same
      // flag values as the controllers.
      CommentAdapter_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
      // The error handler is pulled from the provider at injection time; an adapter keeps
      // that instance for its lifetime even if the provider would later return another.
      CommentAdapter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      CommentAdapter_MembersInjector.injectStreamsAnalytics(instance, new StreamsAnalytics());
      // Language utilities come from the core graph, so every comment adapter uses the same
      // language settings as the rest of the app.
      CommentAdapter_MembersInjector.injectLanguageUtils(instance, Preconditions.checkNotNullFromComponent(coreComponent.languageUtils()));
      return instance;
    }

    /**
     * The loader's network field is filled with the connectivity service, the same object the
     * controllers get as connectivityService.
     */
    private DataLoader injectDataLoader(DataLoader instance) {
      DataLoader_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
      // The app main scope comes from the core graph, so coroutines started by the loader
      // belong to the application-wide scope rather than to any screen.
      DataLoader_MembersInjector.injectMainScope(instance, Preconditions.checkNotNullFromComponent(coreComponent.appMainScope()));
      return instance;
    }

    /**
     * If userPreferences() returns null, the exception is thrown before either field is set, so
     * the checker is left untouched.
     */
    private PushNotificationAvailabilityChecker injectPushNotificationAvailabilityChecker(PushNotificationAvailabilityChecker instance) {
      PushNotificationAvailabilityChecker_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
      PushNotificationAvailabilityChecker_MembersInjector.injectNotificationPermissionRepository(instance, notificationPermissionRepositoryProvider.get());
      return instance;
    }

    private SharingTargetRegistrator injectSharingTargetRegistrator(SharingTargetRegistrator instance) {
      SharingTargetRegistrator_MembersInjector.injectSharingTargetProvider(instance, sharingTargetProvider.get());
      return instance;
    }

    private DotView injectDotView(DotView instance) {
      DotView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      return instance;
    }

    private FilterHeader injectFilterHeader(FilterHeader instance) {
      FilterHeader_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      return instance;
    }

    private GlideImageView injectGlideImageView(GlideImageView instance) {
      GlideImageView_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.sessionManager()));
      return instance;
    }

    private EmojiTextView injectEmojiTextView(EmojiTextView instance) {
      EmojiTextView_MembersInjector.injectEmojiUtils(instance, emojiUtils());
      return instance;
    }

    private IconButton injectIconButton(IconButton instance) {
      IconButton_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.sessionManager()));
      return instance;
    }

    private Illustration injectIllustration(Illustration instance) {
      Illustration_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      return instance;
    }

    private KeypadButtonView injectKeypadButtonView(KeypadButtonView instance) {
      KeypadButtonView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      return instance;
    }

    private LabelSuggestionAdapter injectLabelSuggestionAdapter(LabelSuggestionAdapter instance) {
      LabelSuggestionAdapter_MembersInjector.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.streamRepository()));
      return instance;
    }

    private LinkHandler injectLinkHandler(LinkHandler instance) {
      // Fields are set in this order. If featureFlags() or sessionManager() returns null, the
      // exception leaves the router already set on this instance and the later fields unset.
      LinkHandler_MembersInjector.injectRouter(instance, beekeeperRouterProvider.get());
      LinkHandler_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
      LinkHandler_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.sessionManager()));
      return instance;
    }

    private LinkView injectLinkView(LinkView instance) {
      LinkView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      LinkView_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.sessionManager()));
      return instance;
    }

    private LoadingButton injectLoadingButton(LoadingButton instance) {
      LoadingButton_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      return instance;
    }

    private MaterialInputView injectMaterialInputView(MaterialInputView instance) {
      MaterialInputView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      return instance;
    }

    /**
     * MaterialTextInputView is passed to the MaterialInputView injector, so it must stay
     * assignable to MaterialInputView. Its colors field is the one declared there, and it has no
     * setter of its own here.
     */
    private MaterialTextInputView injectMaterialTextInputView(MaterialTextInputView instance) {
      MaterialInputView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      return instance;
    }

    private MediumCardView injectMediumCardView(MediumCardView instance) {
      MediumCardView_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
      return instance;
    }

    private MediumView injectMediumView(MediumView instance) {
      MediumView_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.sessionManager()));
      return instance;
    }

    /**
     * NavigationExtensionView is handed to the IconButton injector first, so it must stay an
     * IconButton subtype. The inherited user session is set before the view's own feature flags.
     */
    private NavigationExtensionView injectNavigationExtensionView(NavigationExtensionView instance) {
      IconButton_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.sessionManager()));
      NavigationExtensionView_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
      return instance;
    }

    private OnboardingManager injectOnboardingManager(OnboardingManager instance) {
      // A new OnboardingAnalytics is built on every injection, so no two injected managers share
      // one.
      OnboardingManager_MembersInjector.injectOnboardingAnalytics(instance, new OnboardingAnalytics());
      OnboardingManager_MembersInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.appPreferences()));
      OnboardingManager_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      return instance;
    }

    private OnboardingUtils injectOnboardingUtils(OnboardingUtils instance) {
      // This is a separate OnboardingAnalytics from the one given to OnboardingManager, even when
      // both are injected together.
      OnboardingUtils_MembersInjector.injectOnboardingAnalytics(instance, new OnboardingAnalytics());
      OnboardingUtils_MembersInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.appPreferences()));
      OnboardingUtils_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
      OnboardingUtils_MembersInjector.injectLanguageUtils(instance, Preconditions.checkNotNullFromComponent(coreComponent.languageUtils()));
      return instance;
    }

    private PostActionListDialog injectPostActionListDialog(PostActionListDialog instance) {
      // StreamsAnalytics is built fresh for each dialog, as it also is for PostAdapter and
      // PostView.
      PostActionListDialog_MembersInjector.injectStreamsAnalytics(instance, new StreamsAnalytics());
      PostActionListDialog_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.sessionManager()));
      PostActionListDialog_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      PostActionListDialog_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
      PostActionListDialog_MembersInjector.injectPostRepository(instance, postRepository());
      PostActionListDialog_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
      return instance;
    }

    /**
     * The adapter gets both the RxJava-style scheduler provider and an IO dispatcher. Both come
     * from core and are checked for null independently.
     */
    private PostAdapter injectPostAdapter(PostAdapter instance) {
      PostAdapter_MembersInjector.injectStreamsAnalytics(instance, new StreamsAnalytics());
      PostAdapter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      PostAdapter_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
      PostAdapter_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.schedulerProvider()));
      PostAdapter_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher()));
      PostAdapter_MembersInjector.injectReactToPostUseCase(instance, reactToPostUseCase());
      PostAdapter_MembersInjector.injectUnreactToPostUseCase(instance, unreactToPostUseCase());
      return instance;
    }

    private PostView injectPostView(PostView instance) {
      // PostView receives colors twice, through injectColors and injectBeekeeperColors. The two
      // fields are filled by separate get() calls, so they point to one object only if the
      // provider returns a shared instance.
      PostView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      PostView_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
      PostView_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      // This StreamsAnalytics is a fresh object, not the one given to the adapter that may host
      // this view.
      PostView_MembersInjector.injectStreamsAnalytics(instance, new StreamsAnalytics());
      PostView_MembersInjector.injectBeekeeperColors(instance, beekeeperColorsProvider.get());
      PostView_MembersInjector.injectLanguageUtils(instance, Preconditions.checkNotNullFromComponent(coreComponent.languageUtils()));
      PostView_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(coreComponent.clientConfigObserver()));
      PostView_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.schedulerProvider()));
      PostView_MembersInjector.injectObserveTemporaryPostReactionUseCase(instance, observeTemporaryPostReactionUseCase());
      return instance;
    }

    private ProfileAdapter injectProfileAdapter(ProfileAdapter instance) {
      ProfileAdapter_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      return instance;
    }

    /**
     * The five BaseController setters come first and match those in injectStreamController. A
     * change to BaseController's injected fields has to be made in both places.
     */
    private ProfileController injectProfileController(ProfileController instance) {
      BaseController_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(coreComponent.accountRealmFactory()));
      BaseController_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
      BaseController_MembersInjector.injectApiManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.apiManager()));
      BaseController_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
      BaseController_MembersInjector.injectAccountRealmTransactionHandler(instance, accountRealmTransactionHandler());
      // profileServiceProvider() is injected as the profile service itself, not wrapped in a
      // Provider here.
      ProfileController_MembersInjector.injectProfileService(instance, Preconditions.checkNotNullFromComponent(coreComponent.profileServiceProvider()));
      ProfileController_MembersInjector.injectProfileDAO(instance, Preconditions.checkNotNullFromComponent(coreComponent.profileDAO()));
      return instance;
    }

    private ProfileFieldView injectProfileFieldView(ProfileFieldView instance) {
      ProfileFieldView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      return instance;
    }

    /**
     * The router comes from the same provider as LinkHandler's. Both see one router only if that
     * provider returns a shared instance.
     */
    private RoutingInitializer injectRoutingInitializer(RoutingInitializer instance) {
      RoutingInitializer_MembersInjector.injectRouter(instance, beekeeperRouterProvider.get());
      RoutingInitializer_MembersInjector.injectHelpAndSupportUrlFactory(instance, helpAndSupportUrlFactoryProvider.get());
      return instance;
    }

    private FileView injectFileView(FileView instance) {
      FileView_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
      return instance;
    }

    /**
     * This uses the same BaseController sequence as ProfileController, followed by the stream
     * repository specific to this controller.
     */
    private StreamController injectStreamController(StreamController instance) {
      BaseController_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(coreComponent.accountRealmFactory()));
      BaseController_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
      BaseController_MembersInjector.injectApiManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.apiManager()));
      BaseController_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
      BaseController_MembersInjector.injectAccountRealmTransactionHandler(instance, accountRealmTransactionHandler());
      StreamController_MembersInjector.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.streamRepository()));
      return instance;
    }

    private StreamSelectionAdapter injectStreamSelectionAdapter(StreamSelectionAdapter instance) {
      StreamSelectionAdapter_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      return instance;
    }

    private StreamUrl injectStreamUrl(StreamUrl instance) {
      StreamUrl_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(coreComponent.accountRealmFactory()));
      return instance;
    }

    /**
     * SwitchIconButton is fed through the IconButton injector first, so it must remain an
     * IconButton subtype. Its user session is set before its colors.
     */
    private SwitchIconButton injectSwitchIconButton(SwitchIconButton instance) {
      IconButton_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.sessionManager()));
      SwitchIconButton_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      return instance;
    }

    /**
     * A new NavigationAnalytics is built each time a registrator is injected.
     */
    private TabRegistrator injectTabRegistrator(TabRegistrator instance) {
      TabRegistrator_MembersInjector.injectHomeTabProvider(instance, provideHomeTabProvider.get());
      TabRegistrator_MembersInjector.injectNavigationAnalytics(instance, new NavigationAnalytics());
      return instance;
    }

    /**
     * The user preferences are checked last. A null from core therefore leaves the two handler and
     * use-case fields already set.
     */
    private IntentHandler injectIntentHandler(IntentHandler instance) {
      IntentHandler_MembersInjector.injectNotAuthenticatedIntentHandler(instance, notAuthenticatedIntentHandler());
      IntentHandler_MembersInjector.injectGetAccountByUserIdUseCase(instance, getAccountByUserIdUseCase());
      IntentHandler_MembersInjector.injectUserPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
      return instance;
    }

    /**
     * This is the ui.utils FileDownloadUtils. It receives a separate fileDownloadUtils object from
     * core alongside its own UI helpers.
     */
    private ch.beekeeper.sdk.ui.utils.FileDownloadUtils injectFileDownloadUtils(ch.beekeeper.sdk.ui.utils.FileDownloadUtils instance) {
      FileDownloadUtils_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(coreComponent.accountRealmFactory()));
      FileDownloadUtils_MembersInjector.injectFileDownloadUtils(instance, Preconditions.checkNotNullFromComponent(coreComponent.fileDownloadUtils()));
      FileDownloadUtils_MembersInjector.injectFileDownloadUIUtils(instance, fileDownloadUIUtils());
      // The worker starter comes from starter2(), which is called on every injection.
      FileDownloadUtils_MembersInjector.injectFileDownloadWorkerStarter(instance, starter2());
      FileDownloadUtils_MembersInjector.injectAccountRealmTransactionHandler(instance, accountRealmTransactionHandler());
      return instance;
    }

    /**
     * This and the next five inject methods set nothing. Calling them leaves the object unchanged,
     * so these types must not depend on injected fields from this component.
     */
    @Override
    public void inject(final BaseMentionSuggestionAdapter baseMentionSuggestionAdapter) {
    }

    @Override
    public void inject(final UpdateNotificationPublisherQueue updateNotificationPublisherQueue) {
    }

    @Override
    public void inject(final NotificationAdapter notificationAdapter) {
    }

    @Override
    public void inject(final PromptHandler promptHandler) {
    }

    @Override
    public void inject(final EditableLabelAdapter editableLabelAdapter) {
    }

    @Override
    public void inject(final AppLockStorageImpl appLockStorageImpl) {
    }

    @Override
    public void inject(UpdateNotificationPublisherWorker updateNotificationPublisherWorker) {
      injectUpdateNotificationPublisherWorker(updateNotificationPublisherWorker);
    }

    /**
     * The publisher is the scoped one of this component; the storage goes in as its provider, so
     * the worker opens a new storage each time it asks.
     */
    private UpdateNotificationPublisherWorker injectUpdateNotificationPublisherWorker(
        UpdateNotificationPublisherWorker instance) {
      UpdateNotificationPublisherWorker_MembersInjector.injectPublisher(instance, pushNotificationPublisherProvider.get());
      UpdateNotificationPublisherWorker_MembersInjector.injectPushNotificationStorageProvider(instance, pushNotificationStorageProvider);
      return instance;
    }

    /**
     * Each private inject helper returns the same instance it was given, so a caller can inject
     * and use the object in one expression.
     */
    private ThemedButton injectThemedButton(final ThemedButton themedButton) {
      ThemedButton_MembersInjector.injectColors(themedButton, beekeeperColorsProvider.get());
      return themedButton;
    }

    private ThemedCircularProgressBar injectThemedCircularProgressBar(
        final ThemedCircularProgressBar themedCircularProgressBar) {
      ThemedCircularProgressBar_MembersInjector.injectColors(themedCircularProgressBar, beekeeperColorsProvider.get());
      return themedCircularProgressBar;
    }

    private ThemedFloatingActionButton injectThemedFloatingActionButton(
        final ThemedFloatingActionButton themedFloatingActionButton) {
      ThemedFloatingActionButton_MembersInjector.injectColors(themedFloatingActionButton, beekeeperColorsProvider.get());
      return themedFloatingActionButton;
    }

    private ThemedProgressSpinner injectThemedProgressSpinner(
        final ThemedProgressSpinner themedProgressSpinner) {
      ThemedProgressSpinner_MembersInjector.injectColors(themedProgressSpinner, beekeeperColorsProvider.get());
      return themedProgressSpinner;
    }

    /**
     * Search views need both general colors and toolbar colors. Both are set before the view uses
     * either.
     */
    private ThemedSearchView injectThemedSearchView(final ThemedSearchView themedSearchView) {
      ThemedSearchView_MembersInjector.injectColors(themedSearchView, beekeeperColorsProvider.get());
      ThemedSearchView_MembersInjector.injectToolbarColors(themedSearchView, toolbarColors());
      return themedSearchView;
    }

    private ThemedSmoothProgressBar injectThemedSmoothProgressBar(
        final ThemedSmoothProgressBar themedSmoothProgressBar) {
      ThemedSmoothProgressBar_MembersInjector.injectColors(themedSmoothProgressBar, beekeeperColorsProvider.get());
      return themedSmoothProgressBar;
    }

    private ThemedSwitch injectThemedSwitch(final ThemedSwitch themedSwitch) {
      ThemedSwitch_MembersInjector.injectColors(themedSwitch, beekeeperColorsProvider.get());
      return themedSwitch;
    }

    /**
     * Base controller members are set before TranslationController's own, so by the time
     * languageUtils is set, the realm factory, client, API manager and connectivity service are
     * already in place.
     */
    private TranslationController injectTranslationController(
        final TranslationController translationController) {
      // checkNotNullFromComponent throws NullPointerException if coreComponent returns null. A
      // missing core binding therefore fails here at injection time instead of later inside the
      // controller.
      BaseController_MembersInjector.injectRealmFactory(translationController, Preconditions.checkNotNullFromComponent(coreComponent.accountRealmFactory()));
      BaseController_MembersInjector.injectClient(translationController, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
      BaseController_MembersInjector.injectApiManager(translationController, Preconditions.checkNotNullFromComponent(coreComponent.apiManager()));
      BaseController_MembersInjector.injectConnectivityService(translationController, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
      // The transaction handler comes from this component, not from coreComponent, so it is not
      // checked for null here.
      BaseController_MembersInjector.injectAccountRealmTransactionHandler(translationController, accountRealmTransactionHandler());
      TranslationController_MembersInjector.injectLanguageUtils(translationController, Preconditions.checkNotNullFromComponent(coreComponent.languageUtils()));
      return translationController;
    }

    /**
     * TruncatingTextView gets EmojiTextView's fields first, then its own colors. Keep that
     * superclass-first order if more fields are added.
     */
    private TruncatingTextView injectTruncatingTextView(
        final TruncatingTextView truncatingTextView) {
      // Superclass field, set before the subclass colors below.
      EmojiTextView_MembersInjector.injectEmojiUtils(truncatingTextView, emojiUtils());
      TruncatingTextView_MembersInjector.injectColors(truncatingTextView, beekeeperColorsProvider.get());
      return truncatingTextView;
    }

    /**
     * Same base controller setup as TranslationController, followed by the UserController fields:
     * preferences, app state and the profile service.
     */
    private UserController injectUserController(final UserController userController) {
      BaseController_MembersInjector.injectRealmFactory(userController, Preconditions.checkNotNullFromComponent(coreComponent.accountRealmFactory()));
      BaseController_MembersInjector.injectClient(userController, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
      BaseController_MembersInjector.injectApiManager(userController, Preconditions.checkNotNullFromComponent(coreComponent.apiManager()));
      BaseController_MembersInjector.injectConnectivityService(userController, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
      BaseController_MembersInjector.injectAccountRealmTransactionHandler(userController, accountRealmTransactionHandler());
      UserController_MembersInjector.injectPreferences(userController, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
      // App state comes from this component's provider, not from coreComponent, unlike the other
      // UserController fields.
      UserController_MembersInjector.injectAppState(userController, appStateHelperProvider.get());
      UserController_MembersInjector.injectProfileService(userController, Preconditions.checkNotNullFromComponent(coreComponent.profileServiceProvider()));
      return userController;
    }

    private VoiceRecordingPlayButton injectVoiceRecordingPlayButton(
        final VoiceRecordingPlayButton voiceRecordingPlayButton) {
      VoiceRecordingPlayButton_MembersInjector.injectColors(voiceRecordingPlayButton, beekeeperColorsProvider.get());
      return voiceRecordingPlayButton;
    }

    /**
     * The web view receives the UserSession from sessionManager() and the connectivity service,
     * both null-checked against coreComponent.
     */
    private WebView injectWebView(final WebView webView) {
      WebView_MembersInjector.injectUserSession(webView, Preconditions.checkNotNullFromComponent(coreComponent.sessionManager()));
      WebView_MembersInjector.injectConnectivityService(webView, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
      return webView;
    }

    private PhotoThumbnailView injectPhotoThumbnailView(
        final PhotoThumbnailView photoThumbnailView) {
      PhotoThumbnailView_MembersInjector.injectUserSession(photoThumbnailView, Preconditions.checkNotNullFromComponent(coreComponent.sessionManager()));
      return photoThumbnailView;
    }

    /**
     * Toolbar colors, feature flags and general colors are all set before the method returns. None
     * of them is optional, and a null feature flags binding throws here.
     */
    private ToolbarRoundedCornersView injectToolbarRoundedCornersView(
        final ToolbarRoundedCornersView toolbarRoundedCornersView) {
      ToolbarRoundedCornersView_MembersInjector.injectToolbarColors(toolbarRoundedCornersView, toolbarColors());
      ToolbarRoundedCornersView_MembersInjector.injectFeatureFlags(toolbarRoundedCornersView, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
      ToolbarRoundedCornersView_MembersInjector.injectColors(toolbarRoundedCornersView, beekeeperColorsProvider.get());
      return toolbarRoundedCornersView;
    }

    /**
     * The nested providers that follow all share one shape. Each keeps the CoreComponent and asks
     * it again on every get(), with no caching of its own. Repeated get() calls return the same
     * object only if CoreComponent does.
     */
    private static final class VideoRepositoryProvider implements Provider<VideoRepository> {
      private final CoreComponent coreComponent;

      VideoRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public VideoRepository get() {
        // A null return from coreComponent throws NullPointerException on this get() call, not
        // when the provider is built.
        return Preconditions.checkNotNullFromComponent(coreComponent.videoRepository());
      }
    }

    private static final class VersionUpgradeActionsExecutorProvider implements Provider<VersionUpgradeActionsExecutorType> {
      private final CoreComponent coreComponent;

      VersionUpgradeActionsExecutorProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public VersionUpgradeActionsExecutorType get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.versionUpgradeActionsExecutor());
      }
    }

    private static final class UserRepositoryProvider implements Provider<UserRepository> {
      private final CoreComponent coreComponent;

      UserRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.userRepository());
      }
    }

    private static final class UserPreferencesProvider implements Provider<UserPreferences> {
      private final CoreComponent coreComponent;

      UserPreferencesProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public UserPreferences get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.userPreferences());
      }
    }

    private static final class TokenEncrypterProvider implements Provider<TokenEncrypter> {
      private final CoreComponent coreComponent;

      TokenEncrypterProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public TokenEncrypter get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.tokenEncrypter());
      }
    }

    private static final class StreamRepositoryProvider implements Provider<StreamRepository> {
      private final CoreComponent coreComponent;

      StreamRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public StreamRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.streamRepository());
      }
    }

    private static final class StatusRepositoryProvider implements Provider<StatusRepository> {
      private final CoreComponent coreComponent;

      StatusRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public StatusRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.statusRepository());
      }
    }

    /**
     * Hands out CoreComponent's single-thread dispatcher. Work that relies on running on one
     * thread must use this dispatcher and not another one.
     */
    private static final class SingleThreadDispatcherProvider implements Provider<CoroutineDispatcher> {
      private final CoreComponent coreComponent;

      SingleThreadDispatcherProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CoroutineDispatcher get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.singleThreadDispatcher());
      }
    }

    /**
     * Provides the UserSession from coreComponent.sessionManager(), the same object WebView and
     * PhotoThumbnailView receive.
     */
    private static final class SessionManagerProvider implements Provider<UserSession> {
      private final CoreComponent coreComponent;

      SessionManagerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public UserSession get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.sessionManager());
      }
    }

    /**
     * Provides the SchedulerProvider itself, not a scheduler. Callers pick schedulers from the
     * returned object.
     */
    private static final class SchedulerProviderProvider implements Provider<SchedulerProvider> {
      private final CoreComponent coreComponent;

      SchedulerProviderProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SchedulerProvider get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.schedulerProvider());
      }
    }

    private static final class RealTimeUpdateFiltersProvider implements Provider<RealTimeUpdateFilters> {
      private final CoreComponent coreComponent;

      RealTimeUpdateFiltersProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public RealTimeUpdateFilters get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.realTimeUpdateFilters());
      }
    }

    /**
     * Wraps pushNotificationsServiceProvider() from coreComponent. The provided type is
     * PushNotificationServiceProvider.
     */
    private static final class PushNotificationsServiceProviderProvider implements Provider<PushNotificationServiceProvider> {
      private final CoreComponent coreComponent;

      PushNotificationsServiceProviderProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public PushNotificationServiceProvider get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.pushNotificationsServiceProvider());
      }
    }

    /**
     * Gives access to the offline manifest purge use case. Each get() asks coreComponent again.
     */
    private static final class PurgeOfflineManifestsDataUseCaseProvider implements Provider<PurgeOfflineManifestsDataUseCaseType> {
      private final CoreComponent coreComponent;

      PurgeOfflineManifestsDataUseCaseProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public PurgeOfflineManifestsDataUseCaseType get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.purgeOfflineManifestsDataUseCase());
      }
    }

    private static final class ProfileRepositoryProvider implements Provider<ProfileRepository> {
      private final CoreComponent coreComponent;

      ProfileRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public ProfileRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.profileRepository());
      }
    }

    private static final class PostServiceProviderProvider implements Provider<PostServiceProvider> {
      private final CoreComponent coreComponent;

      PostServiceProviderProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public PostServiceProvider get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.postServiceProvider());
      }
    }

    private static final class PostDraftDAOProvider implements Provider<PostDraftDAO> {
      private final CoreComponent coreComponent;

      PostDraftDAOProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public PostDraftDAO get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.postDraftDAO());
      }
    }

    private static final class PostDAOProvider implements Provider<PostDAO> {
      private final CoreComponent coreComponent;

      PostDAOProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public PostDAO get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.postDAO());
      }
    }

    private static final class PerformanceTrackingServiceProvider implements Provider<PerformanceTrackingServiceType> {
      private final CoreComponent coreComponent;

      PerformanceTrackingServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public PerformanceTrackingServiceType get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.performanceTrackingService());
      }
    }

    private static final class PendoWrapperProvider implements Provider<PendoWrapper> {
      private final CoreComponent coreComponent;

      PendoWrapperProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public PendoWrapper get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.pendoWrapper());
      }
    }

    /**
     * The offline sync error handler and the two error observation use cases below all come from
     * coreComponent. A null from any of them throws on get().
     */
    private static final class OfflineSyncErrorHandlerProvider implements Provider<OfflineSyncErrorHandlerType> {
      private final CoreComponent coreComponent;

      OfflineSyncErrorHandlerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OfflineSyncErrorHandlerType get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.offlineSyncErrorHandler());
      }
    }

    private static final class OfflineManifestSyncExecutorProvider implements Provider<OfflineManifestSyncExecutor> {
      private final CoreComponent coreComponent;

      OfflineManifestSyncExecutorProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OfflineManifestSyncExecutor get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.offlineManifestSyncExecutor());
      }
    }

    private static final class OfflineDataSyncExecutorProvider implements Provider<OfflineDataSyncExecutor> {
      private final CoreComponent coreComponent;

      OfflineDataSyncExecutorProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OfflineDataSyncExecutor get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.offlineDataSyncExecutor());
      }
    }

    private static final class ObserveOfflineDataUpdatesErrorUseCaseProvider implements Provider<ObserveOfflineDataUpdatesErrorUseCaseType> {
      private final CoreComponent coreComponent;

      ObserveOfflineDataUpdatesErrorUseCaseProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public ObserveOfflineDataUpdatesErrorUseCaseType get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.observeOfflineDataUpdatesErrorUseCase());
      }
    }

    private static final class ObserveManifestSyncErrorUseCaseProvider implements Provider<ObserveManifestSyncErrorUseCaseType> {
      private final CoreComponent coreComponent;

      ObserveManifestSyncErrorUseCaseProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public ObserveManifestSyncErrorUseCaseType get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.observeManifestSyncErrorUseCase());
      }
    }

    /**
     * Provides WorkUtil from coreComponent with the same null check as the other providers.
     */
    private static final class WorkUtilProvider implements Provider<WorkUtil> {
      private final CoreComponent coreComponent;

      WorkUtilProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public WorkUtil get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.workUtil());
      }
    }

    /**
     * Each provider below follows one pattern. It keeps no value of its own and asks coreComponent
     * again on every get(), so whether the result is shared or fresh depends only on
     * CoreComponent.
     */
    private static final class AccountManagerProviderProvider implements Provider<AccountManagerProvider> {
      private final CoreComponent coreComponent;

      AccountManagerProviderProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AccountManagerProvider get() {
        // checkNotNullFromComponent throws a NullPointerException when CoreComponent returns null.
        // A missing binding therefore fails on the first get(), not when the provider is built.
        return Preconditions.checkNotNullFromComponent(coreComponent.accountManagerProvider());
      }
    }

    /**
     * Returns the per-account Realm factory. It has the same type as AppRealmFactoryProvider, so
     * the two are told apart only by which CoreComponent method they call and must not be swapped.
     */
    private static final class AccountRealmFactoryProvider implements Provider<RealmFactory> {
      private final CoreComponent coreComponent;

      AccountRealmFactoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public RealmFactory get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.accountRealmFactory());
      }
    }

    private static final class AccountRealmFileManagerProvider implements Provider<AccountRealmFileManager> {
      private final CoreComponent coreComponent;

      AccountRealmFileManagerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AccountRealmFileManager get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.accountRealmFileManager());
      }
    }

    private static final class AccountResetServicesUseCaseProvider implements Provider<AccountResetServicesUseCaseType> {
      private final CoreComponent coreComponent;

      AccountResetServicesUseCaseProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AccountResetServicesUseCaseType get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.accountResetServicesUseCase());
      }
    }

    private static final class AnalyticsProvider implements Provider<Analytics> {
      private final CoreComponent coreComponent;

      AnalyticsProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Analytics get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.analytics());
      }
    }

    /**
     * Returns the IO-bound application scope. AppMainScopeProvider has the same CoroutineScope
     * type, so mixing them up still compiles but runs work on the wrong scope.
     */
    private static final class AppIoScopeProvider implements Provider<CoroutineScope> {
      private final CoreComponent coreComponent;

      AppIoScopeProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CoroutineScope get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.appIoScope());
      }
    }

    private static final class AppLifecycleObserverProvider implements Provider<AppLifecycleObserver> {
      private final CoreComponent coreComponent;

      AppLifecycleObserverProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AppLifecycleObserver get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.appLifecycleObserver());
      }
    }

    /**
     * Returns the main application scope, the counterpart of AppIoScopeProvider with the same
     * type.
     */
    private static final class AppMainScopeProvider implements Provider<CoroutineScope> {
      private final CoreComponent coreComponent;

      AppMainScopeProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CoroutineScope get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.appMainScope());
      }
    }

    private static final class AppPreferencesProvider implements Provider<AppPreferences> {
      private final CoreComponent coreComponent;

      AppPreferencesProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AppPreferences get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.appPreferences());
      }
    }

    /**
     * Returns the application-wide Realm factory, as opposed to the per-account one from
     * AccountRealmFactoryProvider.
     */
    private static final class AppRealmFactoryProvider implements Provider<RealmFactory> {
      private final CoreComponent coreComponent;

      AppRealmFactoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public RealmFactory get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.appRealmFactory());
      }
    }

    private static final class AuthServiceProviderProvider implements Provider<AuthServiceProvider> {
      private final CoreComponent coreComponent;

      AuthServiceProviderProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AuthServiceProvider get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.authServiceProvider());
      }
    }

    private static final class BeekeeperClientProvider implements Provider<BeekeeperClient> {
      private final CoreComponent coreComponent;

      BeekeeperClientProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public BeekeeperClient get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient());
      }
    }

    private static final class BeekeeperConfigProvider implements Provider<BeekeeperConfig> {
      private final CoreComponent coreComponent;

      BeekeeperConfigProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public BeekeeperConfig get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.beekeeperConfig());
      }
    }

    private static final class BriteRelProvider implements Provider<BriteRel> {
      private final CoreComponent coreComponent;

      BriteRelProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public BriteRel get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.briteRel());
      }
    }

    private static final class ClientConfigObserverProvider implements Provider<ClientConfigObserver> {
      private final CoreComponent coreComponent;

      ClientConfigObserverProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public ClientConfigObserver get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.clientConfigObserver());
      }
    }

    private static final class ClockProvider implements Provider<Clock> {
      private final CoreComponent coreComponent;

      ClockProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Clock get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.clock());
      }
    }

    private static final class CommentRepositoryProvider implements Provider<CommentRepository> {
      private final CoreComponent coreComponent;

      CommentRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CommentRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.commentRepository());
      }
    }

    private static final class ConfigRepositoryProvider implements Provider<ConfigRepository> {
      private final CoreComponent coreComponent;

      ConfigRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public ConfigRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.configRepository());
      }
    }

    private static final class ConnectivityServiceProvider implements Provider<ConnectivityService> {
      private final CoreComponent coreComponent;

      ConnectivityServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public ConnectivityService get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.connectivityService());
      }
    }

    private static final class ContextProvider implements Provider<Context> {
      private final CoreComponent coreComponent;

      ContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.context());
      }
    }

    private static final class FeatureFlagsChangeObserverProvider implements Provider<FeatureFlagsChangeObserver> {
      private final CoreComponent coreComponent;

      FeatureFlagsChangeObserverProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public FeatureFlagsChangeObserver get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.featureFlagsChangeObserver());
      }
    }

    private static final class FeatureFlagsProvider implements Provider<FeatureFlags> {
      private final CoreComponent coreComponent;

      FeatureFlagsProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public FeatureFlags get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.featureFlags());
      }
    }

    private static final class FileDownloadUtilsProvider implements Provider<FileDownloadUtils> {
      private final CoreComponent coreComponent;

      FileDownloadUtilsProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public FileDownloadUtils get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.fileDownloadUtils());
      }
    }

    private static final class FileRepositoryProvider implements Provider<FileRepository> {
      private final CoreComponent coreComponent;

      FileRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public FileRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.fileRepository());
      }
    }

    private static final class FileUploadExecutorProvider implements Provider<FileUploadExecutor> {
      private final CoreComponent coreComponent;

      FileUploadExecutorProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public FileUploadExecutor get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.fileUploadExecutor());
      }
    }

    private static final class FileUtilsProvider implements Provider<FileUtils> {
      private final CoreComponent coreComponent;

      FileUtilsProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public FileUtils get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.fileUtils());
      }
    }

    private static final class GetCurrentUserUseCaseProvider implements Provider<GetCurrentUserUseCaseType> {
      private final CoreComponent coreComponent;

      GetCurrentUserUseCaseProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public GetCurrentUserUseCaseType get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getCurrentUserUseCase());
      }
    }

    /**
     * Returns the IO dispatcher. MainDispatcherProvider returns the same CoroutineDispatcher type,
     * so only the method name keeps the two apart.
     */
    private static final class IoDispatcherProvider implements Provider<CoroutineDispatcher> {
      private final CoreComponent coreComponent;

      IoDispatcherProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CoroutineDispatcher get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.ioDispatcher());
      }
    }

    /**
     * Returns the main dispatcher, the counterpart of IoDispatcherProvider.
     */
    private static final class MainDispatcherProvider implements Provider<CoroutineDispatcher> {
      private final CoreComponent coreComponent;

      MainDispatcherProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CoroutineDispatcher get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.mainDispatcher());
      }
    }

    private static final class MarkFileForDeletionForFreemiumAccountProvider implements Provider<MarkFileForDeletionForFreemiumAccount> {
      private final CoreComponent coreComponent;

      MarkFileForDeletionForFreemiumAccountProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public MarkFileForDeletionForFreemiumAccount get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.markFileForDeletionForFreemiumAccount());
      }
    }

    private static final class MediumWrapperDAOProvider implements Provider<MediumWrapperDAO> {
      private final CoreComponent coreComponent;

      MediumWrapperDAOProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public MediumWrapperDAO get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.mediumWrapperDAO());
      }
    }

    private static final class NavigationExtensionRepositoryProvider implements Provider<NavigationExtensionRepository> {
      private final CoreComponent coreComponent;

      NavigationExtensionRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public NavigationExtensionRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.navigationExtensionRepository());
      }
    }

    private static final class NetworkConfigUpdaterProvider implements Provider<NetworkConfigUpdater> {
      private final CoreComponent coreComponent;

      NetworkConfigUpdaterProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public NetworkConfigUpdater get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.networkConfigUpdater());
      }
    }

    private static final class NotificationRepositoryProvider implements Provider<NotificationRepository> {
      private final CoreComponent coreComponent;

      NotificationRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public NotificationRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.notificationRepository());
      }
    }
  }

  /**
   * Activity-scoped subcomponent. It reaches every parent binding through uIComponentImpl and
   * keeps its own providers in the fields below.
   */
  private static final class UIActivitySubcomponentImpl implements UIActivitySubcomponent {
    /**
     * Parent component. Bindings on this path (colors, view model factory, error handler,
     * log-out use case, toolbar colors and everything read from coreComponent) are shared with
     * every activity this subcomponent injects.
     */
    private final UIComponentImpl uIComponentImpl;

    /**
     * Refers to this same instance, so providers created inside it can be handed the owning
     * subcomponent.
     */
    private final UIActivitySubcomponentImpl uIActivitySubcomponentImpl = this;

    /**
     * Not final, so it must be assigned before any injectXxx method runs. Otherwise every
     * injection below fails with a NullPointerException at its get() call, because every activity
     * type here reads this field.
     */
    private Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider;

    private Provider<DeleteDownloadUseCase> deleteDownloadUseCaseProvider;

    /**
     * Held as the concrete factory type rather than a Provider, unlike the neighbouring fields.
     */
    private ActivityAuthManager_Factory activityAuthManagerProvider;

    private FileDownloader_Factory fileDownloaderProvider;

    /**
     * Same assignment rule as the field above, but only injectImagesActivity reads this provider.
     */
    private Provider<FileDownloaderFactory> fileDownloaderFactoryProvider;

    private Provider<FileDownloadUseCase> fileDownloadUseCaseProvider;

    private Provider<ObserveFileDownloadUseCase> observeFileDownloadUseCaseProvider;

    /**
     * The parent reference is assigned before initialize() runs, so anything set up there can
     * already reach uIComponentImpl and its coreComponent.
     */
    private UIActivitySubcomponentImpl(UIComponentImpl uIComponentImpl) {
      this.uIComponentImpl = uIComponentImpl;
      initialize();
    }

    /**
     * Assigns the subcomponent's own provider fields before any activity is injected. The auth
     * manager and file downloader factories are assisted: each create() call on them builds a new
     * manager or downloader for the activity that asks, over the parent's scoped bindings.
     */
    private void initialize() {
      this.activityAuthManagerProvider = ActivityAuthManager_Factory.create(uIComponentImpl.sessionManagerProvider, uIComponentImpl.notAuthenticatedIntentHandlerProvider, uIComponentImpl.logOutAccountUseCaseProvider, uIComponentImpl.loadAllAccountsDetailsUseCaseProvider, uIComponentImpl.switchAccountUseCaseProvider, uIComponentImpl.loadLastLoggedInAccountUseCaseProvider, uIComponentImpl.loadUserSessionUseCaseProvider, uIComponentImpl.connectivityServiceProvider);
      this.activityAuthManagerFactoryProvider = ActivityAuthManagerFactory_Impl.createFactoryProvider(activityAuthManagerProvider);
      this.deleteDownloadUseCaseProvider = DeleteDownloadUseCase_Factory.create(uIComponentImpl.fileRepositoryProvider, uIComponentImpl.fileDownloadUtilsProvider);
      this.fileDownloadUseCaseProvider = FileDownloadUseCase_Factory.create(uIComponentImpl.fileRepositoryProvider, uIComponentImpl.fileUtilsProvider, uIComponentImpl.fileDownloadUtilsProvider, uIComponentImpl.starterProvider3);
      this.observeFileDownloadUseCaseProvider = ObserveFileDownloadUseCase_Factory.create(uIComponentImpl.fileRepositoryProvider);
      this.fileDownloaderProvider = FileDownloader_Factory.create(deleteDownloadUseCaseProvider, uIComponentImpl.fileUtilsProvider, fileDownloadUseCaseProvider, observeFileDownloadUseCaseProvider);
      this.fileDownloaderFactoryProvider = FileDownloaderFactory_Impl.createFactoryProvider(fileDownloaderProvider);
    }

    @Override
    public void inject(AccountActivity accountActivity) {
      injectAccountActivity(accountActivity);
    }

    @Override
    public void inject(AnnouncementActivity announcementActivity) {
      injectAnnouncementActivity(announcementActivity);
    }

    @Override
    public void inject(ArtifactActivity artifactActivity) {
      injectArtifactActivity(artifactActivity);
    }

    @Override
    public void inject(AttachmentActivity attachmentActivity) {
      injectAttachmentActivity(attachmentActivity);
    }

    @Override
    public void inject(AuthenticatorActivity authenticatorActivity) {
      injectAuthenticatorActivity(authenticatorActivity);
    }

    @Override
    public void inject(ChangePinCodeActivity changePinCodeActivity) {
      injectChangePinCodeActivity(changePinCodeActivity);
    }

    @Override
    public void inject(CommentEditorActivity commentEditorActivity) {
      injectCommentEditorActivity(commentEditorActivity);
    }

    @Override
    public void inject(ComposerMediumActivity composerMediumActivity) {
      injectComposerMediumActivity(composerMediumActivity);
    }

    @Override
    public void inject(EnableBiometricsActivity enableBiometricsActivity) {
      injectEnableBiometricsActivity(enableBiometricsActivity);
    }

    @Override
    public void inject(FileConfirmationActivity fileConfirmationActivity) {
      injectFileConfirmationActivity(fileConfirmationActivity);
    }

    @Override
    public void inject(ForgotPinCodeActivity forgotPinCodeActivity) {
      injectForgotPinCodeActivity(forgotPinCodeActivity);
    }

    @Override
    public void inject(HelpAndSupportActivity helpAndSupportActivity) {
      injectHelpAndSupportActivity(helpAndSupportActivity);
    }

    @Override
    public void inject(HomeActivity homeActivity) {
      injectHomeActivity(homeActivity);
    }

    @Override
    public void inject(ImagesActivity imagesActivity) {
      injectImagesActivity(imagesActivity);
    }

    @Override
    public void inject(InformationActivity informationActivity) {
      injectInformationActivity(informationActivity);
    }

    @Override
    public void inject(InternalBrowserActivity internalBrowserActivity) {
      injectInternalBrowserActivity(internalBrowserActivity);
    }

    @Override
    public void inject(InviteUserActivity inviteUserActivity) {
      injectInviteUserActivity(inviteUserActivity);
    }

    @Override
    public void inject(MandatoryCreatePinCodeActivity mandatoryCreatePinCodeActivity) {
      injectMandatoryCreatePinCodeActivity(mandatoryCreatePinCodeActivity);
    }

    @Override
    public void inject(MissingProfileActivity missingProfileActivity) {
      injectMissingProfileActivity(missingProfileActivity);
    }

    @Override
    public void inject(MovePostStreamSelectorActivity movePostStreamSelectorActivity) {
      injectMovePostStreamSelectorActivity(movePostStreamSelectorActivity);
    }

    @Override
    public void inject(NotificationSettingsActivity notificationSettingsActivity) {
      injectNotificationSettingsActivity(notificationSettingsActivity);
    }

    @Override
    public void inject(OnboardingVideoActivity onboardingVideoActivity) {
      injectOnboardingVideoActivity(onboardingVideoActivity);
    }

    @Override
    public void inject(PinCodeActivity pinCodeActivity) {
      injectPinCodeActivity(pinCodeActivity);
    }

    @Override
    public void inject(PinCodeSettingsActivity pinCodeSettingsActivity) {
      injectPinCodeSettingsActivity(pinCodeSettingsActivity);
    }

    @Override
    public void inject(PollEditorActivity pollEditorActivity) {
      injectPollEditorActivity(pollEditorActivity);
    }

    @Override
    public void inject(PostEditorActivity postEditorActivity) {
      injectPostEditorActivity(postEditorActivity);
    }

    @Override
    public void inject(ProfileActivity profileActivity) {
      injectProfileActivity(profileActivity);
    }

    @Override
    public void inject(ProfileEditorActivity profileEditorActivity) {
      injectProfileEditorActivity(profileEditorActivity);
    }

    @Override
    public void inject(QrOnboardingActivity qrOnboardingActivity) {
      injectQrOnboardingActivity(qrOnboardingActivity);
    }

    @Override
    public void inject(QrReaderActivity qrReaderActivity) {
      injectQrReaderActivity(qrReaderActivity);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(StreamActivity streamActivity) {
      injectStreamActivity(streamActivity);
    }

    @Override
    public void inject(StreamCommentLikesActivity streamCommentLikesActivity) {
      injectStreamCommentLikesActivity(streamCommentLikesActivity);
    }

    @Override
    public void inject(StreamDetailsActivity streamDetailsActivity) {
      injectStreamDetailsActivity(streamDetailsActivity);
    }

    @Override
    public void inject(StreamPostActivity streamPostActivity) {
      injectStreamPostActivity(streamPostActivity);
    }

    @Override
    public void inject(StreamPostLikesActivity streamPostLikesActivity) {
      injectStreamPostLikesActivity(streamPostLikesActivity);
    }

    @Override
    public void inject(StreamSelectorActivity streamSelectorActivity) {
      injectStreamSelectorActivity(streamSelectorActivity);
    }

    @Override
    public void inject(TrampolineActivity trampolineActivity) {
      injectTrampolineActivity(trampolineActivity);
    }

    @Override
    public void inject(UrlPromptActivity urlPromptActivity) {
      injectUrlPromptActivity(urlPromptActivity);
    }

    @Override
    public void inject(UserDirectoryActivity userDirectoryActivity) {
      injectUserDirectoryActivity(userDirectoryActivity);
    }

    @Override
    public void inject(UserSelectorActivity userSelectorActivity) {
      injectUserSelectorActivity(userSelectorActivity);
    }

    @Override
    public void inject(VideoActivity videoActivity) {
      injectVideoActivity(videoActivity);
    }

    @Override
    public void inject(VideoCallActivity videoCallActivity) {
      injectVideoCallActivity(videoCallActivity);
    }

    /**
     * AccountActivity declares no members of its own: only the Activity and BaseActivity fields
     * are set, in the order used for the other activities.
     */
    private AccountActivity injectAccountActivity(AccountActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Builds a new use case on every call; nothing here caches it. The session manager comes from
     * CoreComponent and is null-checked at call time.
     */
    private GetLoginConfirmationPromptMessageUseCase getLoginConfirmationPromptMessageUseCase() {
      return new GetLoginConfirmationPromptMessageUseCase(Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
    }

    /**
     * Builds a new use case on every call. The three account use cases come from the parent
     * component. Preferences, feature flags and the single-thread dispatcher are read from
     * CoreComponent and null-checked. A fresh UserSessionAnalytics is created for each instance.
     * The arguments are positional, so their order has to match the constructor.
     */
    private TrackMultiLoginAccountAddedUseCase trackMultiLoginAccountAddedUseCase() {
      return new TrackMultiLoginAccountAddedUseCase(uIComponentImpl.loadAllAccountsDetailsUseCase(), uIComponentImpl.loadLastLoggedInAccountUseCase(), uIComponentImpl.findPreviousLoggedInAccountUseCase(), Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.appPreferences()), Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()), new UserSessionAnalytics(), Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.singleThreadDispatcher()));
    }

    /**
     * A new instance per call, built on the BeekeeperConfig from CoreComponent. It throws if that
     * config is null.
     */
    private CanAllowSkippingSSOLoginUseCase canAllowSkippingSSOLoginUseCase() {
      return new CanAllowSkippingSSOLoginUseCase(Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
    }

    /**
     * A new instance per call. It pairs the config repository with the IO dispatcher, both
     * null-checked when this method runs.
     */
    private FetchPublicTenantConfigUseCase fetchPublicTenantConfigUseCase() {
      return new FetchPublicTenantConfigUseCase(Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.configRepository()), Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.ioDispatcher()));
    }

    /**
     * AuthenticatorActivity gets only the Activity-level members plus its own set. It never
     * receives the BaseActivity members (feature flags, error handler, realm factory, scheduler
     * provider, toolbar colors), so it must not rely on them. Base-class fields are set first,
     * then the subclass fields.
     */
    private AuthenticatorActivity injectAuthenticatorActivity(AuthenticatorActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      // checkNotNullFromComponent throws a NullPointerException if the core component returns
      // null. A missing core binding therefore fails here at injection time, not later inside the
      // activity.
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      AuthenticatorActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      AuthenticatorActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      AuthenticatorActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      AuthenticatorActivity_MembersInjector.injectAppState(instance, uIComponentImpl.appStateHelperProvider.get());
      AuthenticatorActivity_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      // These use cases come from methods on the parent rather than providers. Whether each call
      // returns a new object depends on those methods, not on this one.
      AuthenticatorActivity_MembersInjector.injectStoreAccountUseCase(instance, uIComponentImpl.storeAccountUseCase());
      AuthenticatorActivity_MembersInjector.injectLoadUserSessionUseCase(instance, uIComponentImpl.loadUserSessionUseCaseProvider.get());
      AuthenticatorActivity_MembersInjector.injectAccountRealmTransactionHandler(instance, uIComponentImpl.accountRealmTransactionHandler());
      AuthenticatorActivity_MembersInjector.injectLoadLastLoggedInAccountUseCase(instance, uIComponentImpl.loadLastLoggedInAccountUseCase());
      // This use case and the two at 47 and 49 are built by this subcomponent, not the parent.
      // Moving their bindings changes which class must supply them.
      AuthenticatorActivity_MembersInjector.injectTrackMultiLoginAccountAddedUseCase(instance, trackMultiLoginAccountAddedUseCase());
      AuthenticatorActivity_MembersInjector.injectSwitchAccountUseCase(instance, uIComponentImpl.switchAccountUseCase());
      AuthenticatorActivity_MembersInjector.injectDeleteAccountUseCase(instance, uIComponentImpl.deleteAccountUseCase());
      // Same provider as in the BaseActivity methods. Login and the other activities share one
      // source for ActivityAuthManagerFactory.
      AuthenticatorActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      AuthenticatorActivity_MembersInjector.injectCanAllowSkippingSSOLoginUseCase(instance, canAllowSkippingSSOLoginUseCase());
      AuthenticatorActivity_MembersInjector.injectPerformanceTracking(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.performanceTrackingService()));
      AuthenticatorActivity_MembersInjector.injectFetchPublicTenantConfigUseCase(instance, fetchPublicTenantConfigUseCase());
      // The coroutine dispatcher for IO work is injected only into the authenticator. No
      // BaseActivity method below sets one.
      AuthenticatorActivity_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.ioDispatcher()));
      // The argument itself is filled in place and returned, not a copy.
      return instance;
    }

    /**
     * Standard BaseActivity set: three Activity-level members, then thirteen BaseActivity members
     * in the same order as the other BaseActivity methods. A member added to BaseActivity must be
     * added to each of these methods, or it stays unset for the activities that lack the call.
     */
    private AnnouncementActivity injectAnnouncementActivity(AnnouncementActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      // The field is named network, but it receives the same connectivityService binding the
      // authenticator gets as connectivityService.
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      // The realm factory comes from the core component per account. The activity receives the
      // factory, not an open realm.
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      // This use case is built locally on each injection through this subcomponent's method, not
      // through a provider field.
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      // Toolbar colors come from a parent method, separate from the beekeeperColorsProvider set at
      // the top.
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Same BaseActivity set as the others, plus one ArtifactActivity member set last, after all
     * base-class fields.
     */
    private ArtifactActivity injectArtifactActivity(ArtifactActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      // Only ArtifactActivity receives the artifact repository. It is null-checked like the other
      // core bindings.
      ArtifactActivity_MembersInjector.injectArtifactRepository(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.artifactRepository()));
      return instance;
    }

    /**
     * Only the BaseActivity set; AttachmentActivity adds no members of its own.
     */
    private AttachmentActivity injectAttachmentActivity(AttachmentActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Only the BaseActivity set; ComposerMediumActivity adds no members of its own.
     */
    private ComposerMediumActivity injectComposerMediumActivity(ComposerMediumActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Only the BaseActivity set; CommentEditorActivity adds no members of its own.
     */
    private CommentEditorActivity injectCommentEditorActivity(CommentEditorActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Only the BaseActivity set; ChangePinCodeActivity adds no members of its own.
     */
    private ChangePinCodeActivity injectChangePinCodeActivity(ChangePinCodeActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Every injectXxx method here keeps one order: Activity members first, then BaseActivity
     * members, then the subclass's own members. Keep that order when adding a member, so
     * superclass fields are set before subclass fields. The method returns the same instance it
     * was given.
     */
    private EnableBiometricsActivity injectEnableBiometricsActivity(
        EnableBiometricsActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      // checkNotNullFromComponent throws a NullPointerException when the core component returns
      // null. A missing core dependency therefore fails here, during injection, instead of later
      // inside the activity.
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      // This use case is built by this subcomponent, not by uIComponentImpl. The same applies to
      // the other unqualified factory calls below.
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      // Each injection calls get() on this provider. Whether activities share one factory depends
      // on how the provider was bound.
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      // A new PinCodeAnalytics is created for every injection, so two activity instances never
      // share one.
      EnableBiometricsActivity_MembersInjector.injectPinCodeAnalytics(instance, new PinCodeAnalytics());
      return instance;
    }

    /**
     * Receives only the Activity and BaseActivity members, with no type-specific fields.
     * InformationActivity is injected the same way.
     */
    private FileConfirmationActivity injectFileConfirmationActivity(
        FileConfirmationActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Takes the same members as EnableBiometricsActivity, including its own new PinCodeAnalytics
     * per injection.
     */
    private ForgotPinCodeActivity injectForgotPinCodeActivity(ForgotPinCodeActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      // A fresh instance on each call, like the one in injectEnableBiometricsActivity.
      ForgotPinCodeActivity_MembersInjector.injectPinCodeAnalytics(instance, new PinCodeAnalytics());
      return instance;
    }

    /**
     * Takes the full common set plus the largest group of type-specific members. Some come from
     * the core component, some from parent providers, and some from factory methods on this
     * subcomponent.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      // appPreferences is a separate core binding from the userPreferences injected through
      // BaseActivity above, so the activity holds both.
      HomeActivity_MembersInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.appPreferences()));
      HomeActivity_MembersInjector.injectHomeTabProvider(instance, uIComponentImpl.provideHomeTabProvider.get());
      HomeActivity_MembersInjector.injectFetchPromptsUseCase(instance, fetchPromptsUseCase());
      HomeActivity_MembersInjector.injectFetchAndStoreStreamsUseCase(instance, fetchAndStoreStreamsUseCase());
      HomeActivity_MembersInjector.injectTrackPushNotificationClicked(instance, trackPushNotificationClickedUseCase());
      // Created fresh for each HomeActivity instance, not taken from a provider.
      HomeActivity_MembersInjector.injectOnboardingAnalytics(instance, new OnboardingAnalytics());
      HomeActivity_MembersInjector.injectNavigationExtensionUpdateSyncStarter(instance, starter());
      // PromptHandler is also constructed per injection, so its state does not carry over to
      // another HomeActivity instance.
      HomeActivity_MembersInjector.injectPromptHandler(instance, new PromptHandler());
      HomeActivity_MembersInjector.injectSharingTargetProvider(instance, uIComponentImpl.sharingTargetProvider.get());
      HomeActivity_MembersInjector.injectSharingAnalytics(instance, uIComponentImpl.sharingAnalyticsProvider.get());
      HomeActivity_MembersInjector.injectDeleteUnusedRealmFilesUseCase(instance, deleteUnusedRealmFilesUseCase());
      HomeActivity_MembersInjector.injectClearCommentDraftFileUseCase(instance, clearCommentDraftFileUseCase());
      // observeStatusUseCase is built by this subcomponent, while fetchStatusUseCase on the next
      // line comes from the core component and is null-checked.
      HomeActivity_MembersInjector.injectObserveStatusUseCase(instance, observeStatusUseCase());
      HomeActivity_MembersInjector.injectFetchStatusUseCase(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.fetchStatusUseCase()));
      return instance;
    }

    private PromptRepository promptRepository() {
      return new PromptRepository(Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.promptServiceProvider()));
    }

    private FetchPromptsUseCase fetchPromptsUseCase() {
      return new FetchPromptsUseCase(Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.ioDispatcher()), promptRepository());
    }

    private FetchAndStoreStreamsUseCase fetchAndStoreStreamsUseCase() {
      return new FetchAndStoreStreamsUseCase(Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.streamRepository()));
    }

    /**
     * A fresh PushNotificationsAnalytics per call, as in the service subcomponent's received-push
     * use case.
     */
    private TrackPushNotificationClickedUseCase trackPushNotificationClickedUseCase() {
      return new TrackPushNotificationClickedUseCase(Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.appPreferences()), new PushNotificationsAnalytics());
    }

    private NavigationExtensionSyncWorker.Starter starter() {
      return new NavigationExtensionSyncWorker.Starter(Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.workUtil()));
    }

    private DeleteUnusedRealmFilesUseCase deleteUnusedRealmFilesUseCase() {
      return new DeleteUnusedRealmFilesUseCase(Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.ioDispatcher()), Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFileManager()), Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.appRealmFileManager()));
    }

    private ClearCommentDraftFileUseCase clearCommentDraftFileUseCase() {
      return new ClearCommentDraftFileUseCase(Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.commentRepository()), Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.markFileForDeletionForFreemiumAccount()), Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.ioDispatcher()));
    }

    private ObserveStatusUseCase observeStatusUseCase() {
      return new ObserveStatusUseCase(Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.statusRepository()), Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.ioDispatcher()));
    }

    /**
     * Adds a file downloader factory, a permission checker and file utilities to the common
     * members.
     */
    private ImagesActivity injectImagesActivity(ImagesActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      // Reads the second provider field, which therefore has to be assigned before this method
      // runs.
      ImagesActivity_MembersInjector.injectFileDownloaderFactory(instance, fileDownloaderFactoryProvider.get());
      ImagesActivity_MembersInjector.injectPermissionChecker(instance, uIComponentImpl.permissionChecker());
      ImagesActivity_MembersInjector.injectFileUtils(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.fileUtils()));
      return instance;
    }

    /**
     * Only the common Activity and BaseActivity members are set, as in
     * injectFileConfirmationActivity.
     */
    private InformationActivity injectInformationActivity(InformationActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Full BaseActivity wiring: three Activity fields followed by fourteen BaseActivity fields.
     * InviteUserActivity, MandatoryCreatePinCodeActivity, MissingProfileActivity and
     * MovePostStreamSelectorActivity repeat exactly this sequence. A new BaseActivity field must
     * be added to every one of these methods, and to the settings and onboarding methods as
     * well.
     */
    private InternalBrowserActivity injectInternalBrowserActivity(InternalBrowserActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      // checkNotNullFromComponent throws NullPointerException if coreComponent returns null for
      // this binding. Injection then stops here, and every field assigned above keeps its value.
      // All coreComponent lookups below follow the same rule.
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      // Resolved on this subcomponent rather than on uIComponentImpl. Its dependencies therefore
      // live at subcomponent scope and cannot be reached from the parent alone.
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      // Uses the subcomponent's own provider. Whether each activity receives a new factory or a
      // shared one depends on how that provider was built.
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Same field set and order as injectInternalBrowserActivity; nothing specific to
     * InviteUserActivity is injected.
     */
    private InviteUserActivity injectInviteUserActivity(InviteUserActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Same field set and order as injectInternalBrowserActivity; MandatoryCreatePinCodeActivity
     * gets no fields of its own here.
     */
    private MandatoryCreatePinCodeActivity injectMandatoryCreatePinCodeActivity(
        MandatoryCreatePinCodeActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Same field set and order as injectInternalBrowserActivity; MissingProfileActivity gets no
     * fields of its own here.
     */
    private MissingProfileActivity injectMissingProfileActivity(MissingProfileActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Same field set and order as injectInternalBrowserActivity; MovePostStreamSelectorActivity
     * gets no fields of its own here.
     */
    private MovePostStreamSelectorActivity injectMovePostStreamSelectorActivity(
        MovePostStreamSelectorActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Only the three Activity fields plus the auth manager factory are set. None of the
     * BaseActivity fields (config, preferences, session, realm factory, schedulers, and so on)
     * are injected, so TrampolineActivity code must not rely on them.
     */
    private TrampolineActivity injectTrampolineActivity(TrampolineActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      // Goes through TrampolineActivity's own injector rather than BaseActivity_MembersInjector.
      // The same provider is used, so it follows the same assignment rule as the BaseActivity
      // path.
      TrampolineActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      return instance;
    }

    /**
     * Full BaseActivity wiring followed by one settings-specific field. The BaseActivity fields
     * are set before the subclass field, in the same order used for the other activities.
     */
    private NotificationSettingsActivity injectNotificationSettingsActivity(
        NotificationSettingsActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      // A new SettingsAnalytics is created on every injection. Two NotificationSettingsActivity
      // instances never share one, and it is not taken from coreComponent.
      NotificationSettingsActivity_MembersInjector.injectSettingsAnalytics(instance, new SettingsAnalytics());
      return instance;
    }

    /**
     * Full BaseActivity wiring followed by two onboarding-specific fields. The subclass fields
     * come last.
     */
    private OnboardingVideoActivity injectOnboardingVideoActivity(OnboardingVideoActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      // appPreferences is a separate coreComponent binding from userPreferences, which was
      // injected above. Both pass through the same null check. A null here fails after all the
      // BaseActivity fields have already been set.
      OnboardingVideoActivity_MembersInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.appPreferences()));
      // A new OnboardingAnalytics is created on every injection and is not shared between
      // activity instances.
      OnboardingVideoActivity_MembersInjector.injectOnboardingAnalytics(instance, new OnboardingAnalytics());
      return instance;
    }

    /**
     * Fills the shared Activity and BaseActivity fields of a ProfileActivity, then adds its
     * profile analytics, repository, call configuration, blocked-profile ids and call tracking.
     * The method returns the same instance it was given.
     */
    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
      // Injection runs from the base type outward: the Activity_MembersInjector fields come first,
      // then the BaseActivity_MembersInjector fields, then the fields of the concrete activity.
      // Keep that order when adding a field, so that each inject method reads the same as the
      // others.
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      // Every value taken straight from coreComponent goes through checkNotNullFromComponent, so a
      // core method that returns null fails here with a NullPointerException while the activity is
      // being injected, not later when the field is first used. The same check is repeated in each
      // inject method below.
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      // Some values are taken from the parent's providers, and others are built by calling methods
      // on the parent or on this subcomponent. Only the values fetched from coreComponent pass the
      // null check used on the lines around this one.
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      // This use case is built by a method of the subcomponent, not of uIComponentImpl. That makes
      // it part of the activity-scoped graph, while the other base fields come from the parent.
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      // A new ProfilesAnalytics and MiscAnalytics are built on every injection. Two
      // ProfileActivity instances never share these objects, and any state kept in them lasts only
      // as long as one activity.
      ProfileActivity_MembersInjector.injectProfilesAnalytics(instance, new ProfilesAnalytics());
      ProfileActivity_MembersInjector.injectMiscAnalytics(instance, new MiscAnalytics());
      ProfileActivity_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.profileRepository()));
      ProfileActivity_MembersInjector.injectGetProfileCallConfigurationUseCase(instance, getProfileCallConfigurationUseCase());
      ProfileActivity_MembersInjector.injectBlockedProfileIdsProvider(instance, blockedProfileIdsProvider());
      ProfileActivity_MembersInjector.injectTrackOutgoingCallInitiated(instance, trackOutgoingCallInitiated());
      // The argument itself is returned, with no copy made, so the caller's reference now has
      // every field above set.
      return instance;
    }

    /**
     * The call id use case comes from the multiplatform module's unscoped binding, so it is drawn
     * from briteRel() on each call, as the parent's getCallIdUseCase() does.
     */
    private GetProfileCallConfigurationUseCase getProfileCallConfigurationUseCase() {
      return new GetProfileCallConfigurationUseCase(MultiplatformProvidersModule_ProvideGetCallIdUseCaseFactory.provideGetCallIdUseCase(Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.briteRel())), uIComponentImpl.videoCallManagerProvider.get(), Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.ioDispatcher()));
    }

    private BlockedProfileIdsProvider blockedProfileIdsProvider() {
      return new BlockedProfileIdsProvider(Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.appPreferences()), Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
    }

    private TrackOutgoingCallInitiated trackOutgoingCallInitiated() {
      return new TrackOutgoingCallInitiated(new AudioVideoCallAnalytics(), Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.ioDispatcher()));
    }

    /**
     * Sets the same seventeen base fields as the other activities. On top of those it injects only
     * two analytics objects, both created new for this instance.
     */
    private ProfileEditorActivity injectProfileEditorActivity(ProfileEditorActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      // Like the profile analytics, these are fresh objects on every call. They are not taken from
      // the component, so they carry no shared state between activities.
      ProfileEditorActivity_MembersInjector.injectSettingsAnalytics(instance, new SettingsAnalytics());
      ProfileEditorActivity_MembersInjector.injectProfilesAnalytics(instance, new ProfilesAnalytics());
      return instance;
    }

    /**
     * Sets the shared base fields plus a pin-code analytics object that is created new for each
     * settings screen.
     */
    private PinCodeSettingsActivity injectPinCodeSettingsActivity(PinCodeSettingsActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      PinCodeSettingsActivity_MembersInjector.injectPinCodeAnalytics(instance, new PinCodeAnalytics());
      return instance;
    }

    /**
     * PinCodeActivity receives only the shared Activity and BaseActivity fields. If a field is
     * added to the activity itself, it has to be set here, or it stays unset after injection.
     */
    private PinCodeActivity injectPinCodeActivity(PinCodeActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * UrlPromptActivity, like PinCodeActivity, gets only the base fields. The body matches the
     * other inject methods line for line, so a change to the base fields has to be repeated in
     * every method.
     */
    private UrlPromptActivity injectUrlPromptActivity(UrlPromptActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * PollEditorActivity gets only the shared base fields. Nothing specific to polls is injected
     * here.
     */
    private PollEditorActivity injectPollEditorActivity(PollEditorActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * PostEditorActivity gets only the shared base fields. Its seventeen lines must stay in step
     * with the base field list used by the other inject methods.
     */
    private PostEditorActivity injectPostEditorActivity(PostEditorActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * QR onboarding gets the Activity-level and BaseActivity groups and has no members of its
     * own.
     */
    private QrOnboardingActivity injectQrOnboardingActivity(
        QrOnboardingActivity instance) {
      // Keep the same order in every method: Activity-level members first, then the
      // BaseActivity group, then members specific to the type. Each inject method below
      // follows this order.
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      // checkNotNullFromComponent throws NullPointerException when the core component
      // returns null. A missing core binding therefore fails here, at injection time,
      // instead of later inside the activity. Values taken from the local providers are
      // passed on without this check.
      Activity_MembersInjector.injectAnalytics(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(
          instance,
          uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(
          instance,
          uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      // The login prompt use case comes from this subcomponent's own method. The log-out use
      // case and toolbar colors in this group come from uIComponentImpl.
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      // The instance passed in is filled in place and returned as is. No copy is made.
      return instance;
    }

    /**
     * Only the Activity-level group and two members of the reader's own are set here. None of
     * the BaseActivity group (config, preferences, session, realm factory and so on) is
     * injected for this type.
     */
    private QrReaderActivity injectQrReaderActivity(QrReaderActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(
          instance,
          uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      // The error handler is set through the reader's own injector rather than
      // BaseActivity's. It still takes the same errorHandlerProvider value the other
      // activities get.
      QrReaderActivity_MembersInjector.injectErrorHandler(
          instance,
          uIComponentImpl.errorHandlerProvider.get());
      // A new QrScannerAnalytics is built on every injection, so two reader instances never
      // share one.
      QrReaderActivity_MembersInjector.injectQrScannerAnalytics(instance, new QrScannerAnalytics());
      return instance;
    }

    /**
     * Settings gets the full BaseActivity group plus a SettingsAnalytics of its own.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(
          instance,
          uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(
          instance,
          uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      // A new SettingsAnalytics is built for each injected settings activity, so instances
      // never share one.
      SettingsActivity_MembersInjector.injectSettingsAnalytics(instance, new SettingsAnalytics());
      return instance;
    }

    /**
     * Splash gets the Activity-level group plus its own auth manager factory and background
     * initializer, but none of the BaseActivity group.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(
          instance,
          uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      // This uses the same provider that the BaseActivity types receive through
      // injectActivityAuthManagerFactory, set here through the splash activity's own
      // injector.
      SplashActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      SplashActivity_MembersInjector.injectBackgroundAppInitializer(instance, uIComponentImpl.backgroundAppInitializerProvider.get());
      return instance;
    }

    /**
     * This type gets the full BaseActivity group and no members specific to it. The
     * comment-likes and stream-details methods below set exactly the same members in the same
     * order.
     */
    private StreamActivity injectStreamActivity(StreamActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(
          instance,
          uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(
          instance,
          uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Same member set and order as injectStreamActivity, with no members specific to this
     * type.
     */
    private StreamCommentLikesActivity injectStreamCommentLikesActivity(
        StreamCommentLikesActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(
          instance,
          uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(
          instance,
          uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Same member set and order as injectStreamActivity, with no members specific to this
     * type.
     */
    private StreamDetailsActivity injectStreamDetailsActivity(
        StreamDetailsActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(
          instance,
          uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(
          instance,
          uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Post detail gets the full BaseActivity group plus stream-specific members. These cover
     * drafts, push handling, profiles, blocked-content filters, both dispatchers, reactions
     * and read tracking.
     */
    private StreamPostActivity injectStreamPostActivity(StreamPostActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(
          instance,
          uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(
          instance,
          uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      // The drafts database and the two blocked-id providers are built by this
      // subcomponent's own methods, not taken from uIComponentImpl.
      StreamPostActivity_MembersInjector.injectDrafts(instance, draftsDatabase());
      StreamPostActivity_MembersInjector.injectPushNotificationHandler(instance, uIComponentImpl.pushNotificationHandlerProvider.get());
      // The profile service comes from the core component, so it gets the same null check as
      // the BaseActivity members.
      StreamPostActivity_MembersInjector.injectProfileService(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.profileServiceProvider()));
      // A new StreamsAnalytics is built for each injected post activity.
      StreamPostActivity_MembersInjector.injectStreamsAnalytics(instance, new StreamsAnalytics());
      StreamPostActivity_MembersInjector.injectBlockedProfileIdsProvider(instance, blockedProfileIdsProvider());
      StreamPostActivity_MembersInjector.injectBlockedPostIdsProvider(instance, blockedPostIdsProvider());
      // The IO and main dispatchers are injected as two separate members. Both are
      // null-checked from the core component.
      StreamPostActivity_MembersInjector.injectIoDispatcher(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.ioDispatcher()));
      StreamPostActivity_MembersInjector.injectMainDispatcher(
          instance,
          Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.mainDispatcher()));
      // The react and unreact use cases come from uIComponentImpl methods. The reaction
      // queue is taken from a provider instead.
      StreamPostActivity_MembersInjector.injectReactToPostUseCase(instance, uIComponentImpl.reactToPostUseCase());
      StreamPostActivity_MembersInjector.injectUnreactToPostUseCase(instance, uIComponentImpl.unreactToPostUseCase());
      StreamPostActivity_MembersInjector.injectPostReactionQueue(instance, uIComponentImpl.postReactionQueueProvider.get());
      // Read tracking is split across three members. Marking and syncing come from
      // uIComponentImpl, while the status update use case comes from this subcomponent.
      StreamPostActivity_MembersInjector.injectMarkPostAsRead(instance, uIComponentImpl.markPostAsReadUseCaseType());
      StreamPostActivity_MembersInjector.injectSyncAndTrackReadPosts(instance, uIComponentImpl.syncAndTrackReadPostsUseCaseType());
      StreamPostActivity_MembersInjector.injectUpdatePostReadStatusUseCase(instance, updatePostReadStatusUseCase());
      return instance;
    }

    private DraftsDatabase draftsDatabase() {
      return new DraftsDatabase(Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()), uIComponentImpl.accountRealmTransactionHandler());
    }

    private BlockedPostIdsProvider blockedPostIdsProvider() {
      return new BlockedPostIdsProvider(Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.appPreferences()), Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
    }

    private UpdatePostReadStatusUseCase updatePostReadStatusUseCase() {
      return new UpdatePostReadStatusUseCase(uIComponentImpl.postRepository(), Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.ioDispatcher()));
    }

    /**
     * Sets the fields in place and returns the same instance so the caller can use the result
     * directly. The same sixteen injections run, in the same order, in each BaseActivity-style
     * method below. A field added to Activity_MembersInjector or BaseActivity_MembersInjector has
     * to be added to every one of these methods.
     */
    private StreamPostLikesActivity injectStreamPostLikesActivity(StreamPostLikesActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      // Each core binding is fetched again from coreComponent on every injection.
      // checkNotNullFromComponent throws a NullPointerException if the core component returns null
      // for a binding that is declared non-null.
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      // Unlike the provider-backed values around it, this value comes from a method call on the
      // parent at injection time, not from a Provider field.
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      // Resolved by this subcomponent, not the parent, because the use case is built from bindings
      // that this subcomponent can see.
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      // A value from this subcomponent's own provider; the parent component has no such binding.
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Same injection list and order as injectStreamPostLikesActivity.
     */
    private StreamSelectorActivity injectStreamSelectorActivity(StreamSelectorActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Same injection list and order as injectStreamPostLikesActivity.
     */
    private UserDirectoryActivity injectUserDirectoryActivity(UserDirectoryActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Same injection list and order as injectStreamPostLikesActivity.
     */
    private UserSelectorActivity injectUserSelectorActivity(UserSelectorActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * Runs the shared sixteen injections first, then the three VideoActivity-specific fields.
     */
    private VideoActivity injectVideoActivity(VideoActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      // The VideoActivity-only fields are set last, after the shared fields, so changes to the
      // shared list do not affect them.
      VideoActivity_MembersInjector.injectPermissionChecker(instance, uIComponentImpl.permissionChecker());
      VideoActivity_MembersInjector.injectFileDownloaderFactory(instance, fileDownloaderFactoryProvider.get());
      // File utilities come straight from the core component and have the same non-null check as
      // the other core bindings.
      VideoActivity_MembersInjector.injectFileUtils(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.fileUtils()));
      return instance;
    }

    /**
     * Same injection list and order as injectStreamPostLikesActivity.
     */
    private HelpAndSupportActivity injectHelpAndSupportActivity(HelpAndSupportActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.accountRealmFactory()));
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.schedulerProvider()));
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, uIComponentImpl.logOutAccountUseCase());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.clientConfigObserver()));
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, getLoginConfirmationPromptMessageUseCase());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, uIComponentImpl.toolbarColors());
      return instance;
    }

    /**
     * This activity uses only its own injector. It receives five fields and none of the Activity_
     * or BaseActivity_ fields, such as analytics, view model factory, error handler or auth
     * manager factory. Feature flags, colors and user session are set through
     * VideoCallActivity_MembersInjector, so changes to the shared injectors do not reach this
     * activity.
     */
    private VideoCallActivity injectVideoCallActivity(VideoCallActivity instance) {
      // The video call manager comes from a parent provider; whether each get() returns a new or
      // shared instance depends on how that provider is built.
      VideoCallActivity_MembersInjector.injectVideoCallManager(instance, uIComponentImpl.videoCallManagerProvider.get());
      VideoCallActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.featureFlags()));
      VideoCallActivity_MembersInjector.injectColors(instance, uIComponentImpl.beekeeperColorsProvider.get());
      VideoCallActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.sessionManager()));
      // Resolved by this subcomponent, like the login prompt use case above.
      VideoCallActivity_MembersInjector.injectCreateVideoCallUseCase(instance, createVideoCallUseCase());
      return instance;
    }

    private CreateVideoCallUseCase createVideoCallUseCase() {
      return new CreateVideoCallUseCase(uIComponentImpl.videoCallManagerProvider.get(), Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.ioDispatcher()));
    }
  }

  /**
   * Subcomponent for broadcast receivers. Unlike the activity subcomponent, it sets up no
   * providers of its own, so each injection reads straight from the parent.
   */
  private static final class UIBroadcastReceiverSubcomponentImpl implements UIBroadcastReceiverSubcomponent {
    private final UIComponentImpl uIComponentImpl;

    /**
     * Refers to this same instance, matching the activity subcomponent's layout.
     */
    private final UIBroadcastReceiverSubcomponentImpl uIBroadcastReceiverSubcomponentImpl = this;

    private UIBroadcastReceiverSubcomponentImpl(UIComponentImpl uIComponentImpl) {
      this.uIComponentImpl = uIComponentImpl;
    }

    /**
     * Fills the receiver's fields in place. The instance returned by the helper is not needed
     * here.
     */
    @Override
    public void inject(PushNotificationDismissReceiver receiver) {
      injectPushNotificationDismissReceiver(receiver);
    }

    /**
     * Sets the push notification handler first and the app IO scope second. Each value is fetched
     * anew on every injection, so every receiver gets whatever the parent hands out at that
     * moment.
     */
    private PushNotificationDismissReceiver injectPushNotificationDismissReceiver(
        PushNotificationDismissReceiver instance) {
      // Whether this is the same handler on every call depends on pushNotificationHandlerProvider
      // in the parent.
      PushNotificationDismissReceiver_MembersInjector.injectPushNotificationHandler(instance, uIComponentImpl.pushNotificationHandlerProvider.get());
      // Reads appIoScope directly from CoreComponent rather than through AppIoScopeProvider. A
      // null scope throws here, before the receiver is returned.
      PushNotificationDismissReceiver_MembersInjector.injectAppIOScope(instance, Preconditions.checkNotNullFromComponent(uIComponentImpl.coreComponent.appIoScope()));
      return instance;
    }
  }

  /**
   * Collects the two required inputs for UIComponentImpl. Each setter returns this so calls can be
   * chained, and a later call replaces the earlier value.
   */
  private static final class Builder implements UIComponent.Builder {
    private Application application;
    private CoreComponent coreComponent;

    @Override
    public Builder application(Application application) {
      // A null application is rejected here with a NullPointerException, so build() only has to
      // detect a setter that was never called.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder coreComponent(CoreComponent coreComponent) {
      // Same rule as application(): null fails immediately, at the setter rather than at build().
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    @Override
    public UIComponent build() {
      // Throws IllegalStateException if application() was never called, so no component is created
      // with a missing input.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      // The constructor takes coreComponent first and application second, the reverse of the check
      // order above; keep this argument order if either signature changes.
      return new UIComponentImpl(coreComponent, application);
    }
  }
}
