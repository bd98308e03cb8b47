/*
 * Supplies the main application CoroutineScope from
 * DispatcherModule.INSTANCE.provideMainApplicationScope. The factory keeps no fields, so a single
 * holder-held instance is shared by all callers of create().
 */
package ch.beekeeper.sdk.core.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class DispatcherModule_ProvideMainApplicationScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideMainApplicationScope();
  }

  public static DispatcherModule_ProvideMainApplicationScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideMainApplicationScope() {
    // Goes through the module object's INSTANCE field, and rejects a null scope with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(DispatcherModule.INSTANCE.provideMainApplicationScope());
  }

  private static final class InstanceHolder {
    static final DispatcherModule_ProvideMainApplicationScopeFactory INSTANCE = new DispatcherModule_ProvideMainApplicationScopeFactory();
  }
}
