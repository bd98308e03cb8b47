/*
 * Supplies a ThemedSmoothProgressBar with its colors value, read from one provider each time
 * injectMembers is called on a view.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import static dagger.internal.Providers.asDaggerProvider;

public final class ThemedSmoothProgressBar_MembersInjector implements MembersInjector<ThemedSmoothProgressBar> {
  private final Provider<BeekeeperColors> colorsProvider;

  /**
   * Holds the provider only; the first get call happens inside injectMembers.
   */
  public ThemedSmoothProgressBar_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<ThemedSmoothProgressBar> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new ThemedSmoothProgressBar_MembersInjector(colorsProvider);
  }

  public static MembersInjector<ThemedSmoothProgressBar> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new ThemedSmoothProgressBar_MembersInjector(asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(ThemedSmoothProgressBar instance) {
    injectColors(instance, colorsProvider.get());
  }

  /**
   * Assigns straight to the field, which therefore must not be private; calling it again replaces
   * the earlier value.
   */
  public static void injectColors(ThemedSmoothProgressBar instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
