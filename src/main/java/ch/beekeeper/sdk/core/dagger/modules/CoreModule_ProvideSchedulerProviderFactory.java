/*
 * Supplies a SchedulerProvider from CoreModule.provideSchedulerProvider, which needs no inputs.
 * The factory is therefore stateless, and one shared instance is returned by every create() call.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideSchedulerProviderFactory implements Factory<SchedulerProvider> {
  @Override
  public SchedulerProvider get() {
    return provideSchedulerProvider();
  }

  public static CoreModule_ProvideSchedulerProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SchedulerProvider provideSchedulerProvider() {
    return Preconditions.checkNotNullFromProvides(CoreModule.provideSchedulerProvider());
  }

  /**
   * Lazy holder: the JVM builds INSTANCE thread-safely when create() first touches this class.
   */
  private static final class InstanceHolder {
    static final CoreModule_ProvideSchedulerProviderFactory INSTANCE = new CoreModule_ProvideSchedulerProviderFactory();
  }
}
