/*
 * Supplies MoreAnalytics objects through one shared factory; get() builds a new object per call.
 */
package ch.beekeeper.sdk.core.analytics.domains;

import dagger.internal.Factory;

public final class MoreAnalytics_Factory implements Factory<MoreAnalytics> {
  @Override
  public MoreAnalytics get() {
    return newInstance();
  }

  public static MoreAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MoreAnalytics newInstance() {
    return new MoreAnalytics();
  }

  /**
   * create() returns this single instance, created the first time the holder class is loaded.
   */
  private static final class InstanceHolder {
    static final MoreAnalytics_Factory INSTANCE = new MoreAnalytics_Factory();
  }
}
