/*
 * Supplies LoadingChatMonitor objects built with its no-argument constructor. create returns one
 * shared factory, and get builds a new monitor on every call.
 */
package ch.beekeeper.features.chat.workers.sync;

import dagger.internal.Factory;

public final class LoadingChatMonitor_Factory implements Factory<LoadingChatMonitor> {
  @Override
  public LoadingChatMonitor get() {
    return newInstance();
  }

  public static LoadingChatMonitor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoadingChatMonitor newInstance() {
    return new LoadingChatMonitor();
  }

  /**
   * The JVM initializes this holder class only when INSTANCE is first read, which creates the
   * shared factory lazily and only once.
   */
  private static final class InstanceHolder {
    static final LoadingChatMonitor_Factory INSTANCE = new LoadingChatMonitor_Factory();
  }
}
