/*
 * Supplies UpdateNotificationsIfNeededUseCase instances to Dagger, each combining a
 * NotificationRepository with a ConnectivityService. The factory stores both providers and
 * resolves them, repository first, only inside get(). It then passes the results to newInstance,
 * which calls the use case constructor.
 */
package ch.beekeeper.sdk.ui.domains.notifications.usecases;

import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository;
import ch.beekeeper.sdk.core.network.ConnectivityService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UpdateNotificationsIfNeededUseCase_Factory implements Factory<UpdateNotificationsIfNeededUseCase> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  // Provider of the connectivity service, which becomes the use case's second constructor
  // argument, named network there.
  private final Provider<ConnectivityService> networkProvider;

  public UpdateNotificationsIfNeededUseCase_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ConnectivityService> networkProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public UpdateNotificationsIfNeededUseCase get() {
    // The repository is resolved before the connectivity service because arguments evaluate left
    // to right. If the first provider throws, the second is never queried and no use case is
    // built.
    return newInstance(notificationRepositoryProvider.get(), networkProvider.get());
  }

  public static UpdateNotificationsIfNeededUseCase_Factory create(
      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider,
      javax.inject.Provider<ConnectivityService> networkProvider) {
    // Wraps both javax.inject providers with Providers.asDaggerProvider, keeping the constructor's
    // order of repository first and connectivity second.
    return new UpdateNotificationsIfNeededUseCase_Factory(Providers.asDaggerProvider(notificationRepositoryProvider), Providers.asDaggerProvider(networkProvider));
  }

  public static UpdateNotificationsIfNeededUseCase_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ConnectivityService> networkProvider) {
    return new UpdateNotificationsIfNeededUseCase_Factory(notificationRepositoryProvider, networkProvider);
  }

  public static UpdateNotificationsIfNeededUseCase newInstance(
      NotificationRepository notificationRepository, ConnectivityService network) {
    // Builds the use case directly, skipping the providers; the argument order must match the use
    // case's constructor.
    return new UpdateNotificationsIfNeededUseCase(notificationRepository, network);
  }
}
