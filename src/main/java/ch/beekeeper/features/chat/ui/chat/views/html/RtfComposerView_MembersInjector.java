/*
 * Hands an existing RtfComposerView its BeekeeperColors. injectMembers pulls a value from the
 * stored provider each time it runs and assigns it to the view's colors field through
 * injectColors.
 */
package ch.beekeeper.features.chat.ui.chat.views.html;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RtfComposerView_MembersInjector implements MembersInjector<RtfComposerView> {
  private final Provider<BeekeeperColors> colorsProvider;

  public RtfComposerView_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<RtfComposerView> create(Provider<BeekeeperColors> colorsProvider) {
    return new RtfComposerView_MembersInjector(colorsProvider);
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider; the other create overload takes
   * a Dagger Provider unchanged.
   */
  public static MembersInjector<RtfComposerView> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new RtfComposerView_MembersInjector(Providers.asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(RtfComposerView instance) {
    injectColors(instance, colorsProvider.get());
  }

  /**
   * Writes the field directly, which only compiles while colors is not private, and can be called
   * without any provider.
   */
  public static void injectColors(RtfComposerView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
