/*
 * Builds TrackPushNotificationClickedUseCase objects for Dagger from app preferences and
 * push-notification analytics. create() stores the two providers in a factory, and each get()
 * resolves both and passes them to newInstance(). The factory keeps no instances itself, so
 * whether two use cases share preferences or analytics objects is set by the providers' scopes.
 */
package ch.beekeeper.sdk.ui.pushnotifications.usecases;

import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.ui.analytics.PushNotificationsAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TrackPushNotificationClickedUseCase_Factory implements Factory<TrackPushNotificationClickedUseCase> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<PushNotificationsAnalytics> pushNotificationsAnalyticsProvider;

  public TrackPushNotificationClickedUseCase_Factory(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<PushNotificationsAnalytics> pushNotificationsAnalyticsProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.pushNotificationsAnalyticsProvider = pushNotificationsAnalyticsProvider;
  }

  @Override
  public TrackPushNotificationClickedUseCase get() {
    // Both providers are asked on every call, left to right, and the results are passed in the
    // order the constructor declares them; swapping them would not compile because their types
    // differ.
    return newInstance(appPreferencesProvider.get(), pushNotificationsAnalyticsProvider.get());
  }

  /**
   * Adapts javax.inject providers with Providers.asDaggerProvider, then builds the same factory as
   * the overload below.
   */
  public static TrackPushNotificationClickedUseCase_Factory create(
      javax.inject.Provider<AppPreferences> appPreferencesProvider,
      javax.inject.Provider<PushNotificationsAnalytics> pushNotificationsAnalyticsProvider) {
    return new TrackPushNotificationClickedUseCase_Factory(Providers.asDaggerProvider(appPreferencesProvider), Providers.asDaggerProvider(pushNotificationsAnalyticsProvider));
  }

  /**
   * Used when the caller already holds Dagger providers, so no adaptation step is needed.
   */
  public static TrackPushNotificationClickedUseCase_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<PushNotificationsAnalytics> pushNotificationsAnalyticsProvider) {
    return new TrackPushNotificationClickedUseCase_Factory(appPreferencesProvider, pushNotificationsAnalyticsProvider);
  }

  /**
   * Direct construction from ready values, skipping the providers; useful where a caller builds
   * the use case by hand.
   */
  public static TrackPushNotificationClickedUseCase newInstance(AppPreferences appPreferences,
      PushNotificationsAnalytics pushNotificationsAnalytics) {
    return new TrackPushNotificationClickedUseCase(appPreferences, pushNotificationsAnalytics);
  }
}
