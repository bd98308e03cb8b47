/*
 * Supplies HomeScreenAnalytics objects for Dagger from a FeatureFlags provider and an Analytics
 * provider. Each get() call reads both providers, feature flags first, and passes the values to
 * newInstance, so a new object comes back per call.
 */
package ch.beekeeper.sdk.core.analytics.domains;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class HomeScreenAnalytics_Factory implements Factory<HomeScreenAnalytics> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<Analytics> analyticsProvider;

  public HomeScreenAnalytics_Factory(Provider<FeatureFlags> featureFlagsProvider,
      Provider<Analytics> analyticsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public HomeScreenAnalytics get() {
    return newInstance(featureFlagsProvider.get(), analyticsProvider.get());
  }

  /**
   * Adapts the javax.inject providers through Providers.asDaggerProvider; otherwise it matches the
   * overload that takes dagger.internal providers directly.
   */
  public static HomeScreenAnalytics_Factory create(
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<Analytics> analyticsProvider) {
    return new HomeScreenAnalytics_Factory(Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(analyticsProvider));
  }

  public static HomeScreenAnalytics_Factory create(Provider<FeatureFlags> featureFlagsProvider,
      Provider<Analytics> analyticsProvider) {
    return new HomeScreenAnalytics_Factory(featureFlagsProvider, analyticsProvider);
  }

  /**
   * Static entry for building the object from values already in hand, skipping the providers.
   */
  public static HomeScreenAnalytics newInstance(FeatureFlags featureFlags, Analytics analytics) {
    return new HomeScreenAnalytics(featureFlags, analytics);
  }
}
