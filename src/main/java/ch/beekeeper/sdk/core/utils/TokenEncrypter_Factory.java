/*
 * Hands out TokenEncrypter objects through one shared factory: create() always returns the single
 * InstanceHolder.INSTANCE, while get() and newInstance() build a new TokenEncrypter on every call.
 */
package ch.beekeeper.sdk.core.utils;

import ch.beekeeper.sdk.core.utils.encryption.TokenEncrypter;
import dagger.internal.Factory;

public final class TokenEncrypter_Factory implements Factory<TokenEncrypter> {
  @Override
  public TokenEncrypter get() {
    return newInstance();
  }

  public static TokenEncrypter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TokenEncrypter newInstance() {
    return new TokenEncrypter();
  }

  /**
   * The JVM initializes this nested holder only on first access, so INSTANCE is created lazily,
   * exactly once, without explicit locking.
   */
  private static final class InstanceHolder {
    private static final TokenEncrypter_Factory INSTANCE = new TokenEncrypter_Factory();
  }
}
