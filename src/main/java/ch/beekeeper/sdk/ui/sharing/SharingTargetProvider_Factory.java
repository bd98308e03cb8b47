/*
 * Builds SharingTargetProvider objects for Dagger from a single FeatureFlags provider: create()
 * stores it, and each get() resolves the flags and constructs a new SharingTargetProvider through
 * newInstance().
 */
package ch.beekeeper.sdk.ui.sharing;

import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SharingTargetProvider_Factory implements Factory<SharingTargetProvider> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  public SharingTargetProvider_Factory(Provider<FeatureFlags> featureFlagsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public SharingTargetProvider get() {
    // FeatureFlags is fetched on every call, so each instance gets whatever the provider returns
    // at build time.
    return newInstance(featureFlagsProvider.get());
  }

  /**
   * Wraps a javax.inject provider as a Dagger provider before building the factory.
   */
  public static SharingTargetProvider_Factory create(
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    return new SharingTargetProvider_Factory(Providers.asDaggerProvider(featureFlagsProvider));
  }

  public static SharingTargetProvider_Factory create(Provider<FeatureFlags> featureFlagsProvider) {
    return new SharingTargetProvider_Factory(featureFlagsProvider);
  }

  /**
   * Constructs directly from a ready FeatureFlags value, with no provider involved.
   */
  public static SharingTargetProvider newInstance(FeatureFlags featureFlags) {
    return new SharingTargetProvider(featureFlags);
  }
}
