/*
 * Supplies GetFreemiumUploadQuotaReachedDialogUseCase objects, which need no dependencies, through
 * one shared factory kept in InstanceHolder.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases;

import dagger.internal.Factory;

public final class GetFreemiumUploadQuotaReachedDialogUseCase_Factory implements Factory<GetFreemiumUploadQuotaReachedDialogUseCase> {
  @Override
  public GetFreemiumUploadQuotaReachedDialogUseCase get() {
    return newInstance();
  }

  public static GetFreemiumUploadQuotaReachedDialogUseCase_Factory create() {
    // Returns the shared holder instance rather than building a new factory; the factory has no
    // fields, so one copy serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static GetFreemiumUploadQuotaReachedDialogUseCase newInstance() {
    return new GetFreemiumUploadQuotaReachedDialogUseCase();
  }

  private static final class InstanceHolder {
    static final GetFreemiumUploadQuotaReachedDialogUseCase_Factory INSTANCE = new GetFreemiumUploadQuotaReachedDialogUseCase_Factory();
  }
}
