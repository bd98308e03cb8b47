/*
 * Supplies GetNotificationSubTextUseCase objects to Dagger when they need no dependencies:
 * create() hands out one shared factory, and every get() builds a new use case through
 * newInstance().
 */
package ch.beekeeper.sdk.ui.pushnotifications.usecases;

import dagger.internal.Factory;

public final class GetNotificationSubTextUseCase_Factory implements Factory<GetNotificationSubTextUseCase> {
  @Override
  public GetNotificationSubTextUseCase get() {
    return newInstance();
  }

  public static GetNotificationSubTextUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetNotificationSubTextUseCase newInstance() {
    return new GetNotificationSubTextUseCase();
  }

  /**
   * The holder idiom builds the shared factory only when create() first reads INSTANCE, and JVM
   * class initialization guarantees that build happens once even across threads.
   */
  private static final class InstanceHolder {
    static final GetNotificationSubTextUseCase_Factory INSTANCE = new GetNotificationSubTextUseCase_Factory();
  }
}
