/*
 * Assigns BeekeeperColors to an Illustration's colors field after the object is created. The
 * provider is kept from construction and queried only inside injectMembers, which then calls
 * injectColors.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class Illustration_MembersInjector implements MembersInjector<Illustration> {
  private final Provider<BeekeeperColors> colorsProvider;

  public Illustration_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<Illustration> create(Provider<BeekeeperColors> colorsProvider) {
    return new Illustration_MembersInjector(colorsProvider);
  }

  public static MembersInjector<Illustration> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new Illustration_MembersInjector(Providers.asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(Illustration instance) {
    // A null instance reaches injectColors only after the provider has been queried, and then
    // fails on the field write.
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(Illustration instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
