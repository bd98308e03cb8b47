package ch.beekeeper.sdk.ui.dagger.components;

import android.app.Application;
import android.content.Context;
import ch.beekeeper.clients.shared.sdk.components.bridge.usecase.IsWhitelistedBridgeUriUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.notifications.usecase.ShouldShowNotificationDotUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SyncManifestUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.MarkPostAsReadUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.SyncAndTrackReadPostsUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.updates.VersionUpgradeActionsExecutorType;
import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.PendoWrapper;
import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics_Factory;
import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.dagger.components.CoreComponent;
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver;
import ch.beekeeper.sdk.core.domains.streams.posts.PostDAO;
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository;
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository_Factory;
import ch.beekeeper.sdk.core.domains.streams.posts.PostServiceProvider;
import ch.beekeeper.sdk.core.network.NetworkConfigUpdater;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.AccountManagerProvider;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.encryption.TokenEncrypter;
import ch.beekeeper.sdk.ui.authentication.usecases.DeleteAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.GetAccountByUserIdUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.GetAccountByUserIdUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountConfigurationsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.UpdateAccountCredentialsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.UpdateAccountCredentialsUseCase_Factory;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.config.BeekeeperColors_Factory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideIsWhitelistedBridgeUriUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideMarkPostAsReadUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideShouldShowNotificationsDotUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideSyncAndTrackReadPostsUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideAppLockStorageFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideDeviceBiometricsFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideSyncManifestUseCaseFactory;
import ch.beekeeper.sdk.ui.domains.more.usecases.FetchNavigationExtensionsUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.UpdateNavigationExtensionsIfNeededUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetPostUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.ObserveTemporaryPostReactionUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.UnreactToPostUseCase;
import ch.beekeeper.sdk.ui.domains.streams.utils.PostReactionQueue;
import ch.beekeeper.sdk.ui.pincode.AppLockController;
import ch.beekeeper.sdk.ui.pincode.AppLockController_Factory;
import ch.beekeeper.sdk.ui.pincode.AppLockRouter;
import ch.beekeeper.sdk.ui.pincode.AppLockRouter_Factory;
import ch.beekeeper.sdk.ui.pincode.AppLockStorage;
import ch.beekeeper.sdk.ui.pincode.DeviceBiometrics;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationTokenManager;
import ch.beekeeper.sdk.ui.utils.AppStateHelper;
import ch.beekeeper.sdk.ui.utils.AppStateHelper_Factory;
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Generated component class that wires the UI dependency graph.
 */
public final class DaggerUIComponent {
  /**
   * Component implementation that builds UI objects either directly in private methods or through
   * providers. Providers wrapped in DoubleCheck create their object once per component, and every
   * other provider or method builds a fresh object on each call.
   */
  private static final class UIComponentImpl implements UIComponent {
    /**
     * Supplies every dependency that is not built here. Each value read from it is passed through
     * checkNotNullFromComponent, so a null fails at construction time instead of later inside a
     * use case.
     */
    private final CoreComponent coreComponent;

    /**
     * These provider fields are assigned only in initialize and must be set before any get call on
     * them.
     */
    private Provider<CoroutineScope> appIoScopeProvider;

    private Provider<Application> applicationProvider;

    private Provider<Analytics> analyticsProvider;

    private Provider<ClientConfigObserver> clientConfigObserverProvider;

    private Provider<UserPreferences> userPreferencesProvider;

    private Provider<BeekeeperColors> beekeeperColorsProvider;

    private Provider<PendoWrapper> pendoWrapperProvider;

    private Provider<NetworkConfigUpdater> networkConfigUpdaterProvider;

    private Provider<Context> contextProvider;

    private Provider<FeatureFlags> featureFlagsProvider;

    private Provider<UserSession> sessionManagerProvider;

    private Provider<AccountManagerProvider> accountManagerProvider;

    private Provider<TokenEncrypter> tokenEncrypterProvider;

    private Provider<CoroutineDispatcher> ioDispatcherProvider;

    private Provider<GetAccountByUserIdUseCase> getAccountByUserIdUseCaseProvider;

    private Provider<UpdateAccountCredentialsUseCase> updateAccountCredentialsUseCaseProvider;

    private Provider<DeviceBiometrics> provideDeviceBiometricsProvider;

    private Provider<AppLockStorage> provideAppLockStorageProvider;

    private Provider<AppLockController> appLockControllerProvider;

    private Provider<AppLockRouter> appLockRouterProvider;

    private Provider<AppStateHelper> appStateHelperProvider;

    private Provider<VersionUpgradeActionsExecutorType> versionUpgradeActionsExecutorProvider;

    private Provider<PostDAO> postDAOProvider;

    private Provider<PostServiceProvider> postServiceProvider;

    private Provider<PostRepository> postRepositoryProvider;

    private Provider<PostReactionQueue> postReactionQueueProvider;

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
  }
}
