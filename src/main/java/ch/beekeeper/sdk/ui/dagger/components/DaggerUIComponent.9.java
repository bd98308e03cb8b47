package ch.beekeeper.sdk.ui.dagger.components;

import android.app.Application;
import android.content.Context;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForLoggedOutUserUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForSwitchedUserUseCaseType;
import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics_Factory;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.dagger.components.CoreComponent;
import ch.beekeeper.sdk.core.database.filemanager.AccountRealmFileManager;
import ch.beekeeper.sdk.core.domains.config.ConfigRepository;
import ch.beekeeper.sdk.core.domains.config.UserRepository;
import ch.beekeeper.sdk.core.domains.config.usecases.FetchClientConfigUseCase;
import ch.beekeeper.sdk.core.domains.config.usecases.FetchClientConfigUseCase_Factory;
import ch.beekeeper.sdk.core.domains.config.usecases.GetClientConfigFromCacheUseCase;
import ch.beekeeper.sdk.core.domains.config.usecases.GetClientConfigFromCacheUseCase_Factory;
import ch.beekeeper.sdk.core.domains.config.usecases.StoreClientConfigUseCase;
import ch.beekeeper.sdk.core.domains.config.usecases.StoreClientConfigUseCase_Factory;
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.network.DataFetchRetrier;
import ch.beekeeper.sdk.core.network.DataFetchRetrier_Factory;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.AccountManagerProvider;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.encryption.TokenEncrypter;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.authentication.usecases.AccountExitCleanUpUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.AccountExitCleanUpUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.CleanAccountNotificationsAndChannelsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.CleanAccountNotificationsAndChannelsUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.ExtractCredentialsBundleFromAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.GetAccountByUserIdUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.GetAccountSessionDetailsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.GetAccountSessionDetailsUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.InitAnalyticsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.InitAnalyticsUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountsDetailsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadLastLoggedInAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadLastLoggedInAccountUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadUserSessionUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadUserSessionUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.MigrateCustomAppAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.MigrateCustomAppAccountUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.MigrateLegacyLoggedInAccountsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.MigrateLegacyLoggedInAccountsUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.RequestNewCredentialsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.StoreAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.StoreAccountUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackAppResumedUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackAppResumedUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackMultiLoginAppLoadedUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackMultiLoginAppLoadedUseCase_Factory;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideCleanUpDatabaseForLoggedOutUserUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.MultiplatformProvidersModule_ProvideCleanUpDatabaseForSwitchedUserUseCaseFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideResourceUtilsFactory;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetTenantFQDNUseCase;
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallManager;
import ch.beekeeper.sdk.ui.pincode.AppLockController;
import ch.beekeeper.sdk.ui.pushnotifications.DynamicShortcutsHandler;
import ch.beekeeper.sdk.ui.pushnotifications.NotificationPermissionRepository;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationChannels;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationCleaner;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHelper;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationPublisher;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationPublisher_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationStorage;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationTokenManager;
import ch.beekeeper.sdk.ui.pushnotifications.UpdateNotificationPublisherQueue;
import ch.beekeeper.sdk.ui.pushnotifications.UpdateNotificationPublisherQueue_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.usecases.GetNotificationSubTextUseCase_Factory;
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Holds the UI component's object graph as provider fields. Each factory keeps the provider
 * references it receives when it is created, so the order of assignment matters, not the order of
 * declaration.
 */
public final class DaggerUIComponent {
  /**
   * Providers wrapped in DoubleCheck hand out one shared instance per component. All the others
   * build a new instance on every get().
   */
  private static final class UIComponentImpl implements UIComponent {
    private Provider<AccountRealmFileManager> accountRealmFileManagerProvider;

    private Provider<MigrateLegacyLoggedInAccountsUseCase> migrateLegacyLoggedInAccountsUseCaseProvider;

    private Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider;

    private Provider<Context> contextProvider;

    private Provider<StoreAccountUseCase> storeAccountUseCaseProvider;

    private Provider<RequestNewCredentialsUseCase> requestNewCredentialsUseCaseProvider;

    private Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider;

    private Provider<CleanAccountNotificationsAndChannelsUseCase> cleanAccountNotificationsAndChannelsUseCaseProvider;
    private Provider<ProfileRepository> profileRepositoryProvider;

    private Provider<SchedulerProvider> schedulerProvider;

    /**
     * The type parameter fixes what the retrier fetches to a set of strings, the shape used by the
     * profile lookup use case.
     */
    private Provider<DataFetchRetrier<Set<String>>> dataFetchRetrierProvider;

    private Provider<Analytics> analyticsProvider;

    private Provider<LoadUserSessionUseCase> loadUserSessionUseCaseProvider;

    /**
     * This is kept apart from ioDispatcherProvider even though both are CoroutineDispatcher
     * providers. Swapping them at a call site would still compile.
     */
    private Provider<CoroutineDispatcher> singleThreadDispatcherProvider;

    private Provider<ResourceUtils> provideResourceUtilsProvider;

    // Wires the account, session, profile lookup and push notification providers.
    private void initialize4(final CoreComponent coreComponentParam,
        final Application applicationParam) {
      // This must come before storeAccountUseCaseProvider, which captures this field. Moving it
      // below would pass whatever value the field held at that moment.
      this.fetchClientConfigUseCaseProvider = FetchClientConfigUseCase_Factory.create(configRepositoryProvider, userRepositoryProvider, ioDispatcherProvider);
      // The two migration use cases and the legacy account loader below all capture this provider,
      // so it has to be set first.
      this.storeAccountUseCaseProvider = StoreAccountUseCase_Factory.create(fetchClientConfigUseCaseProvider, tokenEncrypterProvider, accountManagerProvider, clockProvider, contextProvider, ioDispatcherProvider);
      // beekeeperConfigProvider is passed in two argument positions, so both parameters receive
      // instances from the same provider.
      this.migrateCustomAppAccountUseCaseProvider = MigrateCustomAppAccountUseCase_Factory.create(beekeeperConfigProvider, appPreferencesProvider, accountManagerProvider, requestNewCredentialsUseCaseProvider, extractCredentialsBundleFromAccountUseCaseProvider, storeAccountUseCaseProvider, contextProvider, beekeeperConfigProvider, sessionManagerProvider, ioDispatcherProvider);
      this.storeClientConfigUseCaseProvider = StoreClientConfigUseCase_Factory.create(configRepositoryProvider, ioDispatcherProvider);
      this.getClientConfigFromCacheUseCaseProvider = GetClientConfigFromCacheUseCase_Factory.create(configRepositoryProvider, ioDispatcherProvider);
      // This has to be assigned before loadLastLoggedInAccountUseCaseProvider, which depends on
      // it.
      this.migrateLegacyLoggedInAccountsUseCaseProvider = MigrateLegacyLoggedInAccountsUseCase_Factory.create(storeAccountUseCaseProvider, accountManagerProvider, appPreferencesProvider, extractCredentialsBundleFromAccountUseCaseProvider, contextProvider, ioDispatcherProvider);
      this.loadLastLoggedInAccountUseCaseProvider = LoadLastLoggedInAccountUseCase_Factory.create(accountManagerProvider, migrateLegacyLoggedInAccountsUseCaseProvider, extractCredentialsBundleFromAccountUseCaseProvider, contextProvider, ioDispatcherProvider);
      // This is assigned before its first user, getAccountSessionDetailsUseCaseProvider. The
      // session, multi-login tracking and user session use cases receive this dispatcher instead
      // of ioDispatcherProvider.
      this.singleThreadDispatcherProvider = new SingleThreadDispatcherProvider(coreComponentParam);
      this.getAccountSessionDetailsUseCaseProvider = GetAccountSessionDetailsUseCase_Factory.create(getClientConfigFromCacheUseCaseProvider, loadLastLoggedInAccountUseCaseProvider, getAccountByUserIdUseCaseProvider, extractCredentialsBundleFromAccountUseCaseProvider, fetchClientConfigUseCaseProvider, sessionManagerProvider, singleThreadDispatcherProvider);
      // accountExitCleanUpUseCaseProvider captures this on the lines below, so it must be set
      // before them.
      this.accountRealmFileManagerProvider = new AccountRealmFileManagerProvider(coreComponentParam);
      this.cleanAccountNotificationsAndChannelsUseCaseProvider = CleanAccountNotificationsAndChannelsUseCase_Factory.create(loadAllAccountsDetailsUseCaseProvider, pushNotificationCleanerProvider, ioDispatcherProvider);
      // Both database clean-up providers are built from briteRelProvider. They are passed
      // separately into the account exit clean-up, one for logout and one for user switch.
      this.provideCleanUpDatabaseForLoggedOutUserUseCaseProvider = MultiplatformProvidersModule_ProvideCleanUpDatabaseForLoggedOutUserUseCaseFactory.create(briteRelProvider);
      this.provideCleanUpDatabaseForSwitchedUserUseCaseProvider = MultiplatformProvidersModule_ProvideCleanUpDatabaseForSwitchedUserUseCaseFactory.create(briteRelProvider);
      this.accountExitCleanUpUseCaseProvider = AccountExitCleanUpUseCase_Factory.create(contextProvider, appLockControllerProvider, userPreferencesProvider, featureFlagsProvider, analyticsProvider, accountRealmFileManagerProvider, cleanAccountNotificationsAndChannelsUseCaseProvider, notificationPermissionRepositoryProvider, provideCleanUpDatabaseForLoggedOutUserUseCaseProvider, provideCleanUpDatabaseForSwitchedUserUseCaseProvider, loadAllAccountsDetailsUseCaseProvider, videoCallManagerProvider, ioDispatcherProvider);
      // UserSessionAnalytics_Factory.create() is called separately here and for the app-resumed
      // tracker. Neither is wrapped in DoubleCheck, so the two trackers do not share a
      // UserSessionAnalytics instance.
      this.trackMultiLoginAppLoadedUseCaseProvider = TrackMultiLoginAppLoadedUseCase_Factory.create(loadAllAccountsDetailsUseCaseProvider, appPreferencesProvider, featureFlagsProvider, UserSessionAnalytics_Factory.create(), singleThreadDispatcherProvider);
      this.trackAppResumedUseCaseProvider = TrackAppResumedUseCase_Factory.create(loadAllAccountsDetailsUseCaseProvider, appPreferencesProvider, UserSessionAnalytics_Factory.create(), pushNotificationChannelsProvider, contextProvider, ioDispatcherProvider);
      this.initAnalyticsUseCaseProvider = InitAnalyticsUseCase_Factory.create(beekeeperConfigProvider, analyticsProvider, contextProvider, featureFlagsProvider, getCurrentUserUseCaseProvider, getClientConfigFromCacheUseCaseProvider, sessionManagerProvider, appLockControllerProvider, ioDispatcherProvider);
      // This is the only use case in this method held through DoubleCheck, so the session loader
      // is created once per component. Its unscoped dependencies, such as the migration, clean-up
      // and tracking use cases, are therefore built once, when that single instance is first
      // requested. All fourteen providers it takes must be assigned above this line.
      this.loadUserSessionUseCaseProvider = DoubleCheck.provider(LoadUserSessionUseCase_Factory.create(getCurrentUserUseCaseProvider, getTenantFQDNUseCaseProvider, migrateCustomAppAccountUseCaseProvider, storeClientConfigUseCaseProvider, getAccountSessionDetailsUseCaseProvider, accountExitCleanUpUseCaseProvider, trackMultiLoginAppLoadedUseCaseProvider, trackAppResumedUseCaseProvider, initAnalyticsUseCaseProvider, pushNotificationTokenManagerProvider, userPreferencesProvider, sessionManagerProvider, pushNotificationChannelsProvider, videoCallManagerProvider, singleThreadDispatcherProvider));
      // This is assigned before simpleProfileLookupUseCaseProvider, which captures it two lines
      // below.
      this.profileRepositoryProvider = new ProfileRepositoryProvider(coreComponentParam);
      // This retrier is unscoped, so each SimpleProfileLookupUseCase built from this graph gets
      // its own DataFetchRetrier<Set<String>>.
      this.dataFetchRetrierProvider = DataFetchRetrier_Factory.create(schedulerProvider, connectivityServiceProvider, appMainScopeProvider);
      this.simpleProfileLookupUseCaseProvider = SimpleProfileLookupUseCase_Factory.create(profileRepositoryProvider, schedulerProvider, dataFetchRetrierProvider);
      // The publisher is a single instance. The update queue and the push handler below both
      // receive this same DoubleCheck provider, so they share one publisher, and it must be
      // assigned before either of them.
      this.pushNotificationPublisherProvider = DoubleCheck.provider(PushNotificationPublisher_Factory.create(contextProvider, beekeeperColorsProvider, pushNotificationHelperProvider, loadAllAccountsDetailsUseCaseProvider, pushNotificationChannelsProvider, dynamicShortcutsHandlerProvider, GetNotificationSubTextUseCase_Factory.create(), beekeeperConfigProvider));
      // This queue is also a single instance, and it is passed into the push handler on the next
      // line. Moving the handler above it would hand the handler an unset provider.
      this.updateNotificationPublisherQueueProvider = DoubleCheck.provider(UpdateNotificationPublisherQueue_Factory.create(pushNotificationStorageProvider, pushNotificationPublisherProvider, ioDispatcherProvider));
      // There is one push handler per component. The publisher, storage and update queue reaching
      // it are the same instances other holders of those providers see, as far as those providers
      // are scoped.
      this.pushNotificationHandlerProvider = DoubleCheck.provider(PushNotificationHandler_Factory.create(pushNotificationPublisherProvider, sessionManagerProvider, pushNotificationChannelsProvider, pushNotificationStorageProvider, updateNotificationPublisherQueueProvider, ioDispatcherProvider));
      // ResourceUtils is created once from contextProvider and then reused for the component's
      // lifetime.
      this.provideResourceUtilsProvider = DoubleCheck.provider(UIModule_ProvideResourceUtilsFactory.create(contextProvider));
    }
    private Provider<AccountManagerProvider> accountManagerProvider;
    private Provider<ConfigRepository> configRepositoryProvider;
    private Provider<CoroutineDispatcher> ioDispatcherProvider;
    private Provider<TokenEncrypter> tokenEncrypterProvider;

    private Provider<FetchClientConfigUseCase> fetchClientConfigUseCaseProvider;

    private Provider<Clock> clockProvider;
    private Provider<BeekeeperConfig> beekeeperConfigProvider;
    /**
     * The type is UserSession, although the field name says session manager. Every use case in
     * this method that takes sessionManagerProvider receives a UserSession.
     */
    private Provider<UserSession> sessionManagerProvider;
    private Provider<MigrateCustomAppAccountUseCase> migrateCustomAppAccountUseCaseProvider;
    private Provider<StoreClientConfigUseCase> storeClientConfigUseCaseProvider;
    private Provider<GetClientConfigFromCacheUseCase> getClientConfigFromCacheUseCaseProvider;
    private Provider<GetAccountSessionDetailsUseCase> getAccountSessionDetailsUseCaseProvider;
    private Provider<AppLockController> appLockControllerProvider;
    private Provider<NotificationPermissionRepository> notificationPermissionRepositoryProvider;
    private Provider<PushNotificationCleaner> pushNotificationCleanerProvider;
    private Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider;
    private Provider<PushNotificationChannels> pushNotificationChannelsProvider;
    private Provider<VideoCallManager> videoCallManagerProvider;
    private Provider<AccountExitCleanUpUseCase> accountExitCleanUpUseCaseProvider;
    private Provider<TrackMultiLoginAppLoadedUseCase> trackMultiLoginAppLoadedUseCaseProvider;
    private Provider<TrackAppResumedUseCase> trackAppResumedUseCaseProvider;
    private Provider<InitAnalyticsUseCase> initAnalyticsUseCaseProvider;
    private Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;
    private Provider<GetTenantFQDNUseCase> getTenantFQDNUseCaseProvider;
    private Provider<PushNotificationTokenManager> pushNotificationTokenManagerProvider;
    private Provider<UserPreferences> userPreferencesProvider;
    private Provider<GetAccountByUserIdUseCase> getAccountByUserIdUseCaseProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<SimpleProfileLookupUseCase> simpleProfileLookupUseCaseProvider;
    private Provider<PushNotificationHandler> pushNotificationHandlerProvider;

    private Provider<CoroutineScope> appMainScopeProvider;
    private Provider<ConnectivityService> connectivityServiceProvider;
    private Provider<PushNotificationPublisher> pushNotificationPublisherProvider;

    private Provider<AppPreferences> appPreferencesProvider;

    private Provider<PushNotificationHelper> pushNotificationHelperProvider;

    private Provider<DynamicShortcutsHandler> dynamicShortcutsHandlerProvider;

    private Provider<BriteRel> briteRelProvider;

    private Provider<CleanUpDatabaseForLoggedOutUserUseCaseType> provideCleanUpDatabaseForLoggedOutUserUseCaseProvider;

    private Provider<CleanUpDatabaseForSwitchedUserUseCaseType> provideCleanUpDatabaseForSwitchedUserUseCaseProvider;

    private Provider<UpdateNotificationPublisherQueue> updateNotificationPublisherQueueProvider;

    private Provider<PushNotificationStorage> pushNotificationStorageProvider;

    private Provider<FeatureFlags> featureFlagsProvider;

    private Provider<BeekeeperColors> beekeeperColorsProvider;
  }
}
