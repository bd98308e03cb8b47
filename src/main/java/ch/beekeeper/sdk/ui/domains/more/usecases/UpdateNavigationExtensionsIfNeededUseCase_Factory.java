/*
 * Builds UpdateNavigationExtensionsIfNeededUseCase from a NavigationExtensionRepository provider
 * and a ConnectivityService provider. get() resolves both and passes them to newInstance, which
 * calls the constructor, so every call yields a new use case. The create overloads differ only in
 * adapting javax.inject providers through Providers.asDaggerProvider before storing them.
 */
package ch.beekeeper.sdk.ui.domains.more.usecases;

import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository;
import ch.beekeeper.sdk.core.network.ConnectivityService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UpdateNavigationExtensionsIfNeededUseCase_Factory implements Factory<UpdateNavigationExtensionsIfNeededUseCase> {
  private final Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider;

  /**
   * Provider of the ConnectivityService that becomes the use case's second constructor argument;
   * the field and the newInstance parameter are named network, but the value's type is
   * ConnectivityService.
   */
  private final Provider<ConnectivityService> networkProvider;

  public UpdateNavigationExtensionsIfNeededUseCase_Factory(
      Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider,
      Provider<ConnectivityService> networkProvider) {
    this.navigationExtensionRepositoryProvider = navigationExtensionRepositoryProvider;
    this.networkProvider = networkProvider;
  }

  /**
   * The repository provider is resolved before the connectivity provider, and a failure in either
   * stops construction before any use case exists.
   */
  @Override
  public UpdateNavigationExtensionsIfNeededUseCase get() {
    return newInstance(navigationExtensionRepositoryProvider.get(), networkProvider.get());
  }

  public static UpdateNavigationExtensionsIfNeededUseCase_Factory create(
      javax.inject.Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider,
      javax.inject.Provider<ConnectivityService> networkProvider) {
    return new UpdateNavigationExtensionsIfNeededUseCase_Factory(Providers.asDaggerProvider(navigationExtensionRepositoryProvider), Providers.asDaggerProvider(networkProvider));
  }

  public static UpdateNavigationExtensionsIfNeededUseCase_Factory create(
      Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider,
      Provider<ConnectivityService> networkProvider) {
    return new UpdateNavigationExtensionsIfNeededUseCase_Factory(navigationExtensionRepositoryProvider, networkProvider);
  }

  public static UpdateNavigationExtensionsIfNeededUseCase newInstance(
      NavigationExtensionRepository navigationExtensionRepository,
      ConnectivityService network) {
    return new UpdateNavigationExtensionsIfNeededUseCase(navigationExtensionRepository, network);
  }
}
