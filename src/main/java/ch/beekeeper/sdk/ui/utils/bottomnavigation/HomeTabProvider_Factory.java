/*
 * Supplies HomeTabProvider objects for Dagger, each built from a FeatureFlags value read from the
 * stored provider when get() runs, not when the factory is constructed.
 */
package ch.beekeeper.sdk.ui.utils.bottomnavigation;

import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class HomeTabProvider_Factory implements Factory<HomeTabProvider> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  public HomeTabProvider_Factory(Provider<FeatureFlags> featureFlagsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public HomeTabProvider get() {
    // The provider is queried on every call, so whether the same FeatureFlags object is reused
    // depends on how that provider is scoped.
    return newInstance(featureFlagsProvider.get());
  }

  public static HomeTabProvider_Factory create(
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    return new HomeTabProvider_Factory(Providers.asDaggerProvider(featureFlagsProvider));
  }

  public static HomeTabProvider_Factory create(Provider<FeatureFlags> featureFlagsProvider) {
    return new HomeTabProvider_Factory(featureFlagsProvider);
  }

  public static HomeTabProvider newInstance(FeatureFlags featureFlags) {
    return new HomeTabProvider(featureFlags);
  }
}
