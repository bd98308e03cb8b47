/*
 * Creates ObserveStatusUseCase instances by combining a StatusRepository with a kotlinx
 * CoroutineDispatcher, each taken from its own provider. get() resolves both providers on every
 * call and hands them to newInstance, the single place the use case constructor is invoked. The
 * two create overloads only decide whether the incoming providers need wrapping first.
 */
package ch.beekeeper.sdk.core.domains.status.usecases;

import ch.beekeeper.sdk.core.domains.status.StatusRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ObserveStatusUseCase_Factory implements Factory<ObserveStatusUseCase> {
  private final Provider<StatusRepository> statusRepositoryProvider;

  /**
   * The dispatcher is chosen by whatever provider is passed in; the factory forwards it unchanged.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ObserveStatusUseCase_Factory(Provider<StatusRepository> statusRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.statusRepositoryProvider = statusRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ObserveStatusUseCase get() {
    return newInstance(statusRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static ObserveStatusUseCase_Factory create(
      javax.inject.Provider<StatusRepository> statusRepositoryProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    // Wrapping is needed because the constructor accepts only dagger.internal.Provider.
    return new ObserveStatusUseCase_Factory(Providers.asDaggerProvider(statusRepositoryProvider),
        Providers.asDaggerProvider(dispatcherProvider));
  }

  public static ObserveStatusUseCase_Factory create(
      Provider<StatusRepository> statusRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ObserveStatusUseCase_Factory(statusRepositoryProvider, dispatcherProvider);
  }

  public static ObserveStatusUseCase newInstance(StatusRepository statusRepository,
      CoroutineDispatcher dispatcher) {
    return new ObserveStatusUseCase(statusRepository, dispatcher);
  }
}
