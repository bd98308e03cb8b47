package ch.beekeeper.sdk.ui.dagger.components;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForLoggedOutUserUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveManifestSyncErrorUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveOfflineDataUpdatesErrorUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType;
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SyncOfflineDataUseCaseType;
import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.dagger.components.CoreComponent;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.database.filemanager.AccountRealmFileManager;
import ch.beekeeper.sdk.core.database.filemanager.AppRealmFileManager;
import ch.beekeeper.sdk.core.domains.artifacts.ArtifactRepository;
import ch.beekeeper.sdk.core.domains.auth.AuthServiceProvider;
import ch.beekeeper.sdk.core.domains.files.workers.FileDownloadWorker;
import ch.beekeeper.sdk.core.domains.files.workers.FileDownloadWorker_Starter_Factory;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.services.realtime.RealTimeUpdateFilters;
import ch.beekeeper.sdk.core.utils.AccountManagerProvider;
import ch.beekeeper.sdk.core.utils.CacheFileManager;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils;
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver;
import ch.beekeeper.sdk.core.utils.workers.WorkUtil;
import ch.beekeeper.sdk.ui.analytics.SharingAnalytics;
import ch.beekeeper.sdk.ui.authentication.usecases.StoreAccountUseCase;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.dagger.factories.HelpAndSupportUrlFactory;
import ch.beekeeper.sdk.ui.dagger.factories.HelpAndSupportUrlFactory_Impl;
import ch.beekeeper.sdk.ui.dagger.factories.UIViewModelProviderFactory;
import ch.beekeeper.sdk.ui.dagger.factories.UIViewModelProviderFactory_Factory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideCleanUpDatabaseForLoggedOutUserUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideAudioPlayerFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideGetOfflineSyncErrorDialogUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideNavigationLifecycleTrackerFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideOfflineSyncDialogObserverUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideViewModelProviderFactoryFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvidesSyncOfflineDataUseCaseTypeFactory;
import ch.beekeeper.sdk.ui.domains.account.AccountViewModel;
import ch.beekeeper.sdk.ui.domains.home.OfflineHomeViewModel;
import ch.beekeeper.sdk.ui.domains.information.viewmodels.InformationViewModel;
import ch.beekeeper.sdk.ui.domains.more.viewmodels.MoreViewModel;
import ch.beekeeper.sdk.ui.domains.notifications.viewmodels.NotificationsViewModel;
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncInitiator;
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncStarter;
import ch.beekeeper.sdk.ui.domains.profiles.viewmodels.UserDirectoryViewModel;
import ch.beekeeper.sdk.ui.domains.streams.comments.viewmodels.CommentEditorViewModel;
import ch.beekeeper.sdk.ui.domains.streams.polls.viewmodels.PollEditorViewModel;
import ch.beekeeper.sdk.ui.domains.streams.posts.details.viewmodels.StreamPostViewModel;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.duplicate.PostDuplicateViewModel;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.posttomultiple.SelectMultipleStreamsViewModel;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.PostReactionsViewModel;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewmodels.PostEditorViewModel;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewmodels.StreamDetailsViewModel;
import ch.beekeeper.sdk.ui.domains.streams.utils.PostReactionQueue;
import ch.beekeeper.sdk.ui.domains.streams.utils.PostReactionQueue_Factory;
import ch.beekeeper.sdk.ui.domains.support.HelpAndSupportViewModel;
import ch.beekeeper.sdk.ui.domains.videocall.utils.CallProximitySensorHandler;
import ch.beekeeper.sdk.ui.domains.videos.viewmodels.VideoViewModel;
import ch.beekeeper.sdk.ui.pincode.AppLockController;
import ch.beekeeper.sdk.ui.pincode.AppLockRouter;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.CreatePinCodeViewModel;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.EnableBiometricsViewModel;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.ForgotPinCodeViewModel;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.PinCodeSettingsViewModel;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.PinCodeViewModel;
import ch.beekeeper.sdk.ui.urls.BeekeeperRouter;
import ch.beekeeper.sdk.ui.urls.HelpAndSupportUrl_Factory;
import ch.beekeeper.sdk.ui.usecases.dialog.GetOfflineSyncErrorDialogUseCaseType;
import ch.beekeeper.sdk.ui.usecases.dialog.OfflineSyncDialogObserverUseCaseType;
import ch.beekeeper.sdk.ui.utils.AppStateHelper;
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayer;
import ch.beekeeper.sdk.ui.utils.audio.AudioRecorderFactory;
import ch.beekeeper.sdk.ui.utils.initialization.BackgroundAppInitializer;
import ch.beekeeper.sdk.ui.utils.intent.NotAuthenticatedIntentHandler;
import ch.beekeeper.sdk.ui.utils.intent.NotAuthenticatedIntentHandler_Factory;
import ch.beekeeper.sdk.ui.utils.navigation.NavigationLifecycleTrackerType;
import ch.beekeeper.sdk.ui.utils.support.SupportEmailComposer;
import ch.beekeeper.sdk.ui.viewmodels.ProfileEditorViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implements the UI component. Types owned by the core layer are fetched from the CoreComponent on
 * every call; UI-level types come from providers that must all be assigned before any accessor
 * runs.
 */
public final class DaggerUIComponent {

  /**
   * Each public accessor either forwards to coreComponent through a non-null check or calls get()
   * on a provider field. Whether an accessor returns a shared instance depends only on how that
   * field was built: fields wrapped in DoubleCheck.provider hand out one lazily created instance
   * per component, and the others create a new one on each get().
   */
  private static final class UIComponentImpl implements UIComponent {
    private Provider<AccountManagerProvider> accountManagerProvider;

    private Provider<RealmFactory> accountRealmFactoryProvider;

    private Provider<AccountViewModel> accountViewModelProvider;

    private Provider<AppLockController> appLockControllerProvider;

    private Provider<AppLockRouter> appLockRouterProvider;

    private Provider<AppStateHelper> appStateHelperProvider;

    private Provider<AuthServiceProvider> authServiceProvider;

    private Provider<BackgroundAppInitializer> backgroundAppInitializerProvider;

    private Provider<BeekeeperColors> beekeeperColorsProvider;

    private Provider<BeekeeperRouter> beekeeperRouterProvider;

    private Provider<CallProximitySensorHandler> callProximitySensorHandlerProvider;

    private Provider<CommentEditorViewModel> commentEditorViewModelProvider;

    private Provider<Context> contextProvider;

    private Provider<CreatePinCodeViewModel> createPinCodeViewModelProvider;

    private Provider<EnableBiometricsViewModel> enableBiometricsViewModelProvider;

    private Provider<FeatureFlags> featureFlagsProvider;

    private Provider<FileDownloadUtils> fileDownloadUtilsProvider;

    private Provider<ForgotPinCodeViewModel> forgotPinCodeViewModelProvider;

    private Provider<HelpAndSupportUrlFactory> helpAndSupportUrlFactoryProvider;

    /**
     * Held as the concrete factory type rather than a Provider because
     * HelpAndSupportUrlFactory_Impl.createFactoryProvider takes this type.
     */
    private HelpAndSupportUrl_Factory helpAndSupportUrlProvider;

    private Provider<HelpAndSupportViewModel> helpAndSupportViewModelProvider;

    private Provider<InformationViewModel> informationViewModelProvider;

    private Provider<CoroutineDispatcher> ioDispatcherProvider;

    /**
     * Raw type, because it holds the class-to-provider map and stands in for every view model type
     * at once.
     */
    private Provider mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<MoreViewModel> moreViewModelProvider;

    private Provider<NotAuthenticatedIntentHandler> notAuthenticatedIntentHandlerProvider;

    private Provider<NotificationsViewModel> notificationsViewModelProvider;

    private Provider<ObserveManifestSyncErrorUseCaseType> observeManifestSyncErrorUseCaseProvider;

    private Provider<ObserveOfflineDataUpdatesErrorUseCaseType> observeOfflineDataUpdatesErrorUseCaseProvider;

    private Provider<OfflineHomeViewModel> offlineHomeViewModelProvider;

    private Provider<OfflineModeSyncInitiator> offlineModeSyncInitiatorProvider;

    private Provider<OfflineModeSyncStarter> offlineModeSyncStarterProvider;

    private Provider<OfflineSyncErrorHandlerType> offlineSyncErrorHandlerProvider;

    private Provider<PinCodeSettingsViewModel> pinCodeSettingsViewModelProvider;

    private Provider<PinCodeViewModel> pinCodeViewModelProvider;

    private Provider<PollEditorViewModel> pollEditorViewModelProvider;

    private Provider<PostDuplicateViewModel> postDuplicateViewModelProvider;

    private Provider<PostEditorViewModel> postEditorViewModelProvider;

    private Provider<PostReactionQueue> postReactionQueueProvider;

    private Provider<PostReactionsViewModel> postReactionsViewModelProvider;

    private Provider<ProfileEditorViewModel> profileEditorViewModelProvider;

    private Provider<GetOfflineSyncErrorDialogUseCaseType> provideGetOfflineSyncErrorDialogUseCaseProvider;

    private Provider<NavigationLifecycleTrackerType> provideNavigationLifecycleTrackerProvider;

    private Provider<OfflineSyncDialogObserverUseCaseType> provideOfflineSyncDialogObserverUseCaseProvider;

    private Provider<ViewModelProvider.Factory> provideViewModelProviderFactoryProvider;

    private Provider<SyncOfflineDataUseCaseType> providesSyncOfflineDataUseCaseTypeProvider;

    private Provider<RealTimeUpdateFilters> realTimeUpdateFiltersProvider;

    private Provider<SelectMultipleStreamsViewModel> selectMultipleStreamsViewModelProvider;

    private Provider<SharingAnalytics> sharingAnalyticsProvider;

    private Provider<FileDownloadWorker.Starter> starterProvider3;

    private Provider<StoreAccountUseCase> storeAccountUseCaseProvider;

    private Provider<StreamDetailsViewModel> streamDetailsViewModelProvider;

    private Provider<StreamPostViewModel> streamPostViewModelProvider;

    private Provider<SupportEmailComposer> supportEmailComposerProvider;

    private Provider<UIViewModelProviderFactory> uIViewModelProviderFactoryProvider;

    private Provider<UserDirectoryViewModel> userDirectoryViewModelProvider;

    private Provider<VideoViewModel> videoViewModelProvider;

    private Provider<WorkUtil> workUtilProvider;

    /**
     * Every core-typed accessor below reads from this reference and caches nothing, so they always
     * reflect what the core component returns at call time.
     */
    private final CoreComponent coreComponent;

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
  }
}
