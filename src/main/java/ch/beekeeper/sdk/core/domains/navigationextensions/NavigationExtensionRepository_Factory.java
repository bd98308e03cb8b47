/*
 * Builds NavigationExtensionRepository objects for Dagger from two providers, one for the DAO and
 * one for the service provider. A component gets the factory through one of the create methods and
 * calls get whenever it needs a repository. get resolves both dependencies and hands them to
 * newInstance, which is the only place the constructor is called.
 */
package ch.beekeeper.sdk.core.domains.navigationextensions;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NavigationExtensionRepository_Factory implements Factory<NavigationExtensionRepository> {
  private final Provider<NavigationExtensionDAO> navigationExtensionDAOProvider;

  private final Provider<NavigationExtensionServiceProvider> navigationExtensionServiceProvider;

  public NavigationExtensionRepository_Factory(
      Provider<NavigationExtensionDAO> navigationExtensionDAOProvider,
      Provider<NavigationExtensionServiceProvider> navigationExtensionServiceProvider) {
    this.navigationExtensionDAOProvider = navigationExtensionDAOProvider;
    this.navigationExtensionServiceProvider = navigationExtensionServiceProvider;
  }

  @Override
  public NavigationExtensionRepository get() {
    // Both providers are queried on every call, and a new repository is constructed each time. Any
    // sharing of instances comes from the providers or from whatever caches this factory's result,
    // not from the factory itself.
    return newInstance(navigationExtensionDAOProvider.get(), navigationExtensionServiceProvider.get());
  }

  public static NavigationExtensionRepository_Factory create(
      javax.inject.Provider<NavigationExtensionDAO> navigationExtensionDAOProvider,
      javax.inject.Provider<NavigationExtensionServiceProvider> navigationExtensionServiceProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider so the constructor always
    // receives Dagger's own Provider type. The overload below accepts Dagger providers as they
    // are.
    return new NavigationExtensionRepository_Factory(Providers.asDaggerProvider(navigationExtensionDAOProvider), Providers.asDaggerProvider(navigationExtensionServiceProvider));
  }

  public static NavigationExtensionRepository_Factory create(
      Provider<NavigationExtensionDAO> navigationExtensionDAOProvider,
      Provider<NavigationExtensionServiceProvider> navigationExtensionServiceProvider) {
    return new NavigationExtensionRepository_Factory(navigationExtensionDAOProvider, navigationExtensionServiceProvider);
  }

  public static NavigationExtensionRepository newInstance(
      NavigationExtensionDAO navigationExtensionDAO,
      NavigationExtensionServiceProvider navigationExtensionServiceProvider) {
    return new NavigationExtensionRepository(navigationExtensionDAO, navigationExtensionServiceProvider);
  }
}
