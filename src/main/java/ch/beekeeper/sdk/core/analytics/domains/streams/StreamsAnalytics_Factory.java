/*
 * Supplies StreamsAnalytics objects that need no dependencies; each get() builds a new one.
 */
package ch.beekeeper.sdk.core.analytics.domains.streams;

import dagger.internal.Factory;

public final class StreamsAnalytics_Factory implements Factory<StreamsAnalytics> {
  @Override
  public StreamsAnalytics get() {
    return newInstance();
  }

  public static StreamsAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StreamsAnalytics newInstance() {
    return new StreamsAnalytics();
  }

  /**
   * The holder class defers creating the one shared factory until create() first touches it.
   */
  private static final class InstanceHolder {
    static final StreamsAnalytics_Factory INSTANCE = new StreamsAnalytics_Factory();
  }
}
