/*
 * Injects two fields into a ThemedSearchView, colors and toolbarColors, each from its own provider
 * stored at construction. On every call, injectMembers reads both providers and passes the results
 * to the two static setters.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import static dagger.internal.Providers.asDaggerProvider;

public final class ThemedSearchView_MembersInjector implements MembersInjector<ThemedSearchView> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<ToolbarColors> toolbarColorsProvider;

  public ThemedSearchView_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<ToolbarColors> toolbarColorsProvider) {
    this.colorsProvider = colorsProvider;
    this.toolbarColorsProvider = toolbarColorsProvider;
  }

  public static MembersInjector<ThemedSearchView> create(Provider<BeekeeperColors> colorsProvider,
      Provider<ToolbarColors> toolbarColorsProvider) {
    return new ThemedSearchView_MembersInjector(colorsProvider, toolbarColorsProvider);
  }

  /**
   * Both javax.inject providers are wrapped with asDaggerProvider; the parameter order, colors
   * first and then toolbar colors, matches the constructor.
   */
  public static MembersInjector<ThemedSearchView> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<ToolbarColors> toolbarColorsProvider) {
    return new ThemedSearchView_MembersInjector(asDaggerProvider(colorsProvider), asDaggerProvider(toolbarColorsProvider));
  }

  @Override
  public void injectMembers(ThemedSearchView instance) {
    // colors is set before toolbarColors, so if the first get call throws, toolbarColors is not
    // touched.
    injectColors(instance, colorsProvider.get());
    injectToolbarColors(instance, toolbarColorsProvider.get());
  }

  public static void injectColors(ThemedSearchView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }

  /**
   * Writes the field directly, so it must stay visible to this package; null is stored as given.
   */
  public static void injectToolbarColors(ThemedSearchView instance, ToolbarColors toolbarColors) {
    instance.toolbarColors = toolbarColors;
  }
}
