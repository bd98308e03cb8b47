/*
 * Fills the colors field of a CustomKeyboard that already exists with a BeekeeperColors value
 * taken from the stored provider when injectMembers runs. The keyboard must already be
 * constructed, and until this call its colors field stays unset.
 */
package ch.beekeeper.features.chat.ui.chat.views;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CustomKeyboard_MembersInjector implements MembersInjector<CustomKeyboard> {
  private final Provider<BeekeeperColors> colorsProvider;

  public CustomKeyboard_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<CustomKeyboard> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new CustomKeyboard_MembersInjector(colorsProvider);
  }

  public static MembersInjector<CustomKeyboard> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new CustomKeyboard_MembersInjector(Providers.asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(CustomKeyboard instance) {
    injectColors(instance, colorsProvider.get());
  }

  /**
   * Writes the field directly, so Java requires it to be visible from this package. A null colors
   * value is stored without a check, and calling this again replaces the earlier value.
   */
  public static void injectColors(CustomKeyboard instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
