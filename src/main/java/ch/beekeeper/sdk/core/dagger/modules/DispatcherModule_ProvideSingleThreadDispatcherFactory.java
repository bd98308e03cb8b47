/*
 * Supplies a CoroutineDispatcher from DispatcherModule.INSTANCE.provideSingleThreadDispatcher. The
 * factory has no inputs or fields, so create() returns one shared instance.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherModule_ProvideSingleThreadDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideSingleThreadDispatcher();
  }

  public static DispatcherModule_ProvideSingleThreadDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideSingleThreadDispatcher() {
    // This factory does not cache the dispatcher. Whether repeated calls share one thread depends
    // on the module method, which runs on every call.
    return Preconditions.checkNotNullFromProvides(DispatcherModule.INSTANCE.provideSingleThreadDispatcher());
  }

  private static final class InstanceHolder {
    static final DispatcherModule_ProvideSingleThreadDispatcherFactory INSTANCE = new DispatcherModule_ProvideSingleThreadDispatcherFactory();
  }
}
