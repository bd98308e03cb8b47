/*
 * Gives a MessageBubbleView its BeekeeperColors: injectMembers takes one value from colorsProvider
 * and stores it through injectColors in the view's colors field.
 */
package ch.beekeeper.features.chat.ui.chat.views;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MessageBubbleView_MembersInjector implements MembersInjector<MessageBubbleView> {
  private final Provider<BeekeeperColors> colorsProvider;

  public MessageBubbleView_MembersInjector(Provider<BeekeeperColors> colorsProvider) {
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<MessageBubbleView> create(
      Provider<BeekeeperColors> colorsProvider) {
    return new MessageBubbleView_MembersInjector(colorsProvider);
  }

  /**
   * Accepts a javax.inject provider and wraps it, so the stored field is always a
   * dagger.internal.Provider.
   */
  public static MembersInjector<MessageBubbleView> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new MessageBubbleView_MembersInjector(Providers.asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(MessageBubbleView instance) {
    injectColors(instance, colorsProvider.get());
  }

  /**
   * A plain field write with no checks: calling it again replaces the earlier colors, and a null
   * argument leaves the field null.
   */
  public static void injectColors(MessageBubbleView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
