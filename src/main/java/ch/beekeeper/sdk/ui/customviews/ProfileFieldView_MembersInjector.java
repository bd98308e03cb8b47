/*
 * Sets the colors field of a ProfileFieldView from a single stored provider, which is queried
 * again each time injectMembers runs.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import static dagger.internal.Providers.asDaggerProvider;

public final class ProfileFieldView_MembersInjector implements MembersInjector<ProfileFieldView> {
  private final Provider<BeekeeperColors> colorsProvider;

  public ProfileFieldView_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<ProfileFieldView> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new ProfileFieldView_MembersInjector(colorsProvider);
  }

  /**
   * Wraps a javax.inject provider with asDaggerProvider, so both overloads reach the same
   * constructor.
   */
  public static MembersInjector<ProfileFieldView> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new ProfileFieldView_MembersInjector(asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(ProfileFieldView instance) {
    injectColors(instance, colorsProvider.get());
  }

  /**
   * Writes the field directly, so ProfileFieldView.colors must not be private; null is stored
   * without a check.
   */
  public static void injectColors(ProfileFieldView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
