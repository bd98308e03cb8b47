/*
 * Supplies SharingAnalytics through a dependency-free Dagger Factory: create returns a single
 * holder-class instance, while every get constructs a new object.
 */
package ch.beekeeper.sdk.ui.analytics;

import dagger.internal.Factory;

public final class SharingAnalytics_Factory implements Factory<SharingAnalytics> {
  @Override
  public SharingAnalytics get() {
    return newInstance();
  }

  public static SharingAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SharingAnalytics newInstance() {
    return new SharingAnalytics();
  }

  private static final class InstanceHolder {
    static final SharingAnalytics_Factory INSTANCE = new SharingAnalytics_Factory();
  }
}
