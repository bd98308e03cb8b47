/*
 * Creates ArchiveItemsCachePaginator objects for Dagger from two providers, a SchedulerProvider
 * and an ObserveFilteredInboxItemsUseCase. Each get() resolves both and passes them to
 * newInstance, so every call constructs a new paginator. The static create overloads accept either
 * javax.inject or Dagger providers.
 */
package ch.beekeeper.features.chat.ui.inbox.paginator;

import ch.beekeeper.features.chat.usecases.inbox.ObserveFilteredInboxItemsUseCase;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ArchiveItemsCachePaginator_Factory implements Factory<ArchiveItemsCachePaginator> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ObserveFilteredInboxItemsUseCase> observeFilteredInboxItemsUseCaseProvider;

  public ArchiveItemsCachePaginator_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<ObserveFilteredInboxItemsUseCase> observeFilteredInboxItemsUseCaseProvider) {
    this.schedulerProvider = schedulerProvider;
    this.observeFilteredInboxItemsUseCaseProvider = observeFilteredInboxItemsUseCaseProvider;
  }

  @Override
  public ArchiveItemsCachePaginator get() {
    // The scheduler provider is called first; if it throws, the use case provider is never asked.
    return newInstance(schedulerProvider.get(), observeFilteredInboxItemsUseCaseProvider.get());
  }

  public static ArchiveItemsCachePaginator_Factory create(
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<ObserveFilteredInboxItemsUseCase> observeFilteredInboxItemsUseCaseProvider) {
    // Providers.asDaggerProvider adapts each javax.inject provider to the Dagger type the fields
    // hold.
    return new ArchiveItemsCachePaginator_Factory(Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(observeFilteredInboxItemsUseCaseProvider));
  }

  public static ArchiveItemsCachePaginator_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ObserveFilteredInboxItemsUseCase> observeFilteredInboxItemsUseCaseProvider) {
    // Dagger providers are stored as given, without wrapping.
    return new ArchiveItemsCachePaginator_Factory(schedulerProvider, observeFilteredInboxItemsUseCaseProvider);
  }

  public static ArchiveItemsCachePaginator newInstance(SchedulerProvider schedulerProvider,
      ObserveFilteredInboxItemsUseCase observeFilteredInboxItemsUseCase) {
    // Takes already-resolved dependencies, so code outside Dagger can build a paginator without
    // providers.
    return new ArchiveItemsCachePaginator(schedulerProvider, observeFilteredInboxItemsUseCase);
  }
}
