package ch.beekeeper.sdk.ui.dagger.components;

import android.app.Application;
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.FetchPostUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.ReactToPostUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.UnreactToPostUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.updates.VersionUpgradeActionsExecutorType;
import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics;
import ch.beekeeper.sdk.core.dagger.components.CoreComponent;
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.config.UserRepository;
import ch.beekeeper.sdk.core.domains.config.usecases.FetchClientConfigUseCase;
import ch.beekeeper.sdk.core.domains.config.usecases.GetClientConfigFromCacheUseCase;
import ch.beekeeper.sdk.core.domains.config.usecases.StoreClientConfigUseCase;
import ch.beekeeper.sdk.core.domains.files.workers.FileDownloadWorker;
import ch.beekeeper.sdk.core.domains.files.workers.FileUploadManager;
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository;
import ch.beekeeper.sdk.core.domains.videos.VideoRepository;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.compressors.VideoCompressor;
import ch.beekeeper.sdk.core.utils.workers.JobServiceUtil;
import ch.beekeeper.sdk.core.utils.workers.WorkUtil;
import ch.beekeeper.sdk.ui.analytics.SharingAnalytics;
import ch.beekeeper.sdk.ui.authentication.usecases.AccountExitCleanUpUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.CleanAccountNotificationsAndChannelsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.DeleteCurrentAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.ExtractCredentialsBundleFromAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.FindPreviousLoggedInAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.GetAccountByUserIdUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.GetAccountSessionDetailsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.InitAnalyticsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountsDetailsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadLastLoggedInAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.MigrateLegacyLoggedInAccountsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.SetLastLoggedInAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.StoreAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackAccountSwitchUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackMultiLoginAppLoadedUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.UpdateAccountCredentialsUseCase;
import ch.beekeeper.sdk.ui.dagger.factories.UIViewModelProviderFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideGetPostUseCaseTypeFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideReactToPostUseCaseTypeFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideUnreactToPostReactionUseCaseTypeFactory;
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloadUIUtils;
import ch.beekeeper.sdk.ui.domains.files.utils.FileUploadStarter;
import ch.beekeeper.sdk.ui.domains.information.usecases.VersionNameUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.UpdateNavigationExtensionsIfNeededUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.viewmodels.UserDirectoryViewModel;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.ReactToPostUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RemoveTemporaryPostReactionUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.SaveTemporaryPostReactionUseCase;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.UpdateStreamIfNeededUseCase;
import ch.beekeeper.sdk.ui.domains.streams.utils.PostReactionQueue;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase;
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallManager;
import ch.beekeeper.sdk.ui.domains.videos.viewmodels.VideoViewModel;
import ch.beekeeper.sdk.ui.pincode.AppLockController;
import ch.beekeeper.sdk.ui.pushnotifications.NotificationPermissionRepository;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationChannels;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationCleaner;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationStorage;
import ch.beekeeper.sdk.ui.pushnotifications.UpdateNotificationPublisherQueue;
import ch.beekeeper.sdk.ui.utils.intent.NotAuthenticatedIntentHandler;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Holds the UIComponent implementation. UIComponentImpl is private, so the rest of the program
 * reaches it only through the UIComponent interface.
 */
public final class DaggerUIComponent {
  private static final class UIComponentImpl implements UIComponent {
    private Provider<RealmFactory> accountRealmFactoryProvider;

    private Provider<AppLockController> appLockControllerProvider;

    private Provider<NotificationPermissionRepository> notificationPermissionRepositoryProvider;

    private Provider<PostReactionQueue> postReactionQueueProvider;

    private Provider<PushNotificationCleaner> pushNotificationCleanerProvider;

    private Provider<PushNotificationStorage> pushNotificationStorageProvider;

    private Provider<SharingAnalytics> sharingAnalyticsProvider;

    private Provider<SimpleProfileLookupUseCase> simpleProfileLookupUseCaseProvider;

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
  }
}
