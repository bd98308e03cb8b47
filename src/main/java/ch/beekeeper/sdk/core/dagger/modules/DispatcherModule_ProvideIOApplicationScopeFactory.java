/*
 * Supplies the IO application CoroutineScope by calling provideIOApplicationScope on
 * DispatcherModule.INSTANCE rather than through a static method. With no inputs, one stateless
 * factory serves every create() call.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class DispatcherModule_ProvideIOApplicationScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideIOApplicationScope();
  }

  public static DispatcherModule_ProvideIOApplicationScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideIOApplicationScope() {
    return Preconditions.checkNotNullFromProvides(DispatcherModule.INSTANCE.provideIOApplicationScope());
  }

  /**
   * The holder delays building INSTANCE until create() first needs it, and JVM class
   * initialisation guarantees a single copy.
   */
  private static final class InstanceHolder {
    static final DispatcherModule_ProvideIOApplicationScopeFactory INSTANCE = new DispatcherModule_ProvideIOApplicationScopeFactory();
  }
}
