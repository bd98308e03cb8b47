/*
 * Assigns a BeekeeperColors value to the colors field of a ProgressBar that already exists.
 * Because there is no import, ProgressBar is the class of that name in this views package.
 */
package ch.beekeeper.features.chat.ui.chat.views;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ProgressBar_MembersInjector implements MembersInjector<ProgressBar> {
  private final Provider<BeekeeperColors> colorsProvider;

  public ProgressBar_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<ProgressBar> create(Provider<BeekeeperColors> colorsProvider) {
    return new ProgressBar_MembersInjector(colorsProvider);
  }

  public static MembersInjector<ProgressBar> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new ProgressBar_MembersInjector(Providers.asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(ProgressBar instance) {
    // Makes one provider lookup per call and passes the result straight to injectColors with no
    // null check.
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(ProgressBar instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
