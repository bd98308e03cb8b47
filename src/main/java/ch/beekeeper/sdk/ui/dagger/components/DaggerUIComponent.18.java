package ch.beekeeper.sdk.ui.dagger.components;

import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveManifestSyncErrorUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveOfflineDataUpdatesErrorUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType;
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.PurgeOfflineManifestsDataUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.updates.VersionUpgradeActionsExecutorType;
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType;
import ch.beekeeper.sdk.core.analytics.PendoWrapper;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.dagger.components.CoreComponent;
import ch.beekeeper.sdk.core.domains.config.UserRepository;
import ch.beekeeper.sdk.core.domains.offline.OfflineDataSyncExecutor;
import ch.beekeeper.sdk.core.domains.offline.OfflineManifestSyncExecutor;
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.core.domains.push.notifications.PushNotificationServiceProvider;
import ch.beekeeper.sdk.core.domains.status.StatusRepository;
import ch.beekeeper.sdk.core.domains.streams.StreamRepository;
import ch.beekeeper.sdk.core.domains.streams.posts.PostDAO;
import ch.beekeeper.sdk.core.domains.streams.posts.PostServiceProvider;
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftDAO;
import ch.beekeeper.sdk.core.domains.videos.VideoRepository;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.services.realtime.RealTimeUpdateFilters;
import ch.beekeeper.sdk.core.utils.encryption.TokenEncrypter;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.core.utils.workers.WorkUtil;
import ch.beekeeper.sdk.ui.adapters.BaseMentionSuggestionAdapter;
import ch.beekeeper.sdk.ui.adapters.EditableLabelAdapter;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.controllers.BaseController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.TranslationController;
import ch.beekeeper.sdk.ui.controllers.TranslationController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.UserController;
import ch.beekeeper.sdk.ui.controllers.UserController_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.EmojiTextView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.PhotoThumbnailView;
import ch.beekeeper.sdk.ui.customviews.PhotoThumbnailView_MembersInjector;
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
import ch.beekeeper.sdk.ui.domains.notifications.adapters.NotificationAdapter;
import ch.beekeeper.sdk.ui.domains.prompts.utils.PromptHandler;
import ch.beekeeper.sdk.ui.pincode.AppLockStorageImpl;
import ch.beekeeper.sdk.ui.pushnotifications.UpdateNotificationPublisherQueue;
import ch.beekeeper.sdk.ui.utils.AppStateHelper;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Entry point for the UI component. All the work happens in the nested implementation, which takes
 * its dependencies from a CoreComponent and sets them on UI classes it cannot construct itself,
 * such as views, adapters and controllers.
 */
public final class DaggerUIComponent {

  /**
   * Fills the fields of UI objects the platform or callers create. Most values come straight from
   * coreComponent. Colors and app state come through the provider fields below, which must be set
   * before any inject method runs, or the first get() throws NullPointerException.
   */
  private static final class UIComponentImpl implements UIComponent {
    /**
     * The only source of core dependencies. Every lookup below goes back to it, so whether two
     * injected objects share an instance depends on how CoreComponent scopes that binding.
     */
    private final CoreComponent coreComponent;

    /**
     * Read only by injectUserController.
     */
    private Provider<AppStateHelper> appStateHelperProvider;

    /**
     * Read once per colored view per injection, so each view gets whatever the provider returns at
     * that moment.
     */
    private Provider<BeekeeperColors> beekeeperColorsProvider;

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
  }
}
