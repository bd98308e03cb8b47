/*
 * Dagger factory that builds a fresh GetReplaceImageDialogUseCase on every get(), with no
 * dependencies to resolve.
 */
package ch.beekeeper.sdk.ui.usecases.dialog;

import dagger.internal.Factory;

public final class GetReplaceImageDialogUseCase_Factory implements Factory<GetReplaceImageDialogUseCase> {
  @Override
  public GetReplaceImageDialogUseCase get() {
    return newInstance();
  }

  /**
   * Returns one shared factory, created when InstanceHolder is first loaded.
   */
  public static GetReplaceImageDialogUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetReplaceImageDialogUseCase newInstance() {
    return new GetReplaceImageDialogUseCase();
  }

  private static final class InstanceHolder {
    static final GetReplaceImageDialogUseCase_Factory INSTANCE = new GetReplaceImageDialogUseCase_Factory();
  }
}
