package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.clients.shared.sdk.components.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no dependencies, so one shared factory instance serves every caller. The component wraps it
 * in DoubleCheck, as the binding is CoreScope.
 */
public final class CoreModule_ProvideLoggerFactory implements Factory<Logger> {
  @Override
  public Logger get() {
    return provideLogger();
  }

  public static CoreModule_ProvideLoggerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Logger provideLogger() {
    return Preconditions.checkNotNullFromProvides(CoreModule.provideLogger());
  }

  private static final class InstanceHolder {
    static final CoreModule_ProvideLoggerFactory INSTANCE = new CoreModule_ProvideLoggerFactory();
  }
}
