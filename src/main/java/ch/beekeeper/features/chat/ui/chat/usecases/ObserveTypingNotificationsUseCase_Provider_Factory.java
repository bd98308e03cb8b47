/*
 * Builds ObserveTypingNotificationsUseCase.Provider objects for Dagger, handing each one the
 * use-case provider itself rather than a resolved use case. Either create overload stores that
 * provider. Each get() call then passes it to newInstance, which wraps it in a new Provider.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ObserveTypingNotificationsUseCase_Provider_Factory implements Factory<ObserveTypingNotificationsUseCase.Provider> {
  /**
   * This factory never calls get() on it; it is passed on whole, so the built Provider decides
   * when to obtain the use case.
   */
  private final Provider<ObserveTypingNotificationsUseCase> providerProvider;

  public ObserveTypingNotificationsUseCase_Provider_Factory(
      Provider<ObserveTypingNotificationsUseCase> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public ObserveTypingNotificationsUseCase.Provider get() {
    return newInstance(providerProvider);
  }

  public static ObserveTypingNotificationsUseCase_Provider_Factory create(
      javax.inject.Provider<ObserveTypingNotificationsUseCase> providerProvider) {
    return new ObserveTypingNotificationsUseCase_Provider_Factory(Providers.asDaggerProvider(providerProvider));
  }

  public static ObserveTypingNotificationsUseCase_Provider_Factory create(
      Provider<ObserveTypingNotificationsUseCase> providerProvider) {
    return new ObserveTypingNotificationsUseCase_Provider_Factory(providerProvider);
  }

  public static ObserveTypingNotificationsUseCase.Provider newInstance(
      javax.inject.Provider<ObserveTypingNotificationsUseCase> providerProvider) {
    return new ObserveTypingNotificationsUseCase.Provider(providerProvider);
  }
}
