/*
 * Supplies NotificationsAnalytics objects with no dependencies, through one shared factory
 * instance.
 */
package ch.beekeeper.sdk.core.analytics.domains;

import dagger.internal.Factory;

public final class NotificationsAnalytics_Factory implements Factory<NotificationsAnalytics> {
  @Override
  public NotificationsAnalytics get() {
    return newInstance();
  }

  /**
   * Every call returns the same factory, while each get() still builds a fresh analytics object.
   */
  public static NotificationsAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationsAnalytics newInstance() {
    return new NotificationsAnalytics();
  }

  private static final class InstanceHolder {
    static final NotificationsAnalytics_Factory INSTANCE = new NotificationsAnalytics_Factory();
  }
}
