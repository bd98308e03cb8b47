/*
 * Builds AccountExitCleanUpUseCase objects for dependency injection from thirteen providers, one
 * per constructor dependency. Each call to get takes a value from every provider in constructor
 * order and hands them to newInstance, which calls the use case constructor directly, so each get
 * returns a new use case object. The two create overloads differ only in whether javax.inject
 * providers are first adapted with Providers.asDaggerProvider. newInstance can also be called on
 * its own when the dependencies are already at hand. One dependency,
 * CleanAccountNotificationsAndChannelsUseCase, has a factory of the same shape in this package,
 * and that factory also asks for a LoadAllAccountsDetailsUseCase.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import android.content.Context;

import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForLoggedOutUserUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForSwitchedUserUseCaseType;
import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.database.filemanager.AccountRealmFileManager;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallManager;
import ch.beekeeper.sdk.ui.pincode.AppLockController;
import ch.beekeeper.sdk.ui.pushnotifications.NotificationPermissionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AccountExitCleanUpUseCase_Factory implements Factory<AccountExitCleanUpUseCase> {
  /**
   * The providers are stored but not called, so no dependency is resolved until get runs, and each
   * field is read again on every get.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AppLockController> appLockControllerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AccountRealmFileManager> accountRealmFileManagerProvider;

  /**
   * The field is named removeUnusedNotificationsAndChannelsProvider but is typed as a provider of
   * CleanAccountNotificationsAndChannelsUseCase, so go by the type when wiring it.
   */
  private final Provider<CleanAccountNotificationsAndChannelsUseCase> removeUnusedNotificationsAndChannelsProvider;

  private final Provider<NotificationPermissionRepository> notificationPermissionRepositoryProvider;

  /**
   * This field and the next hold two separate use case types, one for a logged-out user and one
   * for a switched user, and each must reach its matching constructor parameter.
   */
  private final Provider<CleanUpDatabaseForLoggedOutUserUseCaseType> cleanUpDatabaseForLoggedOutUserProvider;

  private final Provider<CleanUpDatabaseForSwitchedUserUseCaseType> cleanupDatabaseForSwitchedUserProvider;

  private final Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider;

  private final Provider<VideoCallManager> videoCallManagerProvider;

  /**
   * Whatever CoroutineDispatcher the graph binds here is passed through unchanged as the last
   * constructor argument, because this factory does not choose one.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Stores the thirteen providers without calling or checking them. A null provider is only
   * noticed when get dereferences it and a NullPointerException is thrown.
   */
  public AccountExitCleanUpUseCase_Factory(Provider<Context> contextProvider,
      Provider<AppLockController> appLockControllerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<Analytics> analyticsProvider,
      Provider<AccountRealmFileManager> accountRealmFileManagerProvider,
      Provider<CleanAccountNotificationsAndChannelsUseCase> removeUnusedNotificationsAndChannelsProvider,
      Provider<NotificationPermissionRepository> notificationPermissionRepositoryProvider,
      Provider<CleanUpDatabaseForLoggedOutUserUseCaseType> cleanUpDatabaseForLoggedOutUserProvider,
      Provider<CleanUpDatabaseForSwitchedUserUseCaseType> cleanupDatabaseForSwitchedUserProvider,
      Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      Provider<VideoCallManager> videoCallManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.appLockControllerProvider = appLockControllerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.analyticsProvider = analyticsProvider;
    this.accountRealmFileManagerProvider = accountRealmFileManagerProvider;
    this.removeUnusedNotificationsAndChannelsProvider = removeUnusedNotificationsAndChannelsProvider;
    this.notificationPermissionRepositoryProvider = notificationPermissionRepositoryProvider;
    this.cleanUpDatabaseForLoggedOutUserProvider = cleanUpDatabaseForLoggedOutUserProvider;
    this.cleanupDatabaseForSwitchedUserProvider = cleanupDatabaseForSwitchedUserProvider;
    this.loadAllAccountsDetailsUseCaseProvider = loadAllAccountsDetailsUseCaseProvider;
    this.videoCallManagerProvider = videoCallManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Resolves all thirteen providers and builds a new AccountExitCleanUpUseCase. For example, two
   * calls to get make 26 provider lookups and return two distinct use case objects, although the
   * dependencies inside them may be shared if the graph scopes them.
   */
  @Override
  public AccountExitCleanUpUseCase get() {
    // The argument order here must match the newInstance parameter list exactly, because
    // newInstance passes the values to the constructor by position.
    return newInstance(contextProvider.get(), appLockControllerProvider.get(), userPreferencesProvider.get(), featureFlagsProvider.get(), analyticsProvider.get(), accountRealmFileManagerProvider.get(), removeUnusedNotificationsAndChannelsProvider.get(), notificationPermissionRepositoryProvider.get(), cleanUpDatabaseForLoggedOutUserProvider.get(), cleanupDatabaseForSwitchedUserProvider.get(), loadAllAccountsDetailsUseCaseProvider.get(), videoCallManagerProvider.get(), dispatcherProvider.get());
  }

  /**
   * Entry point for callers that hold javax.inject providers. Each provider is adapted with
   * Providers.asDaggerProvider before it reaches the constructor, whose parameters are
   * dagger.internal.Provider.
   */
  public static AccountExitCleanUpUseCase_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AppLockController> appLockControllerProvider,
      javax.inject.Provider<UserPreferences> userPreferencesProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<Analytics> analyticsProvider,
      javax.inject.Provider<AccountRealmFileManager> accountRealmFileManagerProvider,
      javax.inject.Provider<CleanAccountNotificationsAndChannelsUseCase> removeUnusedNotificationsAndChannelsProvider,
      javax.inject.Provider<NotificationPermissionRepository> notificationPermissionRepositoryProvider,
      javax.inject.Provider<CleanUpDatabaseForLoggedOutUserUseCaseType> cleanUpDatabaseForLoggedOutUserProvider,
      javax.inject.Provider<CleanUpDatabaseForSwitchedUserUseCaseType> cleanupDatabaseForSwitchedUserProvider,
      javax.inject.Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      javax.inject.Provider<VideoCallManager> videoCallManagerProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AccountExitCleanUpUseCase_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(appLockControllerProvider), Providers.asDaggerProvider(userPreferencesProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(analyticsProvider), Providers.asDaggerProvider(accountRealmFileManagerProvider), Providers.asDaggerProvider(removeUnusedNotificationsAndChannelsProvider), Providers.asDaggerProvider(notificationPermissionRepositoryProvider), Providers.asDaggerProvider(cleanUpDatabaseForLoggedOutUserProvider), Providers.asDaggerProvider(cleanupDatabaseForSwitchedUserProvider), Providers.asDaggerProvider(loadAllAccountsDetailsUseCaseProvider), Providers.asDaggerProvider(videoCallManagerProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  /**
   * Overload for callers that already hold dagger.internal.Provider values, which are stored as
   * given with no adapting step.
   */
  public static AccountExitCleanUpUseCase_Factory create(Provider<Context> contextProvider,
      Provider<AppLockController> appLockControllerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<Analytics> analyticsProvider,
      Provider<AccountRealmFileManager> accountRealmFileManagerProvider,
      Provider<CleanAccountNotificationsAndChannelsUseCase> removeUnusedNotificationsAndChannelsProvider,
      Provider<NotificationPermissionRepository> notificationPermissionRepositoryProvider,
      Provider<CleanUpDatabaseForLoggedOutUserUseCaseType> cleanUpDatabaseForLoggedOutUserProvider,
      Provider<CleanUpDatabaseForSwitchedUserUseCaseType> cleanupDatabaseForSwitchedUserProvider,
      Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      Provider<VideoCallManager> videoCallManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AccountExitCleanUpUseCase_Factory(contextProvider, appLockControllerProvider, userPreferencesProvider, featureFlagsProvider, analyticsProvider, accountRealmFileManagerProvider, removeUnusedNotificationsAndChannelsProvider, notificationPermissionRepositoryProvider, cleanUpDatabaseForLoggedOutUserProvider, cleanupDatabaseForSwitchedUserProvider, loadAllAccountsDetailsUseCaseProvider, videoCallManagerProvider, dispatcherProvider);
  }

  /**
   * Builds the use case straight from ready dependencies without using the providers. Because get
   * delegates here, any change to the use case constructor must be mirrored both in this parameter
   * list and in the argument list in get.
   */
  public static AccountExitCleanUpUseCase newInstance(Context context,
      AppLockController appLockController, UserPreferences userPreferences, FeatureFlags featureFlags,
      Analytics analytics, AccountRealmFileManager accountRealmFileManager,
      CleanAccountNotificationsAndChannelsUseCase removeUnusedNotificationsAndChannelsUseCase,
      NotificationPermissionRepository notificationPermissionRepository,
      CleanUpDatabaseForLoggedOutUserUseCaseType cleanUpDatabaseForLoggedOutUser,
      CleanUpDatabaseForSwitchedUserUseCaseType cleanupDatabaseForSwitchedUser,
      LoadAllAccountsDetailsUseCase loadAllAccountsDetailsUseCase,
      VideoCallManager videoCallManager, CoroutineDispatcher dispatcher) {
    // Each call creates a new AccountExitCleanUpUseCase from the thirteen arguments in the order
    // given, and nothing is cached.
    return new AccountExitCleanUpUseCase(context, appLockController, userPreferences, featureFlags, analytics, accountRealmFileManager, removeUnusedNotificationsAndChannelsUseCase, notificationPermissionRepository, cleanUpDatabaseForLoggedOutUser, cleanupDatabaseForSwitchedUser, loadAllAccountsDetailsUseCase, videoCallManager, dispatcher);
  }
}
