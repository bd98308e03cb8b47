/*
 * Supplies UserSessionAnalytics objects with no dependencies; the factory itself is shared.
 */
package ch.beekeeper.sdk.core.analytics.domains;

import dagger.internal.Factory;

public final class UserSessionAnalytics_Factory implements Factory<UserSessionAnalytics> {
  @Override
  public UserSessionAnalytics get() {
    // Builds a new object on each call, even though the factory returned by create() is a
    // singleton.
    return newInstance();
  }

  public static UserSessionAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserSessionAnalytics newInstance() {
    return new UserSessionAnalytics();
  }

  private static final class InstanceHolder {
    static final UserSessionAnalytics_Factory INSTANCE = new UserSessionAnalytics_Factory();
  }
}
