/*
 * Supplies the shared Clock from the argument-free CoreModule.provideSharedClock. The factory
 * holds no state, so create() always hands back the same holder instance.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.clients.shared.sdk.utils.clock.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideSharedClockFactory implements Factory<Clock> {
  @Override
  public Clock get() {
    return provideSharedClock();
  }

  public static CoreModule_ProvideSharedClockFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Clock provideSharedClock() {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(CoreModule.provideSharedClock());
  }

  private static final class InstanceHolder {
    /**
     * The JVM initialises this field once, on the first create() call.
     */
    static final CoreModule_ProvideSharedClockFactory INSTANCE = new CoreModule_ProvideSharedClockFactory();
  }
}
