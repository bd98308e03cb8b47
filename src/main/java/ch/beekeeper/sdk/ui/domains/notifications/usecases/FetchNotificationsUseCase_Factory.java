/*
 * Produces FetchNotificationsUseCase objects for Dagger, each built around a
 * NotificationRepository taken from a single provider that is resolved only inside get().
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
public final class FetchNotificationsUseCase_Factory implements Factory<FetchNotificationsUseCase> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public FetchNotificationsUseCase_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public FetchNotificationsUseCase get() {
    // A new use case is created on each call, but the repository it wraps is whatever the provider
    // returns, which may be the same shared instance every time.
    return newInstance(notificationRepositoryProvider.get());
  }

  public static FetchNotificationsUseCase_Factory create(
      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider) {
    // Wraps the javax.inject provider with Providers.asDaggerProvider; the overload below takes a
    // Dagger provider as it is.
    return new FetchNotificationsUseCase_Factory(Providers.asDaggerProvider(notificationRepositoryProvider));
  }

  public static FetchNotificationsUseCase_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new FetchNotificationsUseCase_Factory(notificationRepositoryProvider);
  }

  // Constructs the use case directly from a repository, bypassing the provider.
  public static FetchNotificationsUseCase newInstance(NotificationRepository notificationRepository) {
    return new FetchNotificationsUseCase(notificationRepository);
  }
}
