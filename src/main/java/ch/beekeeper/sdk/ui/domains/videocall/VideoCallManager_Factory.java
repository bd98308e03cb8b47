/*
 * Creates VideoCallManager instances from eleven dependencies. These include the application,
 * feature flags, the user session and preferences, push notification helpers, a proximity sensor
 * handler, the GetOngoingCallForChatUseCase built by its own factory, and a coroutine dispatcher.
 * Each get() asks every provider once, in constructor-parameter order, and passes the results
 * straight to newInstance, which calls the constructor. The activity injector and the
 * CreateVideoCallUseCase and GetProfileCallConfigurationUseCase factories all take this manager
 * type, so this factory sits beneath them in the dependency graph.
 */
package ch.beekeeper.sdk.ui.domains.videocall;

import android.app.Application;

import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallServiceConfigurationType;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.domains.videocall.usecases.GetOngoingCallForChatUseCase;
import ch.beekeeper.sdk.ui.domains.videocall.utils.CallProximitySensorHandler;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHelper;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationTokenManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class VideoCallManager_Factory implements Factory<VideoCallManager> {
  /**
   * Supplies the Application, which reaches the constructor as its applicationContext argument.
   */
  private final Provider<Application> applicationContextProvider;

  private final Provider<GetCallServiceConfigurationType> getCallServiceConfigurationProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<PushNotificationHelper> pushNotificationHelperProvider;

  private final Provider<BeekeeperConfig> beekeeperConfigProvider;

  private final Provider<PushNotificationTokenManager> pushNotificationTokenManagerProvider;

  private final Provider<CallProximitySensorHandler> callProximitySensorHandlerProvider;

  /**
   * GetOngoingCallForChatUseCase also takes a UserSession (see its factory), so the manager can
   * reach a session both directly through userSessionProvider and through this use case.
   */
  private final Provider<GetOngoingCallForChatUseCase> getOngoingCallForChatProvider;

  /**
   * Only the CoroutineDispatcher type is visible here; which dispatcher arrives is set where this
   * factory is created.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Only stores the eleven providers; nothing is fetched or constructed until get() is called.
   */
  public VideoCallManager_Factory(Provider<Application> applicationContextProvider,
      Provider<GetCallServiceConfigurationType> getCallServiceConfigurationProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<UserSession> userSessionProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<PushNotificationHelper> pushNotificationHelperProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<PushNotificationTokenManager> pushNotificationTokenManagerProvider,
      Provider<CallProximitySensorHandler> callProximitySensorHandlerProvider,
      Provider<GetOngoingCallForChatUseCase> getOngoingCallForChatProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.getCallServiceConfigurationProvider = getCallServiceConfigurationProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.userSessionProvider = userSessionProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.pushNotificationHelperProvider = pushNotificationHelperProvider;
    this.beekeeperConfigProvider = beekeeperConfigProvider;
    this.pushNotificationTokenManagerProvider = pushNotificationTokenManagerProvider;
    this.callProximitySensorHandlerProvider = callProximitySensorHandlerProvider;
    this.getOngoingCallForChatProvider = getOngoingCallForChatProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public VideoCallManager get() {
    // All eleven provider calls happen in argument order on every invocation, and a new
    // VideoCallManager is returned each time. The activity and the use cases share one manager
    // only if the provider that hands out this factory's results returns a single instance.
    return newInstance(applicationContextProvider.get(), getCallServiceConfigurationProvider.get(), featureFlagsProvider.get(), userSessionProvider.get(), userPreferencesProvider.get(), pushNotificationHelperProvider.get(), beekeeperConfigProvider.get(), pushNotificationTokenManagerProvider.get(), callProximitySensorHandlerProvider.get(), getOngoingCallForChatProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Overload for javax.inject.Provider arguments: each of the eleven is wrapped with
   * Providers.asDaggerProvider before the constructor runs. As a result, the two create methods
   * differ only in their parameter types.
   */
  public static VideoCallManager_Factory create(
      javax.inject.Provider<Application> applicationContextProvider,
      javax.inject.Provider<GetCallServiceConfigurationType> getCallServiceConfigurationProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<UserPreferences> userPreferencesProvider,
      javax.inject.Provider<PushNotificationHelper> pushNotificationHelperProvider,
      javax.inject.Provider<BeekeeperConfig> beekeeperConfigProvider,
      javax.inject.Provider<PushNotificationTokenManager> pushNotificationTokenManagerProvider,
      javax.inject.Provider<CallProximitySensorHandler> callProximitySensorHandlerProvider,
      javax.inject.Provider<GetOngoingCallForChatUseCase> getOngoingCallForChatProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new VideoCallManager_Factory(Providers.asDaggerProvider(applicationContextProvider), Providers.asDaggerProvider(getCallServiceConfigurationProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(userPreferencesProvider), Providers.asDaggerProvider(pushNotificationHelperProvider), Providers.asDaggerProvider(beekeeperConfigProvider), Providers.asDaggerProvider(pushNotificationTokenManagerProvider), Providers.asDaggerProvider(callProximitySensorHandlerProvider), Providers.asDaggerProvider(getOngoingCallForChatProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  /**
   * Takes Dagger providers as they are, with no wrapping.
   */
  public static VideoCallManager_Factory create(
      Provider<Application> applicationContextProvider,
      Provider<GetCallServiceConfigurationType> getCallServiceConfigurationProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<UserSession> userSessionProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<PushNotificationHelper> pushNotificationHelperProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<PushNotificationTokenManager> pushNotificationTokenManagerProvider,
      Provider<CallProximitySensorHandler> callProximitySensorHandlerProvider,
      Provider<GetOngoingCallForChatUseCase> getOngoingCallForChatProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new VideoCallManager_Factory(applicationContextProvider, getCallServiceConfigurationProvider, featureFlagsProvider, userSessionProvider, userPreferencesProvider, pushNotificationHelperProvider, beekeeperConfigProvider, pushNotificationTokenManagerProvider, callProximitySensorHandlerProvider, getOngoingCallForChatProvider, ioDispatcherProvider);
  }

  /**
   * Being public and static, this lets callers that already hold the dependencies build a manager
   * without any providers. The arguments are passed positionally, so their order must keep
   * matching the VideoCallManager constructor.
   */
  public static VideoCallManager newInstance(Application applicationContext,
      GetCallServiceConfigurationType getCallServiceConfiguration, FeatureFlags featureFlags,
      UserSession userSession, UserPreferences userPreferences,
      PushNotificationHelper pushNotificationHelper, BeekeeperConfig beekeeperConfig,
      PushNotificationTokenManager pushNotificationTokenManager,
      CallProximitySensorHandler callProximitySensorHandler,
      GetOngoingCallForChatUseCase getOngoingCallForChat, CoroutineDispatcher ioDispatcher) {
    return new VideoCallManager(applicationContext, getCallServiceConfiguration, featureFlags, userSession, userPreferences, pushNotificationHelper, beekeeperConfig, pushNotificationTokenManager, callProximitySensorHandler, getOngoingCallForChat, ioDispatcher);
  }
}
