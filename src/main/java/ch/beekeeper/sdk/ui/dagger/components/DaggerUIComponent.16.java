package ch.beekeeper.sdk.ui.dagger.components;
import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics;
import ch.beekeeper.sdk.core.dagger.components.CoreComponent;
import ch.beekeeper.sdk.ui.adapters.CommentAdapter;
import ch.beekeeper.sdk.ui.adapters.CommentAdapter_MembersInjector;
import ch.beekeeper.sdk.ui.adapters.LabelSuggestionAdapter;
import ch.beekeeper.sdk.ui.adapters.PostAdapter;
import ch.beekeeper.sdk.ui.adapters.ProfileAdapter;
import ch.beekeeper.sdk.ui.adapters.streamselection.StreamSelectionAdapter;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.controllers.BaseController;
import ch.beekeeper.sdk.ui.controllers.BaseController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.CommentController;
import ch.beekeeper.sdk.ui.controllers.CommentController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.PostController;
import ch.beekeeper.sdk.ui.controllers.PostController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.ProfileController;
import ch.beekeeper.sdk.ui.controllers.StreamController;
import ch.beekeeper.sdk.ui.controllers.TranslationController;
import ch.beekeeper.sdk.ui.controllers.UserController;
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
import ch.beekeeper.sdk.ui.customviews.FileAttachmentView;
import ch.beekeeper.sdk.ui.customviews.FileAttachmentView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.FileView;
import ch.beekeeper.sdk.ui.customviews.FilterHeader;
import ch.beekeeper.sdk.ui.customviews.GlideImageView;
import ch.beekeeper.sdk.ui.customviews.IconButton;
import ch.beekeeper.sdk.ui.customviews.Illustration;
import ch.beekeeper.sdk.ui.customviews.LinkView;
import ch.beekeeper.sdk.ui.customviews.LoadingButton;
import ch.beekeeper.sdk.ui.customviews.MaterialInputView;
import ch.beekeeper.sdk.ui.customviews.MaterialTextInputView;
import ch.beekeeper.sdk.ui.customviews.MediumCardView;
import ch.beekeeper.sdk.ui.customviews.MediumView;
import ch.beekeeper.sdk.ui.customviews.PhotoThumbnailView;
import ch.beekeeper.sdk.ui.customviews.PostView;
import ch.beekeeper.sdk.ui.customviews.ProfileFieldView;
import ch.beekeeper.sdk.ui.customviews.SwitchIconButton;
import ch.beekeeper.sdk.ui.customviews.ThemedButton;
import ch.beekeeper.sdk.ui.customviews.ThemedCircularProgressBar;
import ch.beekeeper.sdk.ui.customviews.ThemedFloatingActionButton;
import ch.beekeeper.sdk.ui.customviews.ThemedProgressSpinner;
import ch.beekeeper.sdk.ui.customviews.ThemedSearchView;
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar;
import ch.beekeeper.sdk.ui.customviews.ThemedSwitch;
import ch.beekeeper.sdk.ui.customviews.TruncatingTextView;
import ch.beekeeper.sdk.ui.customviews.VoiceRecordingPlayButton;
import ch.beekeeper.sdk.ui.customviews.WebView;
import ch.beekeeper.sdk.ui.customviews.toolbar.ToolbarRoundedCornersView;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIActivitySubcomponent;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIBroadcastReceiverSubcomponent;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIFragmentSubcomponent;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIServiceSubcomponent;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIWorkerSubcomponent;
import ch.beekeeper.sdk.ui.dialogs.PostActionListDialog;
import ch.beekeeper.sdk.ui.domains.more.views.NavigationExtensionView;
import ch.beekeeper.sdk.ui.initialization.BriteRelInitializer;
import ch.beekeeper.sdk.ui.initialization.BriteRelInitializer_MembersInjector;
import ch.beekeeper.sdk.ui.initialization.SharingTargetRegistrator;
import ch.beekeeper.sdk.ui.initialization.TabRegistrator;
import ch.beekeeper.sdk.ui.pincode.ui.views.DotView;
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadButtonView;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationAvailabilityChecker;
import ch.beekeeper.sdk.ui.urls.RoutingInitializer;
import ch.beekeeper.sdk.ui.urls.StreamUrl;
import ch.beekeeper.sdk.ui.usecases.dialog.OfflineSyncDialogObserverUseCaseType;
import ch.beekeeper.sdk.ui.utils.AppUpgradeHandler;
import ch.beekeeper.sdk.ui.utils.AppUpgradeHandler_MembersInjector;
import ch.beekeeper.sdk.ui.utils.DataLoader;
import ch.beekeeper.sdk.ui.utils.DataLoader_MembersInjector;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.LinkHandler;
import ch.beekeeper.sdk.ui.utils.OnboardingManager;
import ch.beekeeper.sdk.ui.utils.OnboardingUtils;
import ch.beekeeper.sdk.ui.utils.intent.IntentHandler;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Entry point for the UI module's dependency graph; all wiring lives in the nested
 * UIComponentImpl.
 */
public final class DaggerUIComponent {

    /**
     * Holds the UI bindings and takes every cross-module dependency from CoreComponent, so the UI
     * graph never builds core services itself.
     */
    private static final class UIComponentImpl implements UIComponent {
        /**
         * Read on every injection that needs colors; it must be assigned before the first inject
         * call or that call throws NullPointerException.
         */
        private Provider<BeekeeperColors> beekeeperColorsProvider;

        /**
         * Read only by the CommentAdapter injection here; like the other provider fields it must
         * be set before any inject call.
         */
        private Provider<ErrorHandler> errorHandlerProvider;

        private Provider<OfflineSyncDialogObserverUseCaseType> provideOfflineSyncDialogObserverUseCaseProvider;

        /**
         * Self-reference handed to each subcomponent so children resolve bindings through this
         * same parent instance rather than a copy.
         */
        private final UIComponentImpl uIComponentImpl = this;

        /**
         * Every value taken from here is wrapped in checkNotNullFromComponent, so a null from the
         * core graph fails at injection time instead of later inside the target.
         */
        private final CoreComponent coreComponent;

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

    }
}
