/*
 * Supplies LoadingInboxMonitor objects built with its no-argument constructor. create returns one
 * shared factory, and get builds a new monitor on every call.
 */
package ch.beekeeper.features.chat.workers.sync;

import dagger.internal.Factory;

public final class LoadingInboxMonitor_Factory implements Factory<LoadingInboxMonitor> {
  @Override
  public LoadingInboxMonitor get() {
    return newInstance();
  }

  public static LoadingInboxMonitor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoadingInboxMonitor newInstance() {
    return new LoadingInboxMonitor();
  }

  /**
   * The JVM initializes this holder class only when INSTANCE is first read, which creates the
   * shared factory lazily and only once.
   */
  private static final class InstanceHolder {
    static final LoadingInboxMonitor_Factory INSTANCE = new LoadingInboxMonitor_Factory();
  }
}
