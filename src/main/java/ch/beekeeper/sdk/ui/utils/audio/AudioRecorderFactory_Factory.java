/*
 * Supplies AudioRecorderFactory objects, which need no dependencies; get() delegates to
 * newInstance, which makes a fresh object per call.
 */
package ch.beekeeper.sdk.ui.utils.audio;

import dagger.internal.Factory;

public final class AudioRecorderFactory_Factory implements Factory<AudioRecorderFactory> {
  @Override
  public AudioRecorderFactory get() {
    return newInstance();
  }

  public static AudioRecorderFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AudioRecorderFactory newInstance() {
    return new AudioRecorderFactory();
  }

  /**
   * Holds one shared factory, which the JVM creates lazily the first time create() touches this
   * class.
   */
  private static final class InstanceHolder {
    static final AudioRecorderFactory_Factory INSTANCE = new AudioRecorderFactory_Factory();
  }
}
