/*
 * Fills a FilterHeader's colors field with BeekeeperColors once the header exists. Either create
 * overload stores a single dagger provider, and injectMembers asks it for a value each time it is
 * invoked.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FilterHeader_MembersInjector implements MembersInjector<FilterHeader> {
  private final Provider<BeekeeperColors> colorsProvider;

  public FilterHeader_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<FilterHeader> create(Provider<BeekeeperColors> colorsProvider) {
    return new FilterHeader_MembersInjector(colorsProvider);
  }

  public static MembersInjector<FilterHeader> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new FilterHeader_MembersInjector(Providers.asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(FilterHeader instance) {
    injectColors(instance, colorsProvider.get());
  }

  /**
   * This is a direct field write, so colors must stay accessible from this package for the
   * assignment to compile.
   */
  public static void injectColors(FilterHeader instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
