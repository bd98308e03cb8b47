package ch.beekeeper.sdk.ui.dagger.components;

import android.app.Application;
import android.content.Context;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.home.GetCurrentUserUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.AccountResetServicesUseCaseType;
import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.database.filemanager.AccountRealmFileManager;
import ch.beekeeper.sdk.core.domains.auth.AuthServiceProvider;
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver;
import ch.beekeeper.sdk.core.domains.config.ConfigRepository;
import ch.beekeeper.sdk.core.domains.config.usecases.FetchClientConfigUseCase;
import ch.beekeeper.sdk.core.domains.config.usecases.GetClientConfigFromCacheUseCase;
import ch.beekeeper.sdk.core.domains.featureflags.FeatureFlagsChangeObserver;
import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.domains.files.usecases.GetFileUploadUseCase;
import ch.beekeeper.sdk.core.domains.files.workers.FileUploadExecutor;
import ch.beekeeper.sdk.core.domains.streams.comments.CommentRepository;
import ch.beekeeper.sdk.core.domains.streams.posts.usecases.CleanTemporaryPostReactionsUseCase;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.network.DataFetchRetrier;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.utils.AccountManagerProvider;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils;
import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver;
import ch.beekeeper.sdk.core.utils.workers.JobServiceUtil;
import ch.beekeeper.sdk.ui.authentication.usecases.AccountExitCleanUpUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.CleanAccountNotificationsAndChannelsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.DeleteAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.DeleteCurrentAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.ExtractCredentialsBundleFromAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.FindPreviousLoggedInAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.GetAccountByUserIdUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.GetAccountSessionDetailsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.InitAnalyticsUseCase;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIFragmentSubcomponent;
import ch.beekeeper.sdk.ui.dagger.factories.HelpAndSupportUrlFactory;
import ch.beekeeper.sdk.ui.domains.account.AccountFragment;
import ch.beekeeper.sdk.ui.domains.account.AccountViewModel;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.files.utils.FileUploadStarter;
import ch.beekeeper.sdk.ui.domains.information.usecases.BeekeeperPrivacyPolicyNameUseCase;
import ch.beekeeper.sdk.ui.domains.information.usecases.CompanyNameUseCase;
import ch.beekeeper.sdk.ui.domains.information.usecases.CompanyPrivacyPolicyNameUseCase;
import ch.beekeeper.sdk.ui.domains.information.viewmodels.InformationViewModel;
import ch.beekeeper.sdk.ui.domains.more.usecases.ClickNavigationExtensionUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.FetchNavigationExtensionsUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.GetMoreAdapterItemsUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.FetchNotificationsUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ClearFilteredProfilesUseCase;
import ch.beekeeper.sdk.ui.domains.streams.comments.usecases.CreateCommentUseCase;
import ch.beekeeper.sdk.ui.domains.streams.comments.viewmodels.CommentEditorViewModel;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.duplicate.DuplicatePostStreamSelectorFragment;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.duplicate.DuplicatePostStreamSelectorFragment_MembersInjector;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.PostReactionsFragment;
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.PostReactionsFragment_MembersInjector;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.AddMediaToPostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.CreateOrUpdatePostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.DeletePostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetMediumTooBigDialogUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetOrCreatePostDraftUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetPostUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams.GetStreamUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams.GetStreamsUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams.IsStreamAdminUseCase;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.ChangeStreamSubscriptionUseCase;
import ch.beekeeper.sdk.ui.domains.support.BeekeeperSupportProvider;
import ch.beekeeper.sdk.ui.domains.support.HelpAndSupportFragment;
import ch.beekeeper.sdk.ui.domains.support.HelpAndSupportFragment_MembersInjector;
import ch.beekeeper.sdk.ui.domains.support.HelpAndSupportViewModel;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetTenantFQDNUseCase;
import ch.beekeeper.sdk.ui.domains.videocall.usecases.GetOngoingCallForChatUseCase;
import ch.beekeeper.sdk.ui.domains.videocall.utils.CallProximitySensorHandler;
import ch.beekeeper.sdk.ui.fragments.BaseFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.PushNotificationAvailabilityFragment;
import ch.beekeeper.sdk.ui.fragments.PushNotificationAvailabilityFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.bottomsheet.BaseFullScreenBottomSheetDialogFragment_MembersInjector;
import ch.beekeeper.sdk.ui.pincode.AppLockController;
import ch.beekeeper.sdk.ui.pincode.AppLockRouter;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.CreatePinCodeViewModel;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.EnableBiometricsViewModel;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.ForgotPinCodeViewModel;
import ch.beekeeper.sdk.ui.pushnotifications.DynamicShortcutsHandler;
import ch.beekeeper.sdk.ui.pushnotifications.usecases.GetUsersWithNotificationsUseCase;
import ch.beekeeper.sdk.ui.urls.BeekeeperRouter;
import ch.beekeeper.sdk.ui.urls.HelpAndSupportUrl_Factory;
import ch.beekeeper.sdk.ui.utils.AppStateHelper;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.initialization.BackgroundAppInitializer;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/*
 * Generated dependency-injection component. Holds a fragment-injection
 * subcomponent that injects dependencies into several UI fragments, and the
 * provider fields of the main component implementation.
 */
public final class DaggerUIComponent {

  /**
   * Injects UI fragments using the bindings of the enclosing UIComponentImpl. It holds no
   * providers of its own, so every value comes from the parent's provider fields or from the
   * parent's coreComponent.
   */
  private static final class UIFragmentSubcomponentImpl implements UIFragmentSubcomponent {
    /**
     * Parent component that all injected values are read through. Bindings scoped in the parent
     * are therefore shared with fragments injected here.
     */
    private final UIComponentImpl uIComponentImpl;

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

    private Provider<CoroutineDispatcher> ioDispatcherProvider;

    private Provider<CoroutineScope> appIoScopeProvider;

    private Provider<BeekeeperClient> beekeeperClientProvider;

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

    private Provider<BeekeeperColors> beekeeperColorsProvider;

    private Provider<Clock> clockProvider;

    private Provider<DynamicShortcutsHandler> dynamicShortcutsHandlerProvider;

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

    private Provider<AccountManagerProvider> accountManagerProvider;

    private Provider<GetAccountSessionDetailsUseCase> getAccountSessionDetailsUseCaseProvider;

    private Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider;

    private Provider<CleanAccountNotificationsAndChannelsUseCase> cleanAccountNotificationsAndChannelsUseCaseProvider;

    private Provider<GetFileUploadUseCase> getFileUploadUseCaseProvider;

    private Provider<AccountExitCleanUpUseCase> accountExitCleanUpUseCaseProvider;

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
  }
}
