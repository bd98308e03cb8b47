/*
 * Supplies MiscAnalytics objects, which take no dependencies.
 */
package ch.beekeeper.sdk.core.analytics.domains;

import dagger.internal.Factory;

public final class MiscAnalytics_Factory implements Factory<MiscAnalytics> {
  @Override
  public MiscAnalytics get() {
    return newInstance();
  }

  public static MiscAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MiscAnalytics newInstance() {
    return new MiscAnalytics();
  }

  /**
   * Lazy holder: INSTANCE is created only when create() first runs, and class initialization makes
   * that happen once.
   */
  private static final class InstanceHolder {
    static final MiscAnalytics_Factory INSTANCE = new MiscAnalytics_Factory();
  }
}
