/*
 * Exposes CoreModule.provideClock as a Dagger Factory with no dependencies, whose single factory
 * instance is shared by every create() call.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.sdk.core.utils.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideClockFactory implements Factory<Clock> {
  @Override
  public Clock get() {
    return provideClock();
  }

  public static CoreModule_ProvideClockFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Clock provideClock() {
    return Preconditions.checkNotNullFromProvides(CoreModule.provideClock());
  }

  /**
   * The JVM initializes this holder once, on first access from create(), so the shared factory is
   * built lazily. Each get() still calls CoreModule.provideClock again.
   */
  private static final class InstanceHolder {
    static final CoreModule_ProvideClockFactory INSTANCE = new CoreModule_ProvideClockFactory();
  }
}
