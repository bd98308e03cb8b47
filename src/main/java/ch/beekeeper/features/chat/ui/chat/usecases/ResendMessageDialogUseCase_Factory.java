/*
 * Supplies ResendMessageDialogUseCase, which has no dependencies. create() returns the one factory
 * held by InstanceHolder, which the JVM creates when that holder class is first initialised, while
 * each get() builds a new use case.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import dagger.internal.Factory;

public final class ResendMessageDialogUseCase_Factory implements Factory<ResendMessageDialogUseCase> {
  @Override
  public ResendMessageDialogUseCase get() {
    return newInstance();
  }

  public static ResendMessageDialogUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ResendMessageDialogUseCase newInstance() {
    return new ResendMessageDialogUseCase();
  }

  private static final class InstanceHolder {
    static final ResendMessageDialogUseCase_Factory INSTANCE = new ResendMessageDialogUseCase_Factory();
  }
}
