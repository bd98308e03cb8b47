/*
 * Supplies CreateTaskLinkUseCase, which takes no dependencies. create() returns one shared
 * factory, and get() builds a new use case on each call.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import dagger.internal.Factory;

public final class CreateTaskLinkUseCase_Factory implements Factory<CreateTaskLinkUseCase> {
  @Override
  public CreateTaskLinkUseCase get() {
    return newInstance();
  }

  public static CreateTaskLinkUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreateTaskLinkUseCase newInstance() {
    return new CreateTaskLinkUseCase();
  }

  /**
   * Initialized on first access, so the shared factory is created only when create() is first
   * called.
   */
  private static final class InstanceHolder {
    static final CreateTaskLinkUseCase_Factory INSTANCE = new CreateTaskLinkUseCase_Factory();
  }
}
