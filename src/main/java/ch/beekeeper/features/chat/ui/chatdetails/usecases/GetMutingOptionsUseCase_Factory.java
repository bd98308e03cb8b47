/*
 * Builds GetMutingOptionsUseCase, which takes no dependencies. create() always returns one shared
 * factory held in InstanceHolder, but get() still returns a new use case every time.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import dagger.internal.Factory;

public final class GetMutingOptionsUseCase_Factory implements Factory<GetMutingOptionsUseCase> {
  @Override
  public GetMutingOptionsUseCase get() {
    return newInstance();
  }

  public static GetMutingOptionsUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetMutingOptionsUseCase newInstance() {
    return new GetMutingOptionsUseCase();
  }

  /**
   * Holder class: the JVM initializes INSTANCE once, on first access from create(), with no extra
   * locking.
   */
  private static final class InstanceHolder {
    static final GetMutingOptionsUseCase_Factory INSTANCE = new GetMutingOptionsUseCase_Factory();
  }
}
