/*
 * Gives a ThemedCircularProgressBar its colors value: the provider is kept from construction and
 * read once for each injectMembers call.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import static dagger.internal.Providers.asDaggerProvider;

public final class ThemedCircularProgressBar_MembersInjector implements MembersInjector<ThemedCircularProgressBar> {
  private final Provider<BeekeeperColors> colorsProvider;

  /**
   * Stores the provider without calling it, so no colors object is requested until injectMembers
   * runs.
   */
  public ThemedCircularProgressBar_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<ThemedCircularProgressBar> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new ThemedCircularProgressBar_MembersInjector(colorsProvider);
  }

  public static MembersInjector<ThemedCircularProgressBar> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new ThemedCircularProgressBar_MembersInjector(asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(ThemedCircularProgressBar instance) {
    injectColors(instance, colorsProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be reachable from this package, and a null value
   * is written unchanged.
   */
  public static void injectColors(ThemedCircularProgressBar instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
