/*
 * Produces LoadAllAccountConfigurationsUseCase instances from a LoadAllAccountsDetailsUseCase
 * provider and a dispatcher provider. Both are resolved only inside get(), and the object is built
 * through newInstance.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoadAllAccountConfigurationsUseCase_Factory implements Factory<LoadAllAccountConfigurationsUseCase> {
  /**
   * This dependency is another use case rather than a platform service. Its provider decides
   * whether each get() receives a shared or a new LoadAllAccountsDetailsUseCase.
   */
  private final Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public LoadAllAccountConfigurationsUseCase_Factory(
      Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.loadAllAccountsDetailsUseCaseProvider = loadAllAccountsDetailsUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LoadAllAccountConfigurationsUseCase get() {
    // Queries the details use case provider before the dispatcher provider and returns a new
    // object every time.
    return newInstance(loadAllAccountsDetailsUseCaseProvider.get(), dispatcherProvider.get());
  }

  public static LoadAllAccountConfigurationsUseCase_Factory create(
      javax.inject.Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    // Wraps both javax.inject providers once so the stored fields keep Dagger's provider type.
    return new LoadAllAccountConfigurationsUseCase_Factory(Providers.asDaggerProvider(loadAllAccountsDetailsUseCaseProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static LoadAllAccountConfigurationsUseCase_Factory create(
      Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new LoadAllAccountConfigurationsUseCase_Factory(loadAllAccountsDetailsUseCaseProvider, dispatcherProvider);
  }

  public static LoadAllAccountConfigurationsUseCase newInstance(
      LoadAllAccountsDetailsUseCase loadAllAccountsDetailsUseCase, CoroutineDispatcher dispatcher) {
    return new LoadAllAccountConfigurationsUseCase(loadAllAccountsDetailsUseCase, dispatcher);
  }
}
