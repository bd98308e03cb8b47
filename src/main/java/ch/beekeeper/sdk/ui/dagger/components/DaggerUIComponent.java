package ch.beekeeper.sdk.ui.dagger.components;
import ch.beekeeper.sdk.core.analytics.domains.HomeScreenAnalytics;
import ch.beekeeper.sdk.core.domains.profiles.BlockedProfileIdsProvider;
import ch.beekeeper.sdk.core.domains.prompts.PromptRepository;
import ch.beekeeper.sdk.core.domains.streams.posts.BlockedPostIdsProvider;
import ch.beekeeper.sdk.ui.analytics.PushNotificationsAnalytics;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIFragmentSubcomponent;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIServiceSubcomponent;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIWorkerSubcomponent;
import ch.beekeeper.sdk.ui.domains.account.AccountFragment;
import ch.beekeeper.sdk.ui.domains.more.MoreFragment;
import ch.beekeeper.sdk.ui.domains.more.workers.NavigationExtensionSyncWorker;
import ch.beekeeper.sdk.ui.domains.more.workers.NavigationExtensionSyncWorker_MembersInjector;
import ch.beekeeper.sdk.ui.domains.notifications.NotificationsFragment;
import ch.beekeeper.sdk.ui.domains.offline.workers.PeriodicOfflineModeWorker;
import ch.beekeeper.sdk.ui.domains.offline.workers.PeriodicOfflineModeWorker_MembersInjector;
import ch.beekeeper.sdk.ui.domains.profiles.UserDirectoryFragment;
import ch.beekeeper.sdk.ui.domains.prompts.usecases.AddPromptEventUseCase;
import ch.beekeeper.sdk.ui.domains.streams.comments.CommentEditorFragment;
import ch.beekeeper.sdk.ui.domains.streams.comments.CommentEditorFragment_MembersInjector;
import ch.beekeeper.sdk.ui.domains.streams.polls.PollEditorFragment;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.duplicate.DuplicatePostStreamSelectorFragment;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.posttomultiple.SelectMultipleStreamsFragment;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.PostReactionsFragment;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.PostEditorFragment;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.UpdatePostReadStatusUseCase;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.StreamDetailsFragment;
import ch.beekeeper.sdk.ui.domains.support.HelpAndSupportFragment;
import ch.beekeeper.sdk.ui.fragments.BaseFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.ComposerMediumFragment;
import ch.beekeeper.sdk.ui.fragments.ConnectivityFragment;
import ch.beekeeper.sdk.ui.fragments.ConnectivityFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.FileConfirmationFragment;
import ch.beekeeper.sdk.ui.fragments.HomeScreenFragment;
import ch.beekeeper.sdk.ui.fragments.ImageFragment;
import ch.beekeeper.sdk.ui.fragments.InternalBrowserFragment;
import ch.beekeeper.sdk.ui.fragments.InviteUserFragment;
import ch.beekeeper.sdk.ui.fragments.InviteUserSuccessFragment;
import ch.beekeeper.sdk.ui.fragments.LoadingContentFragment;
import ch.beekeeper.sdk.ui.fragments.MovePostStreamSelectorFragment;
import ch.beekeeper.sdk.ui.fragments.OnboardingStartFragment;
import ch.beekeeper.sdk.ui.fragments.PushNotificationAvailabilityFragment;
import ch.beekeeper.sdk.ui.fragments.QrOnboardingFragment;
import ch.beekeeper.sdk.ui.fragments.StreamCommentLikesFragment;
import ch.beekeeper.sdk.ui.fragments.StreamFragment;
import ch.beekeeper.sdk.ui.fragments.StreamPostLikesFragment;
import ch.beekeeper.sdk.ui.fragments.StreamSelectorFragment;
import ch.beekeeper.sdk.ui.fragments.StreamWrapperFragment;
import ch.beekeeper.sdk.ui.fragments.StreamsTabFragment;
import ch.beekeeper.sdk.ui.fragments.UrlPromptFragment;
import ch.beekeeper.sdk.ui.fragments.UserSelectorFragment;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationPayloadHandler;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationService;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationService_MembersInjector;
import ch.beekeeper.sdk.ui.pushnotifications.usecases.TrackPushNotificationReceivedUseCase;
import ch.beekeeper.sdk.ui.webviews.WaitForBridgeInjectUseCase;
import ch.beekeeper.sdk.ui.webviews.actions.BridgeActionsResolver;
import ch.beekeeper.sdk.ui.webviews.actions.SyncManifestActionInitializer;
import ch.beekeeper.sdk.ui.webviews.actions.SyncOfflineDataActionInitializer;
import dagger.internal.Preconditions;

/**
 * No instance of this class is ever created. The private constructor blocks it, and builder() is
 * the only entry point.
 */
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

  }
}
