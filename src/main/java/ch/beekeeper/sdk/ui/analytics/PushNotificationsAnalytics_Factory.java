/*
 * Supplies PushNotificationsAnalytics through a Dagger Factory with no dependencies: create
 * returns one shared factory held in a lazily loaded holder class, and each get builds a new
 * instance.
 */
package ch.beekeeper.sdk.ui.analytics;

import dagger.internal.Factory;

public final class PushNotificationsAnalytics_Factory implements Factory<PushNotificationsAnalytics> {
  @Override
  public PushNotificationsAnalytics get() {
    return newInstance();
  }

  public static PushNotificationsAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PushNotificationsAnalytics newInstance() {
    return new PushNotificationsAnalytics();
  }

  private static final class InstanceHolder {
    static final PushNotificationsAnalytics_Factory INSTANCE = new PushNotificationsAnalytics_Factory();
  }
}
