/*
 * Supplies an existing PreviewLinkView with its BeekeeperColors. On each call, injectMembers asks
 * the stored provider for a value and passes it to injectColors, which stores it in the view's
 * colors field.
 */
package ch.beekeeper.features.chat.ui.chat.views.html;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PreviewLinkView_MembersInjector implements MembersInjector<PreviewLinkView> {
  private final Provider<BeekeeperColors> colorsProvider;

  public PreviewLinkView_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<PreviewLinkView> create(Provider<BeekeeperColors> colorsProvider) {
    return new PreviewLinkView_MembersInjector(colorsProvider);
  }

  /**
   * Overload for javax.inject providers; the provider is wrapped with Providers.asDaggerProvider
   * before the injector keeps it.
   */
  public static MembersInjector<PreviewLinkView> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new PreviewLinkView_MembersInjector(Providers.asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(PreviewLinkView instance) {
    injectColors(instance, colorsProvider.get());
  }

  /**
   * Static, so a caller that already holds a BeekeeperColors can inject without an injector; the
   * direct write needs a colors field that is not private.
   */
  public static void injectColors(PreviewLinkView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
