/*
 * Supplies StreamPickerAnalytics objects, which have no dependencies.
 */
package ch.beekeeper.sdk.core.analytics.domains;

import dagger.internal.Factory;

public final class StreamPickerAnalytics_Factory implements Factory<StreamPickerAnalytics> {
  @Override
  public StreamPickerAnalytics get() {
    return newInstance();
  }

  public static StreamPickerAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StreamPickerAnalytics newInstance() {
    return new StreamPickerAnalytics();
  }

  /**
   * The JVM initializes this class once on first use, so create() always hands back this same
   * factory.
   */
  private static final class InstanceHolder {
    static final StreamPickerAnalytics_Factory INSTANCE = new StreamPickerAnalytics_Factory();
  }
}
