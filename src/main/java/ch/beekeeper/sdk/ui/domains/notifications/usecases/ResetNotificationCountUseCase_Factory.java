/*
 * Builds ResetNotificationCountUseCase objects for Dagger from a StatusRepository provider, unlike
 * the neighbouring notification use cases, which take a NotificationRepository.
 */
package ch.beekeeper.sdk.ui.domains.notifications.usecases;

import ch.beekeeper.sdk.core.domains.status.StatusRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ResetNotificationCountUseCase_Factory implements Factory<ResetNotificationCountUseCase> {
  private final Provider<StatusRepository> statusRepositoryProvider;

  public ResetNotificationCountUseCase_Factory(Provider<StatusRepository> statusRepositoryProvider) {
    this.statusRepositoryProvider = statusRepositoryProvider;
  }

  @Override
  public ResetNotificationCountUseCase get() {
    // Resolves the status repository on each call and wraps it in a new use case.
    return newInstance(statusRepositoryProvider.get());
  }

  public static ResetNotificationCountUseCase_Factory create(
      javax.inject.Provider<StatusRepository> statusRepositoryProvider) {
    // Adapts a javax.inject provider with Providers.asDaggerProvider; the next overload skips this
    // step for Dagger providers.
    return new ResetNotificationCountUseCase_Factory(Providers.asDaggerProvider(statusRepositoryProvider));
  }

  public static ResetNotificationCountUseCase_Factory create(
      Provider<StatusRepository> statusRepositoryProvider) {
    return new ResetNotificationCountUseCase_Factory(statusRepositoryProvider);
  }

  public static ResetNotificationCountUseCase newInstance(StatusRepository statusRepository) {
    // Constructs the use case directly from a StatusRepository, bypassing the provider.
    return new ResetNotificationCountUseCase(statusRepository);
  }
}
