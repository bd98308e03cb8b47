/*
 * Supplies AudioVideoCallAnalytics objects, which need no constructor arguments.
 */
package ch.beekeeper.sdk.core.analytics.domains;

import dagger.internal.Factory;

public final class AudioVideoCallAnalytics_Factory implements Factory<AudioVideoCallAnalytics> {
  @Override
  public AudioVideoCallAnalytics get() {
    return newInstance();
  }

  public static AudioVideoCallAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AudioVideoCallAnalytics newInstance() {
    return new AudioVideoCallAnalytics();
  }

  /**
   * The holder class is initialized on first use of INSTANCE, which the JVM does once and
   * thread-safely, so create() returns the same factory every time.
   */
  private static final class InstanceHolder {
    static final AudioVideoCallAnalytics_Factory INSTANCE = new AudioVideoCallAnalytics_Factory();
  }
}
