/*
 * Supplies ProfilesAnalytics objects with no dependencies, via a lazily created singleton factory.
 */
package ch.beekeeper.sdk.core.analytics.domains;

import dagger.internal.Factory;

public final class ProfilesAnalytics_Factory implements Factory<ProfilesAnalytics> {
  @Override
  public ProfilesAnalytics get() {
    // Delegates to newInstance, so every call returns a distinct object.
    return newInstance();
  }

  public static ProfilesAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProfilesAnalytics newInstance() {
    return new ProfilesAnalytics();
  }

  private static final class InstanceHolder {
    static final ProfilesAnalytics_Factory INSTANCE = new ProfilesAnalytics_Factory();
  }
}
