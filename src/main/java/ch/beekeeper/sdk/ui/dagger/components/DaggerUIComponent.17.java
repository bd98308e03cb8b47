package ch.beekeeper.sdk.ui.dagger.components;
import ch.beekeeper.sdk.core.analytics.domains.NavigationAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.OnboardingAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics;
import ch.beekeeper.sdk.core.dagger.components.CoreComponent;
import ch.beekeeper.sdk.ui.adapters.LabelSuggestionAdapter;
import ch.beekeeper.sdk.ui.adapters.LabelSuggestionAdapter_MembersInjector;
import ch.beekeeper.sdk.ui.adapters.PostAdapter;
import ch.beekeeper.sdk.ui.adapters.PostAdapter_MembersInjector;
import ch.beekeeper.sdk.ui.adapters.ProfileAdapter;
import ch.beekeeper.sdk.ui.adapters.ProfileAdapter_MembersInjector;
import ch.beekeeper.sdk.ui.adapters.streamselection.StreamSelectionAdapter;
import ch.beekeeper.sdk.ui.adapters.streamselection.StreamSelectionAdapter_MembersInjector;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.controllers.BaseController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.ProfileController;
import ch.beekeeper.sdk.ui.controllers.ProfileController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.StreamController;
import ch.beekeeper.sdk.ui.controllers.StreamController_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.EmojiTextView;
import ch.beekeeper.sdk.ui.customviews.EmojiTextView_MembersInjector;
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
import ch.beekeeper.sdk.ui.customviews.PostView;
import ch.beekeeper.sdk.ui.customviews.PostView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.ProfileFieldView;
import ch.beekeeper.sdk.ui.customviews.ProfileFieldView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.SwitchIconButton;
import ch.beekeeper.sdk.ui.customviews.SwitchIconButton_MembersInjector;
import ch.beekeeper.sdk.ui.dagger.factories.HelpAndSupportUrlFactory;
import ch.beekeeper.sdk.ui.dialogs.PostActionListDialog;
import ch.beekeeper.sdk.ui.dialogs.PostActionListDialog_MembersInjector;
import ch.beekeeper.sdk.ui.domains.more.views.NavigationExtensionView;
import ch.beekeeper.sdk.ui.domains.more.views.NavigationExtensionView_MembersInjector;
import ch.beekeeper.sdk.ui.initialization.SharingTargetRegistrator;
import ch.beekeeper.sdk.ui.initialization.SharingTargetRegistrator_MembersInjector;
import ch.beekeeper.sdk.ui.initialization.TabRegistrator;
import ch.beekeeper.sdk.ui.initialization.TabRegistrator_MembersInjector;
import ch.beekeeper.sdk.ui.pincode.ui.views.DotView;
import ch.beekeeper.sdk.ui.pincode.ui.views.DotView_MembersInjector;
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadButtonView;
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadButtonView_MembersInjector;
import ch.beekeeper.sdk.ui.pushnotifications.NotificationPermissionRepository;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationAvailabilityChecker;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationAvailabilityChecker_MembersInjector;
import ch.beekeeper.sdk.ui.sharing.SharingTargetProvider;
import ch.beekeeper.sdk.ui.urls.BeekeeperRouter;
import ch.beekeeper.sdk.ui.urls.RoutingInitializer;
import ch.beekeeper.sdk.ui.urls.RoutingInitializer_MembersInjector;
import ch.beekeeper.sdk.ui.urls.StreamUrl;
import ch.beekeeper.sdk.ui.urls.StreamUrl_MembersInjector;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.FileDownloadUtils_MembersInjector;
import ch.beekeeper.sdk.ui.utils.LinkHandler;
import ch.beekeeper.sdk.ui.utils.LinkHandler_MembersInjector;
import ch.beekeeper.sdk.ui.utils.OnboardingManager;
import ch.beekeeper.sdk.ui.utils.OnboardingManager_MembersInjector;
import ch.beekeeper.sdk.ui.utils.OnboardingUtils;
import ch.beekeeper.sdk.ui.utils.OnboardingUtils_MembersInjector;
import ch.beekeeper.sdk.ui.utils.bottomnavigation.HomeTabProvider;
import ch.beekeeper.sdk.ui.utils.intent.IntentHandler;
import ch.beekeeper.sdk.ui.utils.intent.IntentHandler_MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Holds the UI component implementation. Each inject method below sets the fields of an object
 * built elsewhere and returns the same object, so callers can inject and use it in one expression.
 */
public final class DaggerUIComponent {

  /**
   * Every dependency here comes from coreComponent, one of the Provider fields, or a fresh
   * constructor call. Core values go through Preconditions.checkNotNullFromComponent, which throws
   * a NullPointerException if a core method returns null, so a missing core binding fails at
   * injection time rather than later.
   */
  private static final class UIComponentImpl implements UIComponent {
    /**
     * Each inject method reads core dependencies again on every call. Whether callers share one
     * instance depends on what each core method returns.
     */
    private final CoreComponent coreComponent;

    /**
     * None of these Provider fields is final. They must be assigned before any inject method runs,
     * because every inject method that uses them calls get() without a null check.
     */
    private Provider<NotificationPermissionRepository> notificationPermissionRepositoryProvider;

    private Provider<SharingTargetProvider> sharingTargetProvider;

    /**
     * This provider is used by most views and by PostView twice. Each get() is a separate request,
     * so instances are shared only if this provider returns one instance.
     */
    private Provider<BeekeeperColors> beekeeperColorsProvider;

    private Provider<HomeTabProvider> provideHomeTabProvider;

    private Provider<ErrorHandler> errorHandlerProvider;

    private Provider<HelpAndSupportUrlFactory> helpAndSupportUrlFactoryProvider;

    private Provider<BeekeeperRouter> beekeeperRouterProvider;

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
  }
}
