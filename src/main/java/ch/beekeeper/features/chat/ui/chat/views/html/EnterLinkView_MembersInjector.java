/*
 * Gives an existing EnterLinkView its BeekeeperColors by field injection. injectMembers asks the
 * stored provider for one value and writes it through injectColors into the view's colors field.
 * The view is created elsewhere, so this only acts on an instance that already exists.
 */
package ch.beekeeper.features.chat.ui.chat.views.html;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EnterLinkView_MembersInjector implements MembersInjector<EnterLinkView> {
  private final Provider<BeekeeperColors> colorsProvider;

  public EnterLinkView_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<EnterLinkView> create(Provider<BeekeeperColors> colorsProvider) {
    return new EnterLinkView_MembersInjector(colorsProvider);
  }

  public static MembersInjector<EnterLinkView> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new EnterLinkView_MembersInjector(Providers.asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(EnterLinkView instance) {
    injectColors(instance, colorsProvider.get());
  }

  /**
   * Assigns the field directly, so colors must stay visible to this package; making it private
   * would stop this line compiling.
   */
  public static void injectColors(EnterLinkView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
