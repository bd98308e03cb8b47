/*
 * Supplies EmojiUtils objects for Dagger, each built around an EmojiLocationsFinder that is pulled
 * from the stored provider when get() runs.
 */
package ch.beekeeper.sdk.ui.utils.emoji;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EmojiUtils_Factory implements Factory<EmojiUtils> {
  private final Provider<EmojiLocationsFinder> emojiLocationsFinderProvider;

  public EmojiUtils_Factory(Provider<EmojiLocationsFinder> emojiLocationsFinderProvider) {
    this.emojiLocationsFinderProvider = emojiLocationsFinderProvider;
  }

  @Override
  public EmojiUtils get() {
    // Whether EmojiUtils instances share one finder depends on the provider passed in; a provider
    // backed by a plain factory yields a new finder on each call.
    return newInstance(emojiLocationsFinderProvider.get());
  }

  /**
   * Wraps a javax.inject provider so it fits the Dagger Provider field.
   */
  public static EmojiUtils_Factory create(
      javax.inject.Provider<EmojiLocationsFinder> emojiLocationsFinderProvider) {
    return new EmojiUtils_Factory(Providers.asDaggerProvider(emojiLocationsFinderProvider));
  }

  public static EmojiUtils_Factory create(
      Provider<EmojiLocationsFinder> emojiLocationsFinderProvider) {
    return new EmojiUtils_Factory(emojiLocationsFinderProvider);
  }

  public static EmojiUtils newInstance(EmojiLocationsFinder emojiLocationsFinder) {
    return new EmojiUtils(emojiLocationsFinder);
  }
}
