/*
 * Sets the colors field of a ThemedProgressSpinner from a stored provider; each injectMembers call
 * requests a value from that provider again and writes it in.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import static dagger.internal.Providers.asDaggerProvider;

public final class ThemedProgressSpinner_MembersInjector implements MembersInjector<ThemedProgressSpinner> {
  private final Provider<BeekeeperColors> colorsProvider;

  public ThemedProgressSpinner_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<ThemedProgressSpinner> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new ThemedProgressSpinner_MembersInjector(colorsProvider);
  }

  public static MembersInjector<ThemedProgressSpinner> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new ThemedProgressSpinner_MembersInjector(asDaggerProvider(colorsProvider));
  }

  /**
   * If the provider's get call throws, the exception propagates and the field keeps its previous
   * value.
   */
  @Override
  public void injectMembers(ThemedProgressSpinner instance) {
    injectColors(instance, colorsProvider.get());
  }

  /**
   * Uses direct field access, so ThemedProgressSpinner.colors cannot be private; no null check is
   * made.
   */
  public static void injectColors(ThemedProgressSpinner instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
