/*
 * Sets the colors field of a ThemedSwitch from one provider, which is asked for a value on every
 * injectMembers call.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import static dagger.internal.Providers.asDaggerProvider;

public final class ThemedSwitch_MembersInjector implements MembersInjector<ThemedSwitch> {
  private final Provider<BeekeeperColors> colorsProvider;

  public ThemedSwitch_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<ThemedSwitch> create(Provider<BeekeeperColors> colorsProvider) {
    return new ThemedSwitch_MembersInjector(colorsProvider);
  }

  /**
   * Wraps a javax.inject provider with asDaggerProvider and otherwise matches the other factory.
   */
  public static MembersInjector<ThemedSwitch> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new ThemedSwitch_MembersInjector(asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(ThemedSwitch instance) {
    injectColors(instance, colorsProvider.get());
  }

  /**
   * A direct field write with no null check, so a null colors value is stored as it is.
   */
  public static void injectColors(ThemedSwitch instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
