/*
 * Supplies GetRemoveMediumDialogUseCase objects, which take no dependencies, from one shared
 * factory.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases;

import dagger.internal.Factory;

public final class GetRemoveMediumDialogUseCase_Factory implements Factory<GetRemoveMediumDialogUseCase> {
  @Override
  public GetRemoveMediumDialogUseCase get() {
    // Every call returns a new use case, even though the factory itself is a single shared object.
    return newInstance();
  }

  public static GetRemoveMediumDialogUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetRemoveMediumDialogUseCase newInstance() {
    return new GetRemoveMediumDialogUseCase();
  }

  private static final class InstanceHolder {
    static final GetRemoveMediumDialogUseCase_Factory INSTANCE = new GetRemoveMediumDialogUseCase_Factory();
  }
}
