/*
 * Builds a PushNotificationTokenManager from five providers: the Android Context, AppPreferences,
 * UserSession, the PushNotificationServiceProvider and a SchedulerProvider. Values are fetched
 * only inside get(), once each and in constructor order, then passed to newInstance. Each get()
 * creates a new token manager. The create overloads either wrap javax.inject providers or accept
 * Dagger providers as they are.
 */
package ch.beekeeper.sdk.ui.pushnotifications;

import android.content.Context;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.domains.push.notifications.PushNotificationServiceProvider;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PushNotificationTokenManager_Factory implements Factory<PushNotificationTokenManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UserSession> userSessionProvider;

  /**
   * Holds a Provider of PushNotificationServiceProvider, so get() on it yields that provider
   * object itself, which the token manager receives as its pushNotificationsService argument.
   */
  private final Provider<PushNotificationServiceProvider> pushNotificationsServiceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public PushNotificationTokenManager_Factory(Provider<Context> contextProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserSession> userSessionProvider,
      Provider<PushNotificationServiceProvider> pushNotificationsServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.userSessionProvider = userSessionProvider;
    this.pushNotificationsServiceProvider = pushNotificationsServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PushNotificationTokenManager get() {
    // One get() per provider per call, in constructor order. A failure in any provider aborts
    // construction before the token manager exists.
    return newInstance(contextProvider.get(), appPreferencesProvider.get(), userSessionProvider.get(), pushNotificationsServiceProvider.get(), schedulerProvider.get());
  }

  /**
   * Each javax.inject.Provider is wrapped with Providers.asDaggerProvider without being resolved.
   */
  public static PushNotificationTokenManager_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AppPreferences> appPreferencesProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<PushNotificationServiceProvider> pushNotificationsServiceProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new PushNotificationTokenManager_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(appPreferencesProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(pushNotificationsServiceProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  /**
   * Dagger providers are stored as given.
   */
  public static PushNotificationTokenManager_Factory create(Provider<Context> contextProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<UserSession> userSessionProvider,
      Provider<PushNotificationServiceProvider> pushNotificationsServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new PushNotificationTokenManager_Factory(contextProvider, appPreferencesProvider, userSessionProvider, pushNotificationsServiceProvider, schedulerProvider);
  }

  /**
   * Constructs directly from resolved values, skipping all providers; get() funnels through here.
   */
  public static PushNotificationTokenManager newInstance(Context context,
      AppPreferences appPreferences, UserSession userSession,
      PushNotificationServiceProvider pushNotificationsService,
      SchedulerProvider schedulerProvider) {
    return new PushNotificationTokenManager(context, appPreferences, userSession, pushNotificationsService, schedulerProvider);
  }
}
