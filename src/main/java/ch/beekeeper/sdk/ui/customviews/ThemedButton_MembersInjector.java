/*
 * Sets the colors field of a ThemedButton from one stored provider and asks that provider for a
 * value each time injectMembers is called.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import static dagger.internal.Providers.asDaggerProvider;

public final class ThemedButton_MembersInjector implements MembersInjector<ThemedButton> {
  private final Provider<BeekeeperColors> colorsProvider;

  public ThemedButton_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<ThemedButton> create(Provider<BeekeeperColors> colorsProvider) {
    return new ThemedButton_MembersInjector(colorsProvider);
  }

  /**
   * Wraps the javax.inject provider with asDaggerProvider, so the stored field has one provider
   * type.
   */
  public static MembersInjector<ThemedButton> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new ThemedButton_MembersInjector(asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(ThemedButton instance) {
    injectColors(instance, colorsProvider.get());
  }

  /**
   * A direct field write, so ThemedButton.colors has to stay non-private; any earlier value is
   * overwritten.
   */
  public static void injectColors(ThemedButton instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
