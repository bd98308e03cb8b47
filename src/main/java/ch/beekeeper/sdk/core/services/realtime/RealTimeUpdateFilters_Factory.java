/*
 * Creates RealTimeUpdateFilters objects without dependencies; get() returns a new instance on each
 * call.
 */
package ch.beekeeper.sdk.core.services.realtime;

import dagger.internal.Factory;

public final class RealTimeUpdateFilters_Factory implements Factory<RealTimeUpdateFilters> {
  @Override
  public RealTimeUpdateFilters get() {
    return newInstance();
  }

  public static RealTimeUpdateFilters_Factory create() {
    // Every create call returns the same stateless factory, which is built once when
    // InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static RealTimeUpdateFilters newInstance() {
    return new RealTimeUpdateFilters();
  }

  private static final class InstanceHolder {
    static final RealTimeUpdateFilters_Factory INSTANCE = new RealTimeUpdateFilters_Factory();
  }
}
