/*
 * Sets a LoadingButton's colors field from a BeekeeperColors provider after the button exists.
 * Construction only stores the provider; each injectMembers call fetches a value and passes it to
 * injectColors.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LoadingButton_MembersInjector implements MembersInjector<LoadingButton> {
  private final Provider<BeekeeperColors> colorsProvider;

  public LoadingButton_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<LoadingButton> create(Provider<BeekeeperColors> colorsProvider) {
    return new LoadingButton_MembersInjector(colorsProvider);
  }

  public static MembersInjector<LoadingButton> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new LoadingButton_MembersInjector(Providers.asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(LoadingButton instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(LoadingButton instance, BeekeeperColors colors) {
    // Overwrites whatever colors held before, so repeated injection leaves the latest provider
    // value.
    instance.colors = colors;
  }
}
