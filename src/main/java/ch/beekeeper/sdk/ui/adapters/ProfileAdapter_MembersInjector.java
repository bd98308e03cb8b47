/*
 * Injects the colors dependency into an existing ProfileAdapter. The provider is stored at
 * construction and resolved on each injectMembers call.
 */
package ch.beekeeper.sdk.ui.adapters;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ProfileAdapter_MembersInjector implements MembersInjector<ProfileAdapter> {
  private final Provider<BeekeeperColors> colorsProvider;

  public ProfileAdapter_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<ProfileAdapter> create(Provider<BeekeeperColors> colorsProvider) {
    return new ProfileAdapter_MembersInjector(colorsProvider);
  }

  /**
   * Wraps the javax.inject provider with Providers.asDaggerProvider before storing it.
   */
  public static MembersInjector<ProfileAdapter> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new ProfileAdapter_MembersInjector(Providers.asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(ProfileAdapter instance) {
    injectColors(instance, colorsProvider.get());
  }

  /**
   * Assigns the package-visible field directly. A null value is stored unchanged, and a null
   * adapter throws NullPointerException.
   */
  public static void injectColors(ProfileAdapter instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
