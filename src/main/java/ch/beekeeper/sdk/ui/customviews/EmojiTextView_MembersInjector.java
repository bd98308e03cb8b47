/*
 * Hands an EmojiTextView its EmojiUtils after construction by writing the emojiUtils field. The
 * stored provider comes from either create overload and is queried only when injectMembers runs,
 * not when the injector is built.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.ui.utils.emoji.EmojiUtils;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EmojiTextView_MembersInjector implements MembersInjector<EmojiTextView> {
  private final Provider<EmojiUtils> emojiUtilsProvider;

  public EmojiTextView_MembersInjector(Provider<EmojiUtils> emojiUtilsProvider) {
    this.emojiUtilsProvider = emojiUtilsProvider;
  }

  public static MembersInjector<EmojiTextView> create(Provider<EmojiUtils> emojiUtilsProvider) {
    return new EmojiTextView_MembersInjector(emojiUtilsProvider);
  }

  public static MembersInjector<EmojiTextView> create(
      javax.inject.Provider<EmojiUtils> emojiUtilsProvider) {
    return new EmojiTextView_MembersInjector(Providers.asDaggerProvider(emojiUtilsProvider));
  }

  @Override
  public void injectMembers(EmojiTextView instance) {
    injectEmojiUtils(instance, emojiUtilsProvider.get());
  }

  /**
   * It is static, so a caller can assign EmojiUtils without an injector instance; it performs no
   * null check on either argument.
   */
  public static void injectEmojiUtils(EmojiTextView instance, EmojiUtils emojiUtils) {
    instance.emojiUtils = emojiUtils;
  }
}
