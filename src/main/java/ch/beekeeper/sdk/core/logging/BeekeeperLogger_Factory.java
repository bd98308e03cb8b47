/*
 * Makes BeekeeperLogger objects, which need no dependencies; get() builds a new logger on every
 * call.
 */
package ch.beekeeper.sdk.core.logging;

import dagger.internal.Factory;

public final class BeekeeperLogger_Factory implements Factory<BeekeeperLogger> {
  @Override
  public BeekeeperLogger get() {
    return newInstance();
  }

  /**
   * The factory holds no state, so every create call returns the one instance held in
   * InstanceHolder.
   */
  public static BeekeeperLogger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BeekeeperLogger newInstance() {
    return new BeekeeperLogger();
  }

  private static final class InstanceHolder {
    static final BeekeeperLogger_Factory INSTANCE = new BeekeeperLogger_Factory();
  }
}
