/*
 * Builds NotificationsViewModel instances for Dagger by holding one provider per constructor
 * dependency and resolving them only when asked. A caller gets the factory through either create
 * overload or the constructor. Each get() then pulls a current value from all six providers and
 * hands them to newInstance, which calls the view model constructor in the same positional order.
 * The factory's only state is its final provider references, so one factory can serve repeated
 * get() calls. Whether the dependencies behind those calls are shared or fresh is decided by the
 * providers, not here.
 */
package ch.beekeeper.sdk.ui.domains.notifications.viewmodels;

import android.app.Application;

import ch.beekeeper.sdk.core.analytics.domains.NotificationsAnalytics;
import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.FetchNotificationsUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.MarkAllNotificationsAsReadUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.ResetNotificationCountUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Because it implements Dagger's Factory, an instance can be passed wherever a
 * Provider<NotificationsViewModel> is expected.
 */
public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  /**
   * Each field is a source for one dependency, and none is resolved before get(). Building the
   * factory therefore creates none of the application, repository, use case or analytics objects.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<FetchNotificationsUseCase> fetchNotificationsUseCaseProvider;

  private final Provider<MarkAllNotificationsAsReadUseCase> markAllNotificationsAsReadUseCaseProvider;

  private final Provider<ResetNotificationCountUseCase> resetNotificationCountUseCaseProvider;

  private final Provider<NotificationsAnalytics> notificationsAnalyticsProvider;

  /**
   * Stores the six providers without checks. A null provider only shows up as a
   * NullPointerException once get() dereferences it.
   */
  public NotificationsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<FetchNotificationsUseCase> fetchNotificationsUseCaseProvider,
      Provider<MarkAllNotificationsAsReadUseCase> markAllNotificationsAsReadUseCaseProvider,
      Provider<ResetNotificationCountUseCase> resetNotificationCountUseCaseProvider,
      Provider<NotificationsAnalytics> notificationsAnalyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.fetchNotificationsUseCaseProvider = fetchNotificationsUseCaseProvider;
    this.markAllNotificationsAsReadUseCaseProvider = markAllNotificationsAsReadUseCaseProvider;
    this.resetNotificationCountUseCaseProvider = resetNotificationCountUseCaseProvider;
    this.notificationsAnalyticsProvider = notificationsAnalyticsProvider;
  }

  @Override
  public NotificationsViewModel get() {
    // Java evaluates these arguments left to right, so dependencies are resolved in constructor
    // order. If one provider throws, the later ones are not asked and no view model is built.
    // Every call creates a new NotificationsViewModel.
    return newInstance(applicationProvider.get(), notificationRepositoryProvider.get(), fetchNotificationsUseCaseProvider.get(), markAllNotificationsAsReadUseCaseProvider.get(), resetNotificationCountUseCaseProvider.get(), notificationsAnalyticsProvider.get());
  }

  /**
   * Accepts javax.inject providers and wraps each with Providers.asDaggerProvider so it fits the
   * dagger.internal.Provider fields. The parameter order must match the view model constructor
   * exactly.
   */
  public static NotificationsViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider,
      javax.inject.Provider<FetchNotificationsUseCase> fetchNotificationsUseCaseProvider,
      javax.inject.Provider<MarkAllNotificationsAsReadUseCase> markAllNotificationsAsReadUseCaseProvider,
      javax.inject.Provider<ResetNotificationCountUseCase> resetNotificationCountUseCaseProvider,
      javax.inject.Provider<NotificationsAnalytics> notificationsAnalyticsProvider) {
    return new NotificationsViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(notificationRepositoryProvider), Providers.asDaggerProvider(fetchNotificationsUseCaseProvider), Providers.asDaggerProvider(markAllNotificationsAsReadUseCaseProvider), Providers.asDaggerProvider(resetNotificationCountUseCaseProvider), Providers.asDaggerProvider(notificationsAnalyticsProvider));
  }

  /**
   * Overload for callers that already hold Dagger providers; they are stored as given, without
   * wrapping.
   */
  public static NotificationsViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<FetchNotificationsUseCase> fetchNotificationsUseCaseProvider,
      Provider<MarkAllNotificationsAsReadUseCase> markAllNotificationsAsReadUseCaseProvider,
      Provider<ResetNotificationCountUseCase> resetNotificationCountUseCaseProvider,
      Provider<NotificationsAnalytics> notificationsAnalyticsProvider) {
    return new NotificationsViewModel_Factory(applicationProvider, notificationRepositoryProvider, fetchNotificationsUseCaseProvider, markAllNotificationsAsReadUseCaseProvider, resetNotificationCountUseCaseProvider, notificationsAnalyticsProvider);
  }

  /**
   * Builds the view model straight from ready values, with no providers involved. get() ends on
   * this same path after resolving its providers, so both routes share one constructor call.
   */
  public static NotificationsViewModel newInstance(Application application,
      NotificationRepository notificationRepository,
      FetchNotificationsUseCase fetchNotificationsUseCase,
      MarkAllNotificationsAsReadUseCase markAllNotificationsAsReadUseCase,
      ResetNotificationCountUseCase resetNotificationCountUseCase,
      NotificationsAnalytics notificationsAnalytics) {
    return new NotificationsViewModel(application, notificationRepository, fetchNotificationsUseCase, markAllNotificationsAsReadUseCase, resetNotificationCountUseCase, notificationsAnalytics);
  }
}
