/*
 * Makes RemoveModifiedMentionUseCase objects that need no dependencies: create() returns one
 * shared factory, and get() builds a new use case on each call.
 */
package ch.beekeeper.features.chat.usecases.mentions;

import dagger.internal.Factory;

public final class RemoveModifiedMentionUseCase_Factory implements Factory<RemoveModifiedMentionUseCase> {
  @Override
  public RemoveModifiedMentionUseCase get() {
    return newInstance();
  }

  public static RemoveModifiedMentionUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoveModifiedMentionUseCase newInstance() {
    return new RemoveModifiedMentionUseCase();
  }

  /**
   * This class is loaded on the first create() call, so the shared factory is built once and then
   * reused.
   */
  private static final class InstanceHolder {
    static final RemoveModifiedMentionUseCase_Factory INSTANCE = new RemoveModifiedMentionUseCase_Factory();
  }
}
