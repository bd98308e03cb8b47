/*
 * Supplies ClickNavigationExtensionUseCase instances built from a NavigationExtensionRepository
 * and a NavigationExtensionsAnalytics, each obtained from a provider stored in a final field.
 * get() asks both providers for a value and forwards them to newInstance, which invokes the
 * constructor. Two static create overloads build the factory. The one taking javax.inject
 * providers wraps each through Providers.asDaggerProvider first.
 */
package ch.beekeeper.sdk.ui.domains.more.usecases;

import ch.beekeeper.sdk.core.analytics.domains.NavigationExtensionsAnalytics;
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ClickNavigationExtensionUseCase_Factory implements Factory<ClickNavigationExtensionUseCase> {
  private final Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider;

  private final Provider<NavigationExtensionsAnalytics> navigationExtensionsAnalyticsProvider;

  public ClickNavigationExtensionUseCase_Factory(
      Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider,
      Provider<NavigationExtensionsAnalytics> navigationExtensionsAnalyticsProvider) {
    this.navigationExtensionRepositoryProvider = navigationExtensionRepositoryProvider;
    this.navigationExtensionsAnalyticsProvider = navigationExtensionsAnalyticsProvider;
  }

  /**
   * The repository is fetched before the analytics because arguments evaluate left to right. Each
   * call produces a fresh use case, and an exception from either provider propagates out of get()
   * with nothing built.
   */
  @Override
  public ClickNavigationExtensionUseCase get() {
    return newInstance(navigationExtensionRepositoryProvider.get(), navigationExtensionsAnalyticsProvider.get());
  }

  public static ClickNavigationExtensionUseCase_Factory create(
      javax.inject.Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider,
      javax.inject.Provider<NavigationExtensionsAnalytics> navigationExtensionsAnalyticsProvider) {
    return new ClickNavigationExtensionUseCase_Factory(Providers.asDaggerProvider(navigationExtensionRepositoryProvider), Providers.asDaggerProvider(navigationExtensionsAnalyticsProvider));
  }

  /**
   * Takes dagger.internal providers as they are; which create overload runs depends on the static
   * type of the arguments at the call site.
   */
  public static ClickNavigationExtensionUseCase_Factory create(
      Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider,
      Provider<NavigationExtensionsAnalytics> navigationExtensionsAnalyticsProvider) {
    return new ClickNavigationExtensionUseCase_Factory(navigationExtensionRepositoryProvider, navigationExtensionsAnalyticsProvider);
  }

  /**
   * Used when callers already have both objects and need no provider lookup; the order must match
   * the use case constructor.
   */
  public static ClickNavigationExtensionUseCase newInstance(
      NavigationExtensionRepository navigationExtensionRepository,
      NavigationExtensionsAnalytics navigationExtensionsAnalytics) {
    return new ClickNavigationExtensionUseCase(navigationExtensionRepository, navigationExtensionsAnalytics);
  }
}
