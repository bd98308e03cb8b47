/*
 * Creates InboxItemsCachePaginator objects for Dagger from a SchedulerProvider provider and an
 * ObserveFilteredInboxItemsUseCase provider. It takes the same two dependencies, in the same
 * order, as ArchiveItemsCachePaginator_Factory; only the built class differs. Each get() resolves
 * both and builds a new paginator through newInstance.
 */
package ch.beekeeper.features.chat.ui.inbox.paginator;

import ch.beekeeper.features.chat.usecases.inbox.ObserveFilteredInboxItemsUseCase;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class InboxItemsCachePaginator_Factory implements Factory<InboxItemsCachePaginator> {
  /**
   * Both fields hold providers rather than values, so each get() asks them again.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ObserveFilteredInboxItemsUseCase> observeFilteredInboxItemsUseCaseProvider;

  public InboxItemsCachePaginator_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<ObserveFilteredInboxItemsUseCase> observeFilteredInboxItemsUseCaseProvider) {
    this.schedulerProvider = schedulerProvider;
    this.observeFilteredInboxItemsUseCaseProvider = observeFilteredInboxItemsUseCaseProvider;
  }

  @Override
  public InboxItemsCachePaginator get() {
    // Arguments are evaluated left to right, so a throw from the scheduler provider stops the use
    // case provider from being called.
    return newInstance(schedulerProvider.get(), observeFilteredInboxItemsUseCaseProvider.get());
  }

  public static InboxItemsCachePaginator_Factory create(
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<ObserveFilteredInboxItemsUseCase> observeFilteredInboxItemsUseCaseProvider) {
    // Each javax.inject provider is wrapped by Providers.asDaggerProvider before it is stored.
    return new InboxItemsCachePaginator_Factory(Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(observeFilteredInboxItemsUseCaseProvider));
  }

  public static InboxItemsCachePaginator_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ObserveFilteredInboxItemsUseCase> observeFilteredInboxItemsUseCaseProvider) {
    return new InboxItemsCachePaginator_Factory(schedulerProvider, observeFilteredInboxItemsUseCaseProvider);
  }

  public static InboxItemsCachePaginator newInstance(SchedulerProvider schedulerProvider,
      ObserveFilteredInboxItemsUseCase observeFilteredInboxItemsUseCase) {
    // Entry point for callers that already hold both dependencies and need no providers.
    return new InboxItemsCachePaginator(schedulerProvider, observeFilteredInboxItemsUseCase);
  }
}
