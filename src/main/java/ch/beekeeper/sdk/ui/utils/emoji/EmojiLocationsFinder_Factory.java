/*
 * Supplies EmojiLocationsFinder objects, which need no dependencies; create() always returns one
 * shared factory, while get() builds a new finder on each call.
 */
package ch.beekeeper.sdk.ui.utils.emoji;

import dagger.internal.Factory;

public final class EmojiLocationsFinder_Factory implements Factory<EmojiLocationsFinder> {
  @Override
  public EmojiLocationsFinder get() {
    return newInstance();
  }

  public static EmojiLocationsFinder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EmojiLocationsFinder newInstance() {
    return new EmojiLocationsFinder();
  }

  /**
   * Lazy holder: the JVM creates INSTANCE once, on first access.
   */
  private static final class InstanceHolder {
    static final EmojiLocationsFinder_Factory INSTANCE = new EmojiLocationsFinder_Factory();
  }
}
