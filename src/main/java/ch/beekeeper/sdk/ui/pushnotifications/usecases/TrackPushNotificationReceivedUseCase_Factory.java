/*
 * Builds TrackPushNotificationReceivedUseCase objects for Dagger from five providers: the
 * account-details loader, app preferences, push-notification analytics, a clock and a coroutine
 * dispatcher. create() captures the providers, and each get() resolves all five and hands them to
 * newInstance(), which calls the constructor. No value is cached here, so each get() returns a new
 * use case built from whatever the providers return at that moment.
 */
package ch.beekeeper.sdk.ui.pushnotifications.usecases;

import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.ui.analytics.PushNotificationsAnalytics;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountsDetailsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TrackPushNotificationReceivedUseCase_Factory implements Factory<TrackPushNotificationReceivedUseCase> {
  /**
   * The five provider fields mirror the constructor parameters of
   * TrackPushNotificationReceivedUseCase one for one; adding a dependency to that constructor
   * means adding a field here, a parameter to both create() overloads, and an argument in get().
   */
  private final Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<PushNotificationsAnalytics> pushNotificationsAnalyticsProvider;

  /**
   * A Clock injected through a provider lets a test supply a fixed time without changing this
   * factory.
   */
  private final Provider<Clock> clockProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public TrackPushNotificationReceivedUseCase_Factory(
      Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<PushNotificationsAnalytics> pushNotificationsAnalyticsProvider,
      Provider<Clock> clockProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.loadAllAccountsDetailsUseCaseProvider = loadAllAccountsDetailsUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.pushNotificationsAnalyticsProvider = pushNotificationsAnalyticsProvider;
    this.clockProvider = clockProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TrackPushNotificationReceivedUseCase get() {
    // The providers are resolved in field order, loader then preferences, analytics, clock and
    // dispatcher, and passed in that same order. Because Clock and CoroutineDispatcher have
    // different types, a mix-up in order fails to compile instead of silently swapping values.
    return newInstance(loadAllAccountsDetailsUseCaseProvider.get(), appPreferencesProvider.get(), pushNotificationsAnalyticsProvider.get(), clockProvider.get(), dispatcherProvider.get());
  }

  /**
   * Overload taking javax.inject providers: each of the five is wrapped with
   * Providers.asDaggerProvider before the factory is built, so both create() paths produce
   * equivalent factories.
   */
  public static TrackPushNotificationReceivedUseCase_Factory create(
      javax.inject.Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      javax.inject.Provider<AppPreferences> appPreferencesProvider,
      javax.inject.Provider<PushNotificationsAnalytics> pushNotificationsAnalyticsProvider,
      javax.inject.Provider<Clock> clockProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new TrackPushNotificationReceivedUseCase_Factory(Providers.asDaggerProvider(loadAllAccountsDetailsUseCaseProvider), Providers.asDaggerProvider(appPreferencesProvider), Providers.asDaggerProvider(pushNotificationsAnalyticsProvider), Providers.asDaggerProvider(clockProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  /**
   * Takes Dagger providers as they are; no wrapping is needed.
   */
  public static TrackPushNotificationReceivedUseCase_Factory create(
      Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<PushNotificationsAnalytics> pushNotificationsAnalyticsProvider,
      Provider<Clock> clockProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new TrackPushNotificationReceivedUseCase_Factory(loadAllAccountsDetailsUseCaseProvider, appPreferencesProvider, pushNotificationsAnalyticsProvider, clockProvider, dispatcherProvider);
  }

  /**
   * Builds the use case straight from resolved values, bypassing every provider.
   */
  public static TrackPushNotificationReceivedUseCase newInstance(
      LoadAllAccountsDetailsUseCase loadAllAccountsDetailsUseCase, AppPreferences appPreferences,
      PushNotificationsAnalytics pushNotificationsAnalytics, Clock clock,
      CoroutineDispatcher dispatcher) {
    return new TrackPushNotificationReceivedUseCase(loadAllAccountsDetailsUseCase, appPreferences, pushNotificationsAnalytics, clock, dispatcher);
  }
}
