/*
 * Supplies NavigationExtensionsAnalytics objects, which have no dependencies to fetch.
 */
package ch.beekeeper.sdk.core.analytics.domains;

import dagger.internal.Factory;

public final class NavigationExtensionsAnalytics_Factory implements Factory<NavigationExtensionsAnalytics> {
  @Override
  public NavigationExtensionsAnalytics get() {
    return newInstance();
  }

  public static NavigationExtensionsAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationExtensionsAnalytics newInstance() {
    return new NavigationExtensionsAnalytics();
  }

  /**
   * Initialized once when first read, thread-safely through JVM class initialization, so all
   * create() callers share this factory.
   */
  private static final class InstanceHolder {
    static final NavigationExtensionsAnalytics_Factory INSTANCE = new NavigationExtensionsAnalytics_Factory();
  }
}
