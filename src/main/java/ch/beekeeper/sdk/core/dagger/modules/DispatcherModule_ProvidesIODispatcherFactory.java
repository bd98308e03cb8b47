/*
 * Supplies the IO coroutine dispatcher to Dagger: get and the static providesIODispatcher both ask
 * DispatcherModule.INSTANCE for it and throw if the module returns null.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherModule_ProvidesIODispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesIODispatcher();
  }

  public static DispatcherModule_ProvidesIODispatcherFactory create() {
    // Hands out one shared stateless instance, which the holder class creates lazily on the first
    // call.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesIODispatcher() {
    return Preconditions.checkNotNullFromProvides(DispatcherModule.INSTANCE.providesIODispatcher());
  }

  private static final class InstanceHolder {
    static final DispatcherModule_ProvidesIODispatcherFactory INSTANCE = new DispatcherModule_ProvidesIODispatcherFactory();
  }
}
