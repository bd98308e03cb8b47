/*
 * Supplies GetFailedMediaDialogUseCase objects, which take no dependencies, through a single
 * shared factory.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases;

import dagger.internal.Factory;

public final class GetFailedMediaDialogUseCase_Factory implements Factory<GetFailedMediaDialogUseCase> {
  @Override
  public GetFailedMediaDialogUseCase get() {
    return newInstance();
  }

  public static GetFailedMediaDialogUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetFailedMediaDialogUseCase newInstance() {
    return new GetFailedMediaDialogUseCase();
  }

  private static final class InstanceHolder {
    /**
     * The JVM builds this once, when it first initializes the holder class during a create() call,
     * and every later create() reuses it.
     */
    static final GetFailedMediaDialogUseCase_Factory INSTANCE = new GetFailedMediaDialogUseCase_Factory();
  }
}
