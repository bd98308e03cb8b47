/*
 * Completes a RepliedMessageView by writing a BeekeeperColors value, taken from colorsProvider,
 * into its colors field whenever injectMembers is called on a view that already exists.
 */
package ch.beekeeper.features.chat.ui.chat.views;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RepliedMessageView_MembersInjector implements MembersInjector<RepliedMessageView> {
  private final Provider<BeekeeperColors> colorsProvider;

  public RepliedMessageView_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  /**
   * Both factory methods return the MembersInjector interface type. Use this one with a dagger
   * provider and the next one with a javax.inject provider, which gets wrapped first.
   */
  public static MembersInjector<RepliedMessageView> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new RepliedMessageView_MembersInjector(colorsProvider);
  }

  public static MembersInjector<RepliedMessageView> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new RepliedMessageView_MembersInjector(Providers.asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(RepliedMessageView instance) {
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(RepliedMessageView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
