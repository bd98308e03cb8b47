/*
 * Builds TrackAppResumedUseCase instances for Dagger from six providers: the account-details
 * loader, app preferences, session analytics, push notification channels, an Android Context and a
 * CoroutineDispatcher. Callers get the factory through one of the create overloads, which only
 * store the providers. Nothing is resolved until get() asks each provider for a value and passes
 * the six values to newInstance, which calls the use case constructor.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import android.content.Context;

import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationChannels;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TrackAppResumedUseCase_Factory implements Factory<TrackAppResumedUseCase> {
  /**
   * The fields hold providers, not their values. Each dependency is therefore looked up on every
   * get() call rather than once when the factory is built.
   */
  private final Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UserSessionAnalytics> userSessionAnalyticsProvider;

  private final Provider<PushNotificationChannels> pushNotificationChannelsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Stores the six providers without checking them. A null provider is not caught here; it only
   * shows up as a NullPointerException when get() dereferences it.
   */
  public TrackAppResumedUseCase_Factory(
      Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserSessionAnalytics> userSessionAnalyticsProvider,
      Provider<PushNotificationChannels> pushNotificationChannelsProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.loadAllAccountsDetailsUseCaseProvider = loadAllAccountsDetailsUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.userSessionAnalyticsProvider = userSessionAnalyticsProvider;
    this.pushNotificationChannelsProvider = pushNotificationChannelsProvider;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TrackAppResumedUseCase get() {
    // Values are requested left to right in constructor order. If one provider throws, the later
    // ones are never asked and no use case is built. Each successful call constructs a new
    // TrackAppResumedUseCase.
    return newInstance(loadAllAccountsDetailsUseCaseProvider.get(), appPreferencesProvider.get(), userSessionAnalyticsProvider.get(), pushNotificationChannelsProvider.get(), contextProvider.get(), dispatcherProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider before handing it to the
   * constructor, so callers holding the standard interface can still build the factory.
   */
  public static TrackAppResumedUseCase_Factory create(
      javax.inject.Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      javax.inject.Provider<AppPreferences> appPreferencesProvider,
      javax.inject.Provider<UserSessionAnalytics> userSessionAnalyticsProvider,
      javax.inject.Provider<PushNotificationChannels> pushNotificationChannelsProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new TrackAppResumedUseCase_Factory(Providers.asDaggerProvider(loadAllAccountsDetailsUseCaseProvider), Providers.asDaggerProvider(appPreferencesProvider), Providers.asDaggerProvider(userSessionAnalyticsProvider), Providers.asDaggerProvider(pushNotificationChannelsProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  /**
   * Takes Dagger's own Provider type and passes the arguments through unwrapped.
   */
  public static TrackAppResumedUseCase_Factory create(
      Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserSessionAnalytics> userSessionAnalyticsProvider,
      Provider<PushNotificationChannels> pushNotificationChannelsProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new TrackAppResumedUseCase_Factory(loadAllAccountsDetailsUseCaseProvider, appPreferencesProvider, userSessionAnalyticsProvider, pushNotificationChannelsProvider, contextProvider, dispatcherProvider);
  }

  /**
   * Static, so code that already holds the dependencies can build the use case directly without
   * any providers. The argument order must match the TrackAppResumedUseCase constructor.
   */
  public static TrackAppResumedUseCase newInstance(
      LoadAllAccountsDetailsUseCase loadAllAccountsDetailsUseCase, AppPreferences appPreferences,
      UserSessionAnalytics userSessionAnalytics, PushNotificationChannels pushNotificationChannels,
      Context context, CoroutineDispatcher dispatcher) {
    return new TrackAppResumedUseCase(loadAllAccountsDetailsUseCase, appPreferences, userSessionAnalytics, pushNotificationChannels, context, dispatcher);
  }
}
