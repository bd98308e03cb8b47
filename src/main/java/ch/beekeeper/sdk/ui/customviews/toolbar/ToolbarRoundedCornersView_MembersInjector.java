/*
 * Sets three fields on an already constructed ToolbarRoundedCornersView instead of passing them to
 * its constructor. The injector holds one provider per dependency. injectMembers takes a value
 * from each provider and hands it to a static setter that assigns the matching field directly. The
 * static setters can also be called on their own, so one field can be set without the other two.
 * Either create overload builds the injector; the javax variant first wraps its providers into
 * Dagger's provider type.
 */
package ch.beekeeper.sdk.ui.customviews.toolbar;

import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ToolbarRoundedCornersView_MembersInjector implements MembersInjector<ToolbarRoundedCornersView> {
  /**
   * The providers are stored rather than their values, so each injectMembers call asks them again
   * and gets whatever they supply at that moment.
   */
  private final Provider<ToolbarColors> toolbarColorsProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<BeekeeperColors> colorsProvider;

  public ToolbarRoundedCornersView_MembersInjector(Provider<ToolbarColors> toolbarColorsProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<BeekeeperColors> colorsProvider) {
    this.toolbarColorsProvider = toolbarColorsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<ToolbarRoundedCornersView> create(
      Provider<ToolbarColors> toolbarColorsProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<BeekeeperColors> colorsProvider) {
    return new ToolbarRoundedCornersView_MembersInjector(toolbarColorsProvider, featureFlagsProvider, colorsProvider);
  }

  public static MembersInjector<ToolbarRoundedCornersView> create(
      javax.inject.Provider<ToolbarColors> toolbarColorsProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new ToolbarRoundedCornersView_MembersInjector(Providers.asDaggerProvider(toolbarColorsProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(ToolbarRoundedCornersView instance) {
    // Assignment order is toolbar colors, then feature flags, then colors; if a provider throws,
    // the fields after it stay unset.
    injectToolbarColors(instance, toolbarColorsProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
    injectColors(instance, colorsProvider.get());
  }

  public static void injectToolbarColors(ToolbarRoundedCornersView instance,
      ToolbarColors toolbarColors) {
    // The field is written directly, so it must be reachable from this package.
    instance.toolbarColors = toolbarColors;
  }

  public static void injectFeatureFlags(ToolbarRoundedCornersView instance,
      FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectColors(ToolbarRoundedCornersView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
