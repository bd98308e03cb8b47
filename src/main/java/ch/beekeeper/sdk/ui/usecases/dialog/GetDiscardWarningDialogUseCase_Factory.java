/*
 * Dagger factory for GetDiscardWarningDialogUseCase, which takes no dependencies, so each get()
 * builds a new one through its no-argument constructor.
 */
package ch.beekeeper.sdk.ui.usecases.dialog;

import dagger.internal.Factory;

public final class GetDiscardWarningDialogUseCase_Factory implements Factory<GetDiscardWarningDialogUseCase> {
  @Override
  public GetDiscardWarningDialogUseCase get() {
    return newInstance();
  }

  public static GetDiscardWarningDialogUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetDiscardWarningDialogUseCase newInstance() {
    return new GetDiscardWarningDialogUseCase();
  }

  /**
   * The JVM initialises this holder the first time it is accessed, so every create() call returns
   * the same factory.
   */
  private static final class InstanceHolder {
    static final GetDiscardWarningDialogUseCase_Factory INSTANCE = new GetDiscardWarningDialogUseCase_Factory();
  }
}
