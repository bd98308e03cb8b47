/*
 * Builds GetUsersWithNotificationsUseCase objects for Dagger from two providers: a coroutine
 * dispatcher and the notification-dots use case. create() wires the providers into a factory, and
 * get() resolves them and forwards to newInstance(). The dispatcher is fetched at once, while the
 * dots use case is handed over as a Lazy and is only resolved when the use case first asks for it.
 */
package ch.beekeeper.sdk.ui.pushnotifications.usecases;

import ch.beekeeper.clients.shared.sdk.components.notifications.usecase.GetNotificationDotsUseCaseType;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetUsersWithNotificationsUseCase_Factory implements Factory<GetUsersWithNotificationsUseCase> {
  /**
   * Queried again on every get(), so whether callers share one dispatcher depends on how this
   * provider is scoped, not on this factory.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<GetNotificationDotsUseCaseType> getNotificationsDotUseCaseProvider;

  public GetUsersWithNotificationsUseCase_Factory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<GetNotificationDotsUseCaseType> getNotificationsDotUseCaseProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.getNotificationsDotUseCaseProvider = getNotificationsDotUseCaseProvider;
  }

  @Override
  public GetUsersWithNotificationsUseCase get() {
    // DoubleCheck.lazy wraps the provider so that the first Lazy.get() resolves the dots use case
    // and later calls return that same cached object. Each use case built here gets its own Lazy,
    // so two use cases do not share that cache.
    return newInstance(dispatcherProvider.get(), DoubleCheck.lazy(getNotificationsDotUseCaseProvider));
  }

  /**
   * Overload for javax.inject providers: each one is adapted to Dagger's Provider type, so callers
   * holding either kind end up with the same factory.
   */
  public static GetUsersWithNotificationsUseCase_Factory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<GetNotificationDotsUseCaseType> getNotificationsDotUseCaseProvider) {
    return new GetUsersWithNotificationsUseCase_Factory(Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(getNotificationsDotUseCaseProvider));
  }

  public static GetUsersWithNotificationsUseCase_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<GetNotificationDotsUseCaseType> getNotificationsDotUseCaseProvider) {
    return new GetUsersWithNotificationsUseCase_Factory(dispatcherProvider, getNotificationsDotUseCaseProvider);
  }

  /**
   * Takes already resolved values and calls the constructor directly, for code that builds the use
   * case without going through providers.
   */
  public static GetUsersWithNotificationsUseCase newInstance(CoroutineDispatcher dispatcher,
      Lazy<GetNotificationDotsUseCaseType> getNotificationDotsUseCase) {
    return new GetUsersWithNotificationsUseCase(dispatcher, getNotificationDotsUseCase);
  }
}
