/*
 * Supplies PinCodeAnalytics objects, which need no dependencies.
 */
package ch.beekeeper.sdk.core.analytics.domains;

import dagger.internal.Factory;

public final class PinCodeAnalytics_Factory implements Factory<PinCodeAnalytics> {
  @Override
  public PinCodeAnalytics get() {
    return newInstance();
  }

  public static PinCodeAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static so callers can build the object without any factory instance.
   */
  public static PinCodeAnalytics newInstance() {
    return new PinCodeAnalytics();
  }

  private static final class InstanceHolder {
    static final PinCodeAnalytics_Factory INSTANCE = new PinCodeAnalytics_Factory();
  }
}
