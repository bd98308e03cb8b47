/*
 * Supplies the colors dependency to a DotView after the view has been created, by taking a
 * BeekeeperColors value from the stored provider and writing it straight into the view's colors
 * field.
 */
package ch.beekeeper.sdk.ui.pincode.ui.views;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DotView_MembersInjector implements MembersInjector<DotView> {
  private final Provider<BeekeeperColors> colorsProvider;

  public DotView_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<DotView> create(Provider<BeekeeperColors> colorsProvider) {
    return new DotView_MembersInjector(colorsProvider);
  }

  public static MembersInjector<DotView> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new DotView_MembersInjector(Providers.asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(DotView instance) {
    // Asks the provider again on every call rather than caching, so each injected view receives
    // whatever the provider yields at that moment.
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(DotView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
