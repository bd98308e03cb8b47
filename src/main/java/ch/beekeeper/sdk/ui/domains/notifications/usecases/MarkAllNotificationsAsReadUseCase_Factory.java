/*
 * Supplies MarkAllNotificationsAsReadUseCase instances to Dagger. The factory keeps a single
 * NotificationRepository provider and resolves it only when get() is called, then passes the
 * repository to newInstance.
 */
package ch.beekeeper.sdk.ui.domains.notifications.usecases;

import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MarkAllNotificationsAsReadUseCase_Factory implements Factory<MarkAllNotificationsAsReadUseCase> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public MarkAllNotificationsAsReadUseCase_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public MarkAllNotificationsAsReadUseCase get() {
    // Every call builds a fresh use case and queries the provider again; whether the repository is
    // shared depends on how that provider is scoped.
    return newInstance(notificationRepositoryProvider.get());
  }

  public static MarkAllNotificationsAsReadUseCase_Factory create(
      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider) {
    // Adapts a javax.inject provider with Providers.asDaggerProvider before storing it.
    return new MarkAllNotificationsAsReadUseCase_Factory(Providers.asDaggerProvider(notificationRepositoryProvider));
  }

  public static MarkAllNotificationsAsReadUseCase_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new MarkAllNotificationsAsReadUseCase_Factory(notificationRepositoryProvider);
  }

  public static MarkAllNotificationsAsReadUseCase newInstance(
      NotificationRepository notificationRepository) {
    // Direct construction from a repository that is already resolved, with no provider involved.
    return new MarkAllNotificationsAsReadUseCase(notificationRepository);
  }
}
