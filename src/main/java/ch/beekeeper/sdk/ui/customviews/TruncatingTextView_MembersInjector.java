/*
 * Injects a TruncatingTextView with an emoji helper and a colors value. The emoji helper is
 * written by EmojiTextView_MembersInjector's static setter, and the colors value by this class's
 * own setter.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.utils.emoji.EmojiUtils;

import dagger.MembersInjector;
import dagger.internal.Provider;
import static dagger.internal.Providers.asDaggerProvider;

public final class TruncatingTextView_MembersInjector implements MembersInjector<TruncatingTextView> {
  private final Provider<EmojiUtils> emojiUtilsProvider;

  private final Provider<BeekeeperColors> colorsProvider;

  /**
   * The emoji provider comes first here and in both create overloads, which matches the order of
   * the writes in injectMembers.
   */
  public TruncatingTextView_MembersInjector(Provider<EmojiUtils> emojiUtilsProvider,
      Provider<BeekeeperColors> colorsProvider) {
    this.emojiUtilsProvider = emojiUtilsProvider;
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<TruncatingTextView> create(
      Provider<EmojiUtils> emojiUtilsProvider, Provider<BeekeeperColors> colorsProvider) {
    return new TruncatingTextView_MembersInjector(emojiUtilsProvider, colorsProvider);
  }

  public static MembersInjector<TruncatingTextView> create(
      javax.inject.Provider<EmojiUtils> emojiUtilsProvider,
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new TruncatingTextView_MembersInjector(asDaggerProvider(emojiUtilsProvider), asDaggerProvider(colorsProvider));
  }

  @Override
  public void injectMembers(TruncatingTextView instance) {
    // The emoji value is set through EmojiTextView_MembersInjector.injectEmojiUtils instead of a
    // local setter; it runs first, so a failure there leaves colors unset.
    EmojiTextView_MembersInjector.injectEmojiUtils(instance, emojiUtilsProvider.get());
    injectColors(instance, colorsProvider.get());
  }

  public static void injectColors(TruncatingTextView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
