/*
 * Fills in the colors dependency of an already constructed KeypadButtonView: injectMembers asks
 * the provider for BeekeeperColors and hands it to injectColors, which assigns the field.
 */
package ch.beekeeper.sdk.ui.pincode.ui.views;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class KeypadButtonView_MembersInjector implements MembersInjector<KeypadButtonView> {
  private final Provider<BeekeeperColors> colorsProvider;

  public KeypadButtonView_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<KeypadButtonView> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new KeypadButtonView_MembersInjector(colorsProvider);
  }

  /**
   * Overload for a javax.inject provider, which is wrapped by Providers.asDaggerProvider so the
   * stored field always holds the dagger provider type.
   */
  public static MembersInjector<KeypadButtonView> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new KeypadButtonView_MembersInjector(Providers.asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(KeypadButtonView instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(KeypadButtonView instance, BeekeeperColors colors) {
    // Writes the field directly with no null check, so a null value leaves colors null, and a
    // second injection overwrites the first.
    instance.colors = colors;
  }
}
