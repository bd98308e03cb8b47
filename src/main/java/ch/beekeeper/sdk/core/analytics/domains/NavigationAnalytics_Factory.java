/*
 * Supplies NavigationAnalytics objects with no dependencies; the factory itself is a lazily
 * created singleton.
 */
package ch.beekeeper.sdk.core.analytics.domains;

import dagger.internal.Factory;

public final class NavigationAnalytics_Factory implements Factory<NavigationAnalytics> {
  @Override
  public NavigationAnalytics get() {
    return newInstance();
  }

  /**
   * Returns the shared holder instance instead of allocating a new factory per call.
   */
  public static NavigationAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationAnalytics newInstance() {
    return new NavigationAnalytics();
  }

  private static final class InstanceHolder {
    static final NavigationAnalytics_Factory INSTANCE = new NavigationAnalytics_Factory();
  }
}
