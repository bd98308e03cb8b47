/*
 * Produces FetchNavigationExtensionsUseCase objects from a single NavigationExtensionRepository
 * provider. get() reads the provider once per call and passes the result to newInstance, which
 * always constructs a new use case. The create overloads differ only in whether a javax.inject
 * provider is adapted with Providers.asDaggerProvider before it is stored.
 */
package ch.beekeeper.sdk.ui.domains.more.usecases;

import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FetchNavigationExtensionsUseCase_Factory implements Factory<FetchNavigationExtensionsUseCase> {
  private final Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider;

  public FetchNavigationExtensionsUseCase_Factory(
      Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider) {
    this.navigationExtensionRepositoryProvider = navigationExtensionRepositoryProvider;
  }

  /**
   * No caching happens here: two calls give two use case objects, though both wrap the same
   * repository if its provider returns a shared instance.
   */
  @Override
  public FetchNavigationExtensionsUseCase get() {
    return newInstance(navigationExtensionRepositoryProvider.get());
  }

  public static FetchNavigationExtensionsUseCase_Factory create(
      javax.inject.Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider) {
    return new FetchNavigationExtensionsUseCase_Factory(Providers.asDaggerProvider(navigationExtensionRepositoryProvider));
  }

  public static FetchNavigationExtensionsUseCase_Factory create(
      Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider) {
    return new FetchNavigationExtensionsUseCase_Factory(navigationExtensionRepositoryProvider);
  }

  public static FetchNavigationExtensionsUseCase newInstance(
      NavigationExtensionRepository navigationExtensionRepository) {
    return new FetchNavigationExtensionsUseCase(navigationExtensionRepository);
  }
}
