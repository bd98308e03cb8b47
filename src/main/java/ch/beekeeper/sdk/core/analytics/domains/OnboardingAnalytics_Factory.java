/*
 * Supplies OnboardingAnalytics objects, which take no constructor arguments.
 */
package ch.beekeeper.sdk.core.analytics.domains;

import dagger.internal.Factory;

public final class OnboardingAnalytics_Factory implements Factory<OnboardingAnalytics> {
  @Override
  public OnboardingAnalytics get() {
    return newInstance();
  }

  public static OnboardingAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnboardingAnalytics newInstance() {
    return new OnboardingAnalytics();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE once, when create() first touches this class.
   */
  private static final class InstanceHolder {
    static final OnboardingAnalytics_Factory INSTANCE = new OnboardingAnalytics_Factory();
  }
}
