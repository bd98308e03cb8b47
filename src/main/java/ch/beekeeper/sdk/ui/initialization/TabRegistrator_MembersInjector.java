/*
 * Fills the two dependencies of an existing TabRegistrator: a HomeTabProvider and
 * NavigationAnalytics. Either create overload fixes both providers at construction. injectMembers
 * then reads each one and writes it through the two static inject methods, which can also be
 * called one at a time.
 */
package ch.beekeeper.sdk.ui.initialization;

import ch.beekeeper.sdk.core.analytics.domains.NavigationAnalytics;
import ch.beekeeper.sdk.ui.utils.bottomnavigation.HomeTabProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TabRegistrator_MembersInjector implements MembersInjector<TabRegistrator> {
  private final Provider<HomeTabProvider> homeTabProvider;

  private final Provider<NavigationAnalytics> navigationAnalyticsProvider;

  public TabRegistrator_MembersInjector(Provider<HomeTabProvider> homeTabProvider,
      Provider<NavigationAnalytics> navigationAnalyticsProvider) {
    this.homeTabProvider = homeTabProvider;
    this.navigationAnalyticsProvider = navigationAnalyticsProvider;
  }

  /**
   * The two parameters have different Provider types, so passing them in swapped order fails to
   * compile rather than silently crossing the fields.
   */
  public static MembersInjector<TabRegistrator> create(Provider<HomeTabProvider> homeTabProvider,
      Provider<NavigationAnalytics> navigationAnalyticsProvider) {
    return new TabRegistrator_MembersInjector(homeTabProvider, navigationAnalyticsProvider);
  }

  public static MembersInjector<TabRegistrator> create(
      javax.inject.Provider<HomeTabProvider> homeTabProvider,
      javax.inject.Provider<NavigationAnalytics> navigationAnalyticsProvider) {
    return new TabRegistrator_MembersInjector(Providers.asDaggerProvider(homeTabProvider), Providers.asDaggerProvider(navigationAnalyticsProvider));
  }

  @Override
  public void injectMembers(TabRegistrator instance) {
    // homeTabProvider is read and stored first; if its get throws, navigationAnalytics is never
    // requested and stays unset on the instance.
    injectHomeTabProvider(instance, homeTabProvider.get());
    injectNavigationAnalytics(instance, navigationAnalyticsProvider.get());
  }

  public static void injectHomeTabProvider(TabRegistrator instance,
      HomeTabProvider homeTabProvider) {
    instance.homeTabProvider = homeTabProvider;
  }

  public static void injectNavigationAnalytics(TabRegistrator instance,
      NavigationAnalytics navigationAnalytics) {
    instance.navigationAnalytics = navigationAnalytics;
  }
}
