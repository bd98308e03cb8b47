/*
 * Supplies FloatingDateUseCase objects for Dagger from one SchedulerProvider provider. get()
 * resolves it on every call and passes it to newInstance, so each use case gets whatever
 * SchedulerProvider the binding returns at that moment.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FloatingDateUseCase_Factory implements Factory<FloatingDateUseCase> {
  // Despite its name, this field is a Dagger Provider wrapping a SchedulerProvider, not the
  // SchedulerProvider itself.
  private final Provider<SchedulerProvider> schedulerProvider;

  public FloatingDateUseCase_Factory(Provider<SchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FloatingDateUseCase get() {
    return newInstance(schedulerProvider.get());
  }

  public static FloatingDateUseCase_Factory create(
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new FloatingDateUseCase_Factory(Providers.asDaggerProvider(schedulerProvider));
  }

  public static FloatingDateUseCase_Factory create(
      Provider<SchedulerProvider> schedulerProvider) {
    return new FloatingDateUseCase_Factory(schedulerProvider);
  }

  public static FloatingDateUseCase newInstance(SchedulerProvider schedulerProvider) {
    return new FloatingDateUseCase(schedulerProvider);
  }
}
