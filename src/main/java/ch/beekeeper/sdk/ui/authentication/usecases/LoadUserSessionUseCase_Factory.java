/*
 * Builds LoadUserSessionUseCase objects for Dagger from fifteen collaborators, each held behind
 * its own Provider. The constructor and both create overloads only store the providers and do not
 * resolve any of them. Each get() call asks every provider for a value in declaration order and
 * hands the results to newInstance, which calls the use case constructor with the same fifteen
 * values in the same order. The stored providers are the only state the factory keeps between
 * calls, so whether two use cases share a collaborator depends only on what each provider returns.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.domains.config.usecases.StoreClientConfigUseCase;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetTenantFQDNUseCase;
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallManager;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationChannels;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationTokenManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implementing Factory lets the injector request a LoadUserSessionUseCase through get(). The class
 * is final and every field is final, so the set of providers a factory uses cannot change after
 * construction.
 */
public final class LoadUserSessionUseCase_Factory implements Factory<LoadUserSessionUseCase> {
  /**
   * Providers are kept instead of resolved values, so each get() obtains whatever instance the
   * provider supplies at that moment; nothing in this class caches a result.
   */
  private final Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

  private final Provider<GetTenantFQDNUseCase> getTenantFQDNUseCaseProvider;

  /**
   * The field name says migrateCustomAccount while its type is MigrateCustomAppAccountUseCase;
   * newInstance passes the resolved value to the use case's migrateCustomAccountUseCase parameter.
   */
  private final Provider<MigrateCustomAppAccountUseCase> migrateCustomAccountUseCaseProvider;

  private final Provider<StoreClientConfigUseCase> storeClientConfigUseCaseProvider;

  private final Provider<GetAccountSessionDetailsUseCase> getAccountSessionDetailsUseCaseProvider;

  private final Provider<AccountExitCleanUpUseCase> accountExitCleanUpUseCaseProvider;

  private final Provider<TrackMultiLoginAppLoadedUseCase> trackMultiLoginAppLoadedUseCaseProvider;

  private final Provider<TrackAppResumedUseCase> trackAppResumedUseCaseProvider;

  private final Provider<InitAnalyticsUseCase> initAnalyticsUseCaseProvider;

  private final Provider<PushNotificationTokenManager> pushNotificationTokenManagerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * Resolved again on every get(), so each use case built by this factory receives whatever
   * UserSession this provider yields at that call.
   */
  private final Provider<UserSession> userSessionProvider;

  private final Provider<PushNotificationChannels> pushNotificationChannelsProvider;

  private final Provider<VideoCallManager> videoCallManagerProvider;

  /**
   * Supplies the CoroutineDispatcher that is passed last to the use case; the factory only
   * forwards it and never uses it itself.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Parameters are positional and follow the use case constructor's order. None is checked for
   * null: a null provider is stored as given and only fails with a NullPointerException when get()
   * dereferences it.
   */
  public LoadUserSessionUseCase_Factory(Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<GetTenantFQDNUseCase> getTenantFQDNUseCaseProvider,
      Provider<MigrateCustomAppAccountUseCase> migrateCustomAccountUseCaseProvider,
      Provider<StoreClientConfigUseCase> storeClientConfigUseCaseProvider,
      Provider<GetAccountSessionDetailsUseCase> getAccountSessionDetailsUseCaseProvider,
      Provider<AccountExitCleanUpUseCase> accountExitCleanUpUseCaseProvider,
      Provider<TrackMultiLoginAppLoadedUseCase> trackMultiLoginAppLoadedUseCaseProvider,
      Provider<TrackAppResumedUseCase> trackAppResumedUseCaseProvider,
      Provider<InitAnalyticsUseCase> initAnalyticsUseCaseProvider,
      Provider<PushNotificationTokenManager> pushNotificationTokenManagerProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<UserSession> userSessionProvider,
      Provider<PushNotificationChannels> pushNotificationChannelsProvider,
      Provider<VideoCallManager> videoCallManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // Each assignment copies a reference only; no provider is called during construction, so
    // creating the factory builds none of the collaborators.
    this.getCurrentUserUseCaseProvider = getCurrentUserUseCaseProvider;
    this.getTenantFQDNUseCaseProvider = getTenantFQDNUseCaseProvider;
    this.migrateCustomAccountUseCaseProvider = migrateCustomAccountUseCaseProvider;
    this.storeClientConfigUseCaseProvider = storeClientConfigUseCaseProvider;
    this.getAccountSessionDetailsUseCaseProvider = getAccountSessionDetailsUseCaseProvider;
    this.accountExitCleanUpUseCaseProvider = accountExitCleanUpUseCaseProvider;
    this.trackMultiLoginAppLoadedUseCaseProvider = trackMultiLoginAppLoadedUseCaseProvider;
    this.trackAppResumedUseCaseProvider = trackAppResumedUseCaseProvider;
    this.initAnalyticsUseCaseProvider = initAnalyticsUseCaseProvider;
    this.pushNotificationTokenManagerProvider = pushNotificationTokenManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.userSessionProvider = userSessionProvider;
    this.pushNotificationChannelsProvider = pushNotificationChannelsProvider;
    this.videoCallManagerProvider = videoCallManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LoadUserSessionUseCase get() {
    // Java evaluates these fifteen get() calls left to right, so the providers are asked in
    // declaration order. If one throws, the later providers are not asked and no use case is
    // created. Because newInstance always uses new, every call of this method returns a distinct
    // LoadUserSessionUseCase.
    return newInstance(getCurrentUserUseCaseProvider.get(), getTenantFQDNUseCaseProvider.get(), migrateCustomAccountUseCaseProvider.get(), storeClientConfigUseCaseProvider.get(), getAccountSessionDetailsUseCaseProvider.get(), accountExitCleanUpUseCaseProvider.get(), trackMultiLoginAppLoadedUseCaseProvider.get(), trackAppResumedUseCaseProvider.get(), initAnalyticsUseCaseProvider.get(), pushNotificationTokenManagerProvider.get(), userPreferencesProvider.get(), userSessionProvider.get(), pushNotificationChannelsProvider.get(), videoCallManagerProvider.get(), dispatcherProvider.get());
  }

  /**
   * Accepts standard javax.inject providers and wraps each one with Providers.asDaggerProvider
   * before passing it to the constructor, in the same order as the parameters.
   */
  public static LoadUserSessionUseCase_Factory create(
      javax.inject.Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      javax.inject.Provider<GetTenantFQDNUseCase> getTenantFQDNUseCaseProvider,
      javax.inject.Provider<MigrateCustomAppAccountUseCase> migrateCustomAccountUseCaseProvider,
      javax.inject.Provider<StoreClientConfigUseCase> storeClientConfigUseCaseProvider,
      javax.inject.Provider<GetAccountSessionDetailsUseCase> getAccountSessionDetailsUseCaseProvider,
      javax.inject.Provider<AccountExitCleanUpUseCase> accountExitCleanUpUseCaseProvider,
      javax.inject.Provider<TrackMultiLoginAppLoadedUseCase> trackMultiLoginAppLoadedUseCaseProvider,
      javax.inject.Provider<TrackAppResumedUseCase> trackAppResumedUseCaseProvider,
      javax.inject.Provider<InitAnalyticsUseCase> initAnalyticsUseCaseProvider,
      javax.inject.Provider<PushNotificationTokenManager> pushNotificationTokenManagerProvider,
      javax.inject.Provider<UserPreferences> userPreferencesProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<PushNotificationChannels> pushNotificationChannelsProvider,
      javax.inject.Provider<VideoCallManager> videoCallManagerProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new LoadUserSessionUseCase_Factory(Providers.asDaggerProvider(getCurrentUserUseCaseProvider), Providers.asDaggerProvider(getTenantFQDNUseCaseProvider), Providers.asDaggerProvider(migrateCustomAccountUseCaseProvider), Providers.asDaggerProvider(storeClientConfigUseCaseProvider), Providers.asDaggerProvider(getAccountSessionDetailsUseCaseProvider), Providers.asDaggerProvider(accountExitCleanUpUseCaseProvider), Providers.asDaggerProvider(trackMultiLoginAppLoadedUseCaseProvider), Providers.asDaggerProvider(trackAppResumedUseCaseProvider), Providers.asDaggerProvider(initAnalyticsUseCaseProvider), Providers.asDaggerProvider(pushNotificationTokenManagerProvider), Providers.asDaggerProvider(userPreferencesProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(pushNotificationChannelsProvider), Providers.asDaggerProvider(videoCallManagerProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  /**
   * Overload for providers already typed as dagger.internal.Provider; they go to the constructor
   * unchanged, with no wrapping step.
   */
  public static LoadUserSessionUseCase_Factory create(
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<GetTenantFQDNUseCase> getTenantFQDNUseCaseProvider,
      Provider<MigrateCustomAppAccountUseCase> migrateCustomAccountUseCaseProvider,
      Provider<StoreClientConfigUseCase> storeClientConfigUseCaseProvider,
      Provider<GetAccountSessionDetailsUseCase> getAccountSessionDetailsUseCaseProvider,
      Provider<AccountExitCleanUpUseCase> accountExitCleanUpUseCaseProvider,
      Provider<TrackMultiLoginAppLoadedUseCase> trackMultiLoginAppLoadedUseCaseProvider,
      Provider<TrackAppResumedUseCase> trackAppResumedUseCaseProvider,
      Provider<InitAnalyticsUseCase> initAnalyticsUseCaseProvider,
      Provider<PushNotificationTokenManager> pushNotificationTokenManagerProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<UserSession> userSessionProvider,
      Provider<PushNotificationChannels> pushNotificationChannelsProvider,
      Provider<VideoCallManager> videoCallManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new LoadUserSessionUseCase_Factory(getCurrentUserUseCaseProvider, getTenantFQDNUseCaseProvider, migrateCustomAccountUseCaseProvider, storeClientConfigUseCaseProvider, getAccountSessionDetailsUseCaseProvider, accountExitCleanUpUseCaseProvider, trackMultiLoginAppLoadedUseCaseProvider, trackAppResumedUseCaseProvider, initAnalyticsUseCaseProvider, pushNotificationTokenManagerProvider, userPreferencesProvider, userSessionProvider, pushNotificationChannelsProvider, videoCallManagerProvider, dispatcherProvider);
  }

  /**
   * Builds the use case from values that are already resolved, with no providers involved. get()
   * routes through this method, so both paths reach the same constructor with the same argument
   * order.
   */
  public static LoadUserSessionUseCase newInstance(GetCurrentUserUseCase getCurrentUserUseCase,
      GetTenantFQDNUseCase getTenantFQDNUseCase,
      MigrateCustomAppAccountUseCase migrateCustomAccountUseCase,
      StoreClientConfigUseCase storeClientConfigUseCase,
      GetAccountSessionDetailsUseCase getAccountSessionDetailsUseCase,
      AccountExitCleanUpUseCase accountExitCleanUpUseCase,
      TrackMultiLoginAppLoadedUseCase trackMultiLoginAppLoadedUseCase,
      TrackAppResumedUseCase trackAppResumedUseCase, InitAnalyticsUseCase initAnalyticsUseCase,
      PushNotificationTokenManager pushNotificationTokenManager,
      UserPreferences userPreferences, UserSession userSession,
      PushNotificationChannels pushNotificationChannels, VideoCallManager videoCallManager,
      CoroutineDispatcher dispatcher) {
    // The argument order must match the LoadUserSessionUseCase constructor's parameter order
    // exactly, because the values are matched by position and not by name.
    return new LoadUserSessionUseCase(getCurrentUserUseCase, getTenantFQDNUseCase, migrateCustomAccountUseCase, storeClientConfigUseCase, getAccountSessionDetailsUseCase, accountExitCleanUpUseCase, trackMultiLoginAppLoadedUseCase, trackAppResumedUseCase, initAnalyticsUseCase, pushNotificationTokenManager, userPreferences, userSession, pushNotificationChannels, videoCallManager, dispatcher);
  }
}
