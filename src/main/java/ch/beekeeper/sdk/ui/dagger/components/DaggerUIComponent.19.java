package ch.beekeeper.sdk.ui.dagger.components;

import android.content.Context;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.home.GetCurrentUserUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveManifestSyncErrorUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.AccountResetServicesUseCaseType;
import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.dagger.components.CoreComponent;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.database.filemanager.AccountRealmFileManager;
import ch.beekeeper.sdk.core.domains.auth.AuthServiceProvider;
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver;
import ch.beekeeper.sdk.core.domains.config.ConfigRepository;
import ch.beekeeper.sdk.core.domains.config.usecases.FetchPublicTenantConfigUseCase;
import ch.beekeeper.sdk.core.domains.featureflags.FeatureFlagsChangeObserver;
import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount;
import ch.beekeeper.sdk.core.domains.files.workers.FileUploadExecutor;
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository;
import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository;
import ch.beekeeper.sdk.core.domains.streams.comments.CommentRepository;
import ch.beekeeper.sdk.core.domains.streams.posts.draft.MediumWrapperDAO;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.network.NetworkConfigUpdater;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.utils.AccountManagerProvider;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils;
import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver;
import ch.beekeeper.sdk.ui.activities.ActivityAuthManagerFactory;
import ch.beekeeper.sdk.ui.activities.ActivityAuthManager_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.CanAllowSkippingSSOLoginUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.GetLoginConfirmationPromptMessageUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackMultiLoginAccountAddedUseCase;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIActivitySubcomponent;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIBroadcastReceiverSubcomponent;
import ch.beekeeper.sdk.ui.domains.files.usecases.DeleteDownloadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileDownloadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileDownloadUseCase;
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloaderFactory;
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloader_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationDismissReceiver;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationDismissReceiver_MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Holds the wiring for the UI layer. Every binding it serves is either read from a CoreComponent
 * or built here from values that CoreComponent supplies.
 */
public final class DaggerUIComponent {
  /**
   * Top-level UI component. It keeps the CoreComponent it was built with, and every provider below
   * reads through that same instance.
   */
  private static final class UIComponentImpl implements UIComponent {
    private final CoreComponent coreComponent;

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
  }

  /**
   * Activity-scoped subcomponent. It reaches every parent binding through uIComponentImpl and
   * keeps its own providers in the fields below.
   */
  private static final class UIActivitySubcomponentImpl implements UIActivitySubcomponent {
    private final UIComponentImpl uIComponentImpl;

    /**
     * Refers to this same instance, so providers created inside it can be handed the owning
     * subcomponent.
     */
    private final UIActivitySubcomponentImpl uIActivitySubcomponentImpl = this;

    private Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider;

    private Provider<DeleteDownloadUseCase> deleteDownloadUseCaseProvider;

    /**
     * Held as the concrete factory type rather than a Provider, unlike the neighbouring fields.
     */
    private ActivityAuthManager_Factory activityAuthManagerProvider;

    private FileDownloader_Factory fileDownloaderProvider;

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
}
