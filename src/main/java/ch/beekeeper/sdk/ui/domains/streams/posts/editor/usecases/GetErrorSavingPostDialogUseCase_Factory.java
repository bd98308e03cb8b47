/*
 * Supplies GetErrorSavingPostDialogUseCase objects, which need no dependencies, through one shared
 * factory instance.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases;

import dagger.internal.Factory;

public final class GetErrorSavingPostDialogUseCase_Factory implements Factory<GetErrorSavingPostDialogUseCase> {
  @Override
  public GetErrorSavingPostDialogUseCase get() {
    // The factory is shared, but each call still makes a new use case.
    return newInstance();
  }

  public static GetErrorSavingPostDialogUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetErrorSavingPostDialogUseCase newInstance() {
    return new GetErrorSavingPostDialogUseCase();
  }

  private static final class InstanceHolder {
    static final GetErrorSavingPostDialogUseCase_Factory INSTANCE = new GetErrorSavingPostDialogUseCase_Factory();
  }
}
