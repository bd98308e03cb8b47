/*
 * Supplies CleanAccountNotificationsAndChannelsUseCase instances from three providers: a
 * LoadAllAccountsDetailsUseCase, a PushNotificationCleaner and a CoroutineDispatcher. get resolves
 * all three in constructor order on every call and passes them to newInstance, which constructs a
 * new use case each time. The create overloads accept either javax.inject or dagger.internal
 * providers and adapt the former with Providers.asDaggerProvider.
 * AccountExitCleanUpUseCase_Factory takes a provider of this use case, and it also takes its own
 * LoadAllAccountsDetailsUseCase provider.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationCleaner;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CleanAccountNotificationsAndChannelsUseCase_Factory implements Factory<CleanAccountNotificationsAndChannelsUseCase> {
  private final Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider;

  private final Provider<PushNotificationCleaner> pushNotificationCleanerProvider;

  /**
   * The dispatcher is passed through as given, and which one the graph binds here is decided
   * outside this factory.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CleanAccountNotificationsAndChannelsUseCase_Factory(
      Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      Provider<PushNotificationCleaner> pushNotificationCleanerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.loadAllAccountsDetailsUseCaseProvider = loadAllAccountsDetailsUseCaseProvider;
    this.pushNotificationCleanerProvider = pushNotificationCleanerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Makes three provider lookups per call and returns a new use case each time, while the loader
   * and cleaner it receives may be shared instances if the graph scopes them.
   */
  @Override
  public CleanAccountNotificationsAndChannelsUseCase get() {
    return newInstance(loadAllAccountsDetailsUseCaseProvider.get(), pushNotificationCleanerProvider.get(), ioDispatcherProvider.get());
  }

  public static CleanAccountNotificationsAndChannelsUseCase_Factory create(
      javax.inject.Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      javax.inject.Provider<PushNotificationCleaner> pushNotificationCleanerProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CleanAccountNotificationsAndChannelsUseCase_Factory(Providers.asDaggerProvider(loadAllAccountsDetailsUseCaseProvider), Providers.asDaggerProvider(pushNotificationCleanerProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static CleanAccountNotificationsAndChannelsUseCase_Factory create(
      Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      Provider<PushNotificationCleaner> pushNotificationCleanerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CleanAccountNotificationsAndChannelsUseCase_Factory(loadAllAccountsDetailsUseCaseProvider, pushNotificationCleanerProvider, ioDispatcherProvider);
  }

  /**
   * Passes the values to the constructor by position, so the parameter order here must stay in
   * step with both get and the use case constructor.
   */
  public static CleanAccountNotificationsAndChannelsUseCase newInstance(
      LoadAllAccountsDetailsUseCase loadAllAccountsDetailsUseCase,
      PushNotificationCleaner pushNotificationCleaner, CoroutineDispatcher ioDispatcher) {
    return new CleanAccountNotificationsAndChannelsUseCase(loadAllAccountsDetailsUseCase, pushNotificationCleaner, ioDispatcher);
  }
}
