/*
 * Supplies ToolbarColors objects for Dagger from two providers, BeekeeperColors and FeatureFlags;
 * get() resolves both again on each call and passes them to newInstance in that fixed order.
 */
package ch.beekeeper.sdk.ui.utils.color;

import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ToolbarColors_Factory implements Factory<ToolbarColors> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public ToolbarColors_Factory(Provider<BeekeeperColors> colorsProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.colorsProvider = colorsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public ToolbarColors get() {
    // Colors are fetched before feature flags, and newInstance keeps that argument order to match
    // the ToolbarColors constructor.
    return newInstance(colorsProvider.get(), featureFlagsProvider.get());
  }

  /**
   * Adapts both javax.inject providers with Providers.asDaggerProvider so callers using either
   * provider API reach the same constructor.
   */
  public static ToolbarColors_Factory create(javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    return new ToolbarColors_Factory(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(featureFlagsProvider));
  }

  public static ToolbarColors_Factory create(Provider<BeekeeperColors> colorsProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new ToolbarColors_Factory(colorsProvider, featureFlagsProvider);
  }

  public static ToolbarColors newInstance(BeekeeperColors colors, FeatureFlags featureFlags) {
    return new ToolbarColors(colors, featureFlags);
  }
}
