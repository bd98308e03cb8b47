/*
 * Builds LeaveChatConfirmationUseCase without dependencies. Every create() call returns the same
 * factory from InstanceHolder, while each get() constructs a new use case.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import dagger.internal.Factory;

public final class LeaveChatConfirmationUseCase_Factory implements Factory<LeaveChatConfirmationUseCase> {
  @Override
  public LeaveChatConfirmationUseCase get() {
    return newInstance();
  }

  public static LeaveChatConfirmationUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LeaveChatConfirmationUseCase newInstance() {
    return new LeaveChatConfirmationUseCase();
  }

  /**
   * The JVM loads this nested class, and so creates INSTANCE, only on the first create() call, and
   * does so once.
   */
  private static final class InstanceHolder {
    static final LeaveChatConfirmationUseCase_Factory INSTANCE = new LeaveChatConfirmationUseCase_Factory();
  }
}
