/*
 * Sets a CircularButton's colors field from a BeekeeperColors provider once the button exists.
 * injectMembers fetches a value on every call, so injecting the same button twice replaces the
 * field with whatever the provider returns the second time.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CircularButton_MembersInjector implements MembersInjector<CircularButton> {
  private final Provider<BeekeeperColors> colorsProvider;

  public CircularButton_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<CircularButton> create(Provider<BeekeeperColors> colorsProvider) {
    return new CircularButton_MembersInjector(colorsProvider);
  }

  public static MembersInjector<CircularButton> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    // Wraps the javax.inject provider so that the stored field keeps the dagger Provider type.
    return new CircularButton_MembersInjector(Providers.asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(CircularButton instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(CircularButton instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
