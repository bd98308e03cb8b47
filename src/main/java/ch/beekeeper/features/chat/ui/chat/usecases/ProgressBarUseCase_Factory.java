/*
 * Wires a ChatStateAddonRepository and a SchedulerProvider into new ProgressBarUseCase objects for
 * Dagger. The create overloads differ only in whether incoming providers are javax.inject ones
 * that must be wrapped. get() resolves both providers each time and delegates construction to
 * newInstance.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.repositories.ChatStateAddonRepository;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ProgressBarUseCase_Factory implements Factory<ProgressBarUseCase> {
  private final Provider<ChatStateAddonRepository> chatStateAddonRepositoryProvider;

  /**
   * Despite the name, this is a Provider of SchedulerProvider; calling get() on it yields the
   * SchedulerProvider instance itself.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public ProgressBarUseCase_Factory(
      Provider<ChatStateAddonRepository> chatStateAddonRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.chatStateAddonRepositoryProvider = chatStateAddonRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ProgressBarUseCase get() {
    // Every call produces a new ProgressBarUseCase; the repository and scheduler instances are
    // shared only if their own providers return the same object.
    return newInstance(chatStateAddonRepositoryProvider.get(), schedulerProvider.get());
  }

  public static ProgressBarUseCase_Factory create(
      javax.inject.Provider<ChatStateAddonRepository> chatStateAddonRepositoryProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new ProgressBarUseCase_Factory(Providers.asDaggerProvider(chatStateAddonRepositoryProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static ProgressBarUseCase_Factory create(
      Provider<ChatStateAddonRepository> chatStateAddonRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ProgressBarUseCase_Factory(chatStateAddonRepositoryProvider, schedulerProvider);
  }

  public static ProgressBarUseCase newInstance(ChatStateAddonRepository chatStateAddonRepository,
      SchedulerProvider schedulerProvider) {
    return new ProgressBarUseCase(chatStateAddonRepository, schedulerProvider);
  }
}
