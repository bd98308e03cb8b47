/*
 * Supplies IsMentionClickableUseCase objects for Dagger. The use case has no dependencies, so
 * create() hands out one shared factory from InstanceHolder, and each get() builds a new use case.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class IsMentionClickableUseCase_Factory implements Factory<IsMentionClickableUseCase> {
  @Override
  public IsMentionClickableUseCase get() {
    return newInstance();
  }

  public static IsMentionClickableUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IsMentionClickableUseCase newInstance() {
    return new IsMentionClickableUseCase();
  }

  // The JVM initializes this class once, on first use of create().
  private static final class InstanceHolder {
    static final IsMentionClickableUseCase_Factory INSTANCE = new IsMentionClickableUseCase_Factory();
  }
}
