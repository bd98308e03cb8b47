/*
 * Supplies EmojiConverter objects, which need no dependencies: create() returns a single shared
 * factory, and get() makes a new converter on each call.
 */
package ch.beekeeper.sdk.ui.utils.emoji.converter;

import dagger.internal.Factory;

public final class EmojiConverter_Factory implements Factory<EmojiConverter> {
  @Override
  public EmojiConverter get() {
    return newInstance();
  }

  public static EmojiConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EmojiConverter newInstance() {
    return new EmojiConverter();
  }

  /**
   * The JVM initializes this field lazily and only once, on first access.
   */
  private static final class InstanceHolder {
    static final EmojiConverter_Factory INSTANCE = new EmojiConverter_Factory();
  }
}
