/*
 * Supplies SettingsAnalytics objects with no dependencies through one shared factory.
 */
package ch.beekeeper.sdk.core.analytics.domains;

import dagger.internal.Factory;

public final class SettingsAnalytics_Factory implements Factory<SettingsAnalytics> {
  @Override
  public SettingsAnalytics get() {
    // No caching here: each call builds a new SettingsAnalytics through newInstance.
    return newInstance();
  }

  public static SettingsAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SettingsAnalytics newInstance() {
    return new SettingsAnalytics();
  }

  private static final class InstanceHolder {
    static final SettingsAnalytics_Factory INSTANCE = new SettingsAnalytics_Factory();
  }
}
