/*
 * Builds the app graph from a UI component, a chat component and the Application, and serves its
 * objects to the application's field injection and to callers of AppComponent. The builder
 * collects the three inputs and rejects null at once, build() checks that all three were set, and
 * AppComponentImpl's constructor prepares the one cached object, the exception handler provider.
 * Provision methods forward to the UI component and require a non-null result. A few methods
 * instead construct new objects on each call from those same provisions. The handler provider is
 * the only state kept between calls; every other result depends on how the UI graph scopes its own
 * bindings.
 */
package ch.beekeeper.app.dagger;

import android.app.Application;
import android.content.Context;
import ch.beekeeper.app.BeekeeperApplication;
import ch.beekeeper.app.BeekeeperApplication_MembersInjector;
import ch.beekeeper.app.UncaughtExceptionHandler;
import ch.beekeeper.app.UncaughtExceptionHandler_Factory;
import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForLoggedOutUserUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForSwitchedUserUseCaseType;
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType;
import ch.beekeeper.features.chat.dagger.components.ChatComponent;
import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.database.filemanager.AccountRealmFileManager;
import ch.beekeeper.sdk.core.database.filemanager.AppRealmFileManager;
import ch.beekeeper.sdk.core.domains.auth.AuthServiceProvider;
import ch.beekeeper.sdk.core.domains.config.ConfigDAO;
import ch.beekeeper.sdk.core.domains.config.ConfigServiceProvider;
import ch.beekeeper.sdk.core.domains.config.UserServiceProvider;
import ch.beekeeper.sdk.core.domains.files.workers.FileDownloadWorker;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.AccountManagerProvider;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.encryption.TokenEncrypter;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.authentication.usecases.AccountExitCleanUpUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.CleanAccountNotificationsAndChannelsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.ExtractCredentialsBundleFromAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountsDetailsUseCase;
import ch.beekeeper.sdk.ui.dagger.components.UIComponent;
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallManager;
import ch.beekeeper.sdk.ui.pincode.AppLockController;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationChannels;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationCleaner;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationStorage;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger's wiring of the app graph (AppComponent), in the form Dagger generates. The graph has no
 * modules of its own: what it exposes and injects comes from the UI component's provision
 * methods, except the few objects that only the app needs (the uncaught exception handler, the
 * notification channels, the download worker starter and the account exit clean-up), which are
 * built here from those same provisions. The chat component is required by the builder so the
 * chat graph exists alongside the app graph.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAppComponent {
  // Instances of the outer class are never made; a component is reached only through builder().
  private DaggerAppComponent() {
  }

  // Each call returns a new Builder, so two builds give two independent graphs, each with its own
  // exception handler.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Setters may be called in any order and more than once, and the last value wins; nothing is
  // checked for completeness until build().
  private static final class Builder implements AppComponent.Builder {
    private UIComponent uiComponent;

    private ChatComponent chatComponent;

    private Application application;

    @Override
    public Builder chatComponent(ChatComponent chatComponent) {
      // A null argument fails here with a NullPointerException, so an unset value can reach
      // build() only by the setter never being called.
      this.chatComponent = Preconditions.checkNotNull(chatComponent);
      return this;
    }

    @Override
    public Builder uiComponent(UIComponent uiComponent) {
      this.uiComponent = Preconditions.checkNotNull(uiComponent);
      return this;
    }

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * Fails with an IllegalStateException when one of the two components or the Application was
     * not set.
     */
    @Override
    public AppComponent build() {
      // The checks run in this order, so when several inputs are missing, the exception names
      // UIComponent first and the other missing ones are not reported.
      Preconditions.checkBuilderRequirement(uiComponent, UIComponent.class);
      Preconditions.checkBuilderRequirement(chatComponent, ChatComponent.class);
      Preconditions.checkBuilderRequirement(application, Application.class);
      // The builder keeps its references, so calling build() twice yields two components that
      // share the UI and chat components but not the handler.
      return new AppComponentImpl(uiComponent, chatComponent, application);
    }
  }

  // Every provision reads uiComponent at call time, so whether a caller gets a shared or a new
  // instance follows the UI graph, except where a method below constructs one itself.
  private static final class AppComponentImpl implements AppComponent {
    private final UIComponent uiComponent;

    private final ChatComponent chatComponent;

    private final Application application;

    private final AppComponentImpl appComponentImpl = this;

    /**
     * AppScope: one handler per component, so the application installs the same handler however
     * often it is injected.
     */
    private Provider<UncaughtExceptionHandler> uncaughtExceptionHandlerProvider;

    private AppComponentImpl(UIComponent uiComponentParam, ChatComponent chatComponentParam,
        Application applicationParam) {
      this.uiComponent = uiComponentParam;
      this.chatComponent = chatComponentParam;
      this.application = applicationParam;
      // The fields are set before initialize runs, but initialize works only from its parameters,
      // so the order between the two does not matter for the handler provider.
      initialize(uiComponentParam, chatComponentParam, applicationParam);
    }

    private void initialize(final UIComponent uiComponentParam,
        final ChatComponent chatComponentParam, final Application applicationParam) {
      // DoubleCheck builds the handler on the first get() and returns that same instance on later
      // calls; concurrent first calls still build only one. The five provider wrappers defer the
      // calls to the UI component until then, so constructing this component fetches nothing from
      // the UI graph.
      this.uncaughtExceptionHandlerProvider = DoubleCheck.provider(UncaughtExceptionHandler_Factory.create(new AppPreferencesProvider(uiComponentParam), new UserPreferencesProvider(uiComponentParam), new SchedulerProviderProvider(uiComponentParam), new AccountRealmFileManagerProvider(uiComponentParam), new AppRealmFileManagerProvider(uiComponentParam)));
    }

    /**
     * New per call, over a new WorkUtil from the UI component.
     */
    private FileDownloadWorker.Starter starter() {
      return new FileDownloadWorker.Starter(Preconditions.checkNotNullFromComponent(uiComponent.workUtil()));
    }

    /**
     * The channels keep their stored notification state in the app realm, as in the UI graph.
     */
    private PushNotificationChannels pushNotificationChannels() {
      return new PushNotificationChannels(Preconditions.checkNotNullFromComponent(uiComponent.context()), new PushNotificationStorageProvider(uiComponent));
    }

    /**
     * A new use case on every call, built from the UI graph's token encrypter and account manager
     * provider.
     */
    private ExtractCredentialsBundleFromAccountUseCase extractCredentialsBundleFromAccountUseCase() {
      return new ExtractCredentialsBundleFromAccountUseCase(Preconditions.checkNotNullFromComponent(uiComponent.tokenEncrypter()), Preconditions.checkNotNullFromComponent(uiComponent.accountManagerProvider()));
    }

    /**
     * Each call also builds its own credentials extraction use case, so two callers never share
     * one.
     */
    private LoadAllAccountsDetailsUseCase loadAllAccountsDetailsUseCase() {
      return new LoadAllAccountsDetailsUseCase(Preconditions.checkNotNullFromComponent(uiComponent.accountManagerProvider()), extractCredentialsBundleFromAccountUseCase(), Preconditions.checkNotNullFromComponent(uiComponent.context()), Preconditions.checkNotNullFromComponent(uiComponent.ioDispatcher()));
    }

    /**
     * Each call builds a new account-details use case, which in turn builds a new credentials
     * extraction use case.
     */
    private CleanAccountNotificationsAndChannelsUseCase cleanAccountNotificationsAndChannelsUseCase() {
      return new CleanAccountNotificationsAndChannelsUseCase(loadAllAccountsDetailsUseCase(), Preconditions.checkNotNullFromComponent(uiComponent.pushNotificationCleaner()), Preconditions.checkNotNullFromComponent(uiComponent.ioDispatcher()));
    }

    @Override
    public void inject(BeekeeperApplication beekeeperApplication) {
      // Calling inject again overwrites every field: the handler is the same instance as before,
      // while the starter and the notification channels are new objects.
      injectBeekeeperApplication(beekeeperApplication);
    }

    @Override
    public Context context() {
      // checkNotNullFromComponent throws a NullPointerException if the UI component returns null
      // for this non-nullable provision; the same holds for each forwarding method below.
      return Preconditions.checkNotNullFromComponent(uiComponent.context());
    }

    @Override
    public AppLockController appLockController() {
      return Preconditions.checkNotNullFromComponent(uiComponent.appLockController());
    }

    @Override
    public VideoCallManager videoCallManager() {
      return Preconditions.checkNotNullFromComponent(uiComponent.videoCallManager());
    }

    @Override
    public APIManager apiManager() {
      return Preconditions.checkNotNullFromComponent(uiComponent.apiManager());
    }

    @Override
    public AccountExitCleanUpUseCase accountExitCleanUpUseCase() {
      // New on every call, with a deep set of objects behind it. Worked count for one call: this
      // use case, one notification clean-up use case, two account-details use cases (one inside
      // the clean-up, one passed directly) and two credentials extraction use cases, six objects
      // in all. The clean-up and the exit use case therefore do not share an account-details
      // instance.
      return new AccountExitCleanUpUseCase(Preconditions.checkNotNullFromComponent(uiComponent.context()), Preconditions.checkNotNullFromComponent(uiComponent.appLockController()), Preconditions.checkNotNullFromComponent(uiComponent.userPreferences()), Preconditions.checkNotNullFromComponent(uiComponent.featureFlags()), Preconditions.checkNotNullFromComponent(uiComponent.analytics()), Preconditions.checkNotNullFromComponent(uiComponent.accountRealmFileManager()), cleanAccountNotificationsAndChannelsUseCase(), Preconditions.checkNotNullFromComponent(uiComponent.notificationPermissionRepository()), Preconditions.checkNotNullFromComponent(uiComponent.cleanUpDatabaseForLoggedOutUserUseCaseType()), Preconditions.checkNotNullFromComponent(uiComponent.cleanUpDatabaseForSwitchedUserUseCaseType()), loadAllAccountsDetailsUseCase(), Preconditions.checkNotNullFromComponent(uiComponent.videoCallManager()), Preconditions.checkNotNullFromComponent(uiComponent.ioDispatcher()));
    }

    @Override
    public BeekeeperClient beekeeperClient() {
      return Preconditions.checkNotNullFromComponent(uiComponent.beekeeperClient());
    }

    @Override
    public UserSession userSession() {
      // The UserSession handed out is whatever the UI component returns from sessionManager(),
      // under the UserSession type.
      return Preconditions.checkNotNullFromComponent(uiComponent.sessionManager());
    }

    @Override
    public CleanUpDatabaseForSwitchedUserUseCaseType cleanUpDatabaseForSwitchedUserUseCaseType() {
      return Preconditions.checkNotNullFromComponent(uiComponent.cleanUpDatabaseForSwitchedUserUseCaseType());
    }

    @Override
    public CleanUpDatabaseForLoggedOutUserUseCaseType cleanUpDatabaseForLoggedOutUserUseCaseType() {
      return Preconditions.checkNotNullFromComponent(uiComponent.cleanUpDatabaseForLoggedOutUserUseCaseType());
    }

    @Override
    public BriteRel briteRel() {
      return Preconditions.checkNotNullFromComponent(uiComponent.briteRel());
    }

    @Override
    public BeekeeperConfig beekeeperConfig() {
      return Preconditions.checkNotNullFromComponent(uiComponent.beekeeperConfig());
    }

    @Override
    public Analytics analytics() {
      return Preconditions.checkNotNullFromComponent(uiComponent.analytics());
    }

    @Override
    public TokenEncrypter tokenEncrypter() {
      return Preconditions.checkNotNullFromComponent(uiComponent.tokenEncrypter());
    }

    @Override
    public AppPreferences appPreferences() {
      return Preconditions.checkNotNullFromComponent(uiComponent.appPreferences());
    }

    @Override
    public UserPreferences userPreferences() {
      return Preconditions.checkNotNullFromComponent(uiComponent.userPreferences());
    }

    @Override
    public PushNotificationCleaner pushNotificationCleaner() {
      return Preconditions.checkNotNullFromComponent(uiComponent.pushNotificationCleaner());
    }

    @Override
    public AccountManagerProvider accountManagerProvider() {
      return Preconditions.checkNotNullFromComponent(uiComponent.accountManagerProvider());
    }

    @Override
    public CoroutineDispatcher mainDispatcher() {
      // Three provisions have the type CoroutineDispatcher and are told apart only by method name,
      // so a caller must choose the main, single-thread or IO method explicitly.
      return Preconditions.checkNotNullFromComponent(uiComponent.mainDispatcher());
    }

    @Override
    public CoroutineDispatcher singleThreadDispatcher() {
      return Preconditions.checkNotNullFromComponent(uiComponent.singleThreadDispatcher());
    }

    @Override
    public CoroutineDispatcher ioDispatcher() {
      return Preconditions.checkNotNullFromComponent(uiComponent.ioDispatcher());
    }

    @Override
    public Clock clock() {
      return Preconditions.checkNotNullFromComponent(uiComponent.clock());
    }

    @Override
    public FeatureFlags featureFlags() {
      return Preconditions.checkNotNullFromComponent(uiComponent.featureFlags());
    }

    @Override
    public PerformanceTrackingServiceType performanceTrackingService() {
      return Preconditions.checkNotNullFromComponent(uiComponent.performanceTrackingService());
    }

    @Override
    public ConfigDAO configDAO() {
      return Preconditions.checkNotNullFromComponent(uiComponent.configDAO());
    }

    @Override
    public ConfigServiceProvider configServiceProvider() {
      return Preconditions.checkNotNullFromComponent(uiComponent.configServiceProvider());
    }

    @Override
    public UserServiceProvider userServiceProvider() {
      return Preconditions.checkNotNullFromComponent(uiComponent.userServiceProvider());
    }

    @Override
    public AuthServiceProvider authServiceProvider() {
      return Preconditions.checkNotNullFromComponent(uiComponent.authServiceProvider());
    }

    /**
     * Sets the application's members in the order of its members injector. Everything but the
     * handler, the channels and the download starter is the UI component's (and through it the
     * core component's) instance.
     */
    private BeekeeperApplication injectBeekeeperApplication(BeekeeperApplication instance) {
      // Each line reads the UI component anew, so a binding the UI graph does not scope yields a
      // new object per injection.
      BeekeeperApplication_MembersInjector.injectBriteRel(instance, Preconditions.checkNotNullFromComponent(uiComponent.briteRel()));
      BeekeeperApplication_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(uiComponent.beekeeperConfig()));
      BeekeeperApplication_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uiComponent.userPreferences()));
      BeekeeperApplication_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uiComponent.analytics()));
      BeekeeperApplication_MembersInjector.injectAppLifecycleObserver(instance, Preconditions.checkNotNullFromComponent(uiComponent.appLifecycleObserver()));
      BeekeeperApplication_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(uiComponent.connectivityService()));
      // The starter is built here, over a new WorkUtil, rather than taken from the UI graph.
      BeekeeperApplication_MembersInjector.injectFileDownloadWorkerStarter(instance, starter());
      // The first injection is the point at which the handler and its five UI dependencies are
      // actually created.
      BeekeeperApplication_MembersInjector.injectUncaughtExceptionHandler(instance, uncaughtExceptionHandlerProvider.get());
      BeekeeperApplication_MembersInjector.injectAppLockRouter(instance, Preconditions.checkNotNullFromComponent(uiComponent.appLockRouter()));
      BeekeeperApplication_MembersInjector.injectPeriodicClientConfigUpdater(instance, Preconditions.checkNotNullFromComponent(uiComponent.periodicClientConfigUpdater()));
      BeekeeperApplication_MembersInjector.injectFeatureFlagsChangeObserver(instance, Preconditions.checkNotNullFromComponent(uiComponent.featureFlagsChangeObserver()));
      BeekeeperApplication_MembersInjector.injectOfflineModeSyncInitiator(instance, Preconditions.checkNotNullFromComponent(uiComponent.offlineModeSyncInitiator()));
      BeekeeperApplication_MembersInjector.injectLoadUserSessionUseCase(instance, Preconditions.checkNotNullFromComponent(uiComponent.loadUserSessionUseCase()));
      BeekeeperApplication_MembersInjector.injectTrackAppResumedUseCase(instance, Preconditions.checkNotNullFromComponent(uiComponent.trackAppResumedUseCase()));
      BeekeeperApplication_MembersInjector.injectAppStateHelper(instance, Preconditions.checkNotNullFromComponent(uiComponent.appStateHelper()));
      // New channels per injection, each holding a provider that builds its storage lazily.
      BeekeeperApplication_MembersInjector.injectPushNotificationChannels(instance, pushNotificationChannels());
      BeekeeperApplication_MembersInjector.injectPushNotificationHandler(instance, Preconditions.checkNotNullFromComponent(uiComponent.pushNotificationHandler()));
      BeekeeperApplication_MembersInjector.injectBackgroundAppInitializer(instance, Preconditions.checkNotNullFromComponent(uiComponent.backgroundAppInitializer()));
      BeekeeperApplication_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uiComponent.featureFlags()));
      BeekeeperApplication_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(uiComponent.ioDispatcher()));
      BeekeeperApplication_MembersInjector.injectServiceWorkerInstaller(instance, Preconditions.checkNotNullFromComponent(uiComponent.serviceWorkerInstaller()));
      BeekeeperApplication_MembersInjector.injectNavigationLifecycleTracker(instance, Preconditions.checkNotNullFromComponent(uiComponent.navigationLifecycleTracker()));
      BeekeeperApplication_MembersInjector.injectOfflineSyncDialogObserverUseCase(instance, Preconditions.checkNotNullFromComponent(uiComponent.offlineSyncDialogObserverUseCase()));
      return instance;
    }

    /**
     * Like the four wrappers after it, this one is read only when the handler is first built, and
     * it asks the UI component on each get().
     */
    private static final class AppPreferencesProvider implements Provider<AppPreferences> {
      private final UIComponent uiComponent;

      AppPreferencesProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public AppPreferences get() {
        return Preconditions.checkNotNullFromComponent(uiComponent.appPreferences());
      }
    }

    /**
     * Returns the UI graph's user preferences, used by the exception handler.
     */
    private static final class UserPreferencesProvider implements Provider<UserPreferences> {
      private final UIComponent uiComponent;

      UserPreferencesProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public UserPreferences get() {
        return Preconditions.checkNotNullFromComponent(uiComponent.userPreferences());
      }
    }

    /**
     * Returns the UI graph's scheduler provider, used by the exception handler.
     */
    private static final class SchedulerProviderProvider implements Provider<SchedulerProvider> {
      private final UIComponent uiComponent;

      SchedulerProviderProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public SchedulerProvider get() {
        return Preconditions.checkNotNullFromComponent(uiComponent.schedulerProvider());
      }
    }

    /**
     * Returns the UI graph's account realm file manager, used by the exception handler.
     */
    private static final class AccountRealmFileManagerProvider implements Provider<AccountRealmFileManager> {
      private final UIComponent uiComponent;

      AccountRealmFileManagerProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public AccountRealmFileManager get() {
        return Preconditions.checkNotNullFromComponent(uiComponent.accountRealmFileManager());
      }
    }

    /**
     * Returns the UI graph's app realm file manager, used by the exception handler.
     */
    private static final class AppRealmFileManagerProvider implements Provider<AppRealmFileManager> {
      private final UIComponent uiComponent;

      AppRealmFileManagerProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public AppRealmFileManager get() {
        return Preconditions.checkNotNullFromComponent(uiComponent.appRealmFileManager());
      }
    }

    /**
     * A new storage per get(), over a new app realm factory.
     */
    private static final class PushNotificationStorageProvider implements Provider<PushNotificationStorage> {
      private final UIComponent uiComponent;

      PushNotificationStorageProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public PushNotificationStorage get() {
        // The factory comes from the UI component on each call, so every storage sees whatever app
        // realm factory the UI graph provides at that moment.
        return new PushNotificationStorage(Preconditions.checkNotNullFromComponent(uiComponent.appRealmFactory()));
      }
    }
  }
}
