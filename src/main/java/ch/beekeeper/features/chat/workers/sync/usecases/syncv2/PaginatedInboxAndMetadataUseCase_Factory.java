/*
 * Supplies PaginatedInboxAndMetadataUseCase objects to the dependency graph. Four providers are
 * stored at construction, and each get() call asks every provider for a value and passes the
 * results, in constructor order, to newInstance. The two create methods build the factory from
 * either javax.inject or Dagger providers. newInstance lets callers that already hold the
 * dependencies skip the providers.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2;

import ch.beekeeper.clients.shared.sdk.components.chats.InboxSyncMonitorType;
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.metadata.FetchMetadataUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PaginatedInboxAndMetadataUseCase_Factory implements Factory<PaginatedInboxAndMetadataUseCase> {
  /**
   * Resolved again on every get(), not once here, so each use case receives whatever this provider
   * returns at that moment.
   */
  private final Provider<FetchAndStoreInboxPageUseCase> fetchAndStoreInboxPageUseCaseProvider;

  private final Provider<FetchMetadataUseCase> fetchMetadataUseCaseProvider;

  private final Provider<InboxSyncMonitorType> inboxSyncMonitorProvider;

  private final Provider<PerformanceTrackingServiceType> performanceTrackingProvider;

  /**
   * Only stores the providers, without calling them or checking them for null, so a missing
   * dependency surfaces only when get() runs.
   */
  public PaginatedInboxAndMetadataUseCase_Factory(
      Provider<FetchAndStoreInboxPageUseCase> fetchAndStoreInboxPageUseCaseProvider,
      Provider<FetchMetadataUseCase> fetchMetadataUseCaseProvider,
      Provider<InboxSyncMonitorType> inboxSyncMonitorProvider,
      Provider<PerformanceTrackingServiceType> performanceTrackingProvider) {
    this.fetchAndStoreInboxPageUseCaseProvider = fetchAndStoreInboxPageUseCaseProvider;
    this.fetchMetadataUseCaseProvider = fetchMetadataUseCaseProvider;
    this.inboxSyncMonitorProvider = inboxSyncMonitorProvider;
    this.performanceTrackingProvider = performanceTrackingProvider;
  }

  @Override
  public PaginatedInboxAndMetadataUseCase get() {
    // Each call builds a new use case. The four get() calls run left to right, so a provider that
    // throws stops the later ones from being asked.
    return newInstance(fetchAndStoreInboxPageUseCaseProvider.get(), fetchMetadataUseCaseProvider.get(), inboxSyncMonitorProvider.get(), performanceTrackingProvider.get());
  }

  /**
   * Adapts each javax.inject.Provider to the Dagger Provider type that the constructor requires,
   * keeping all four in the same parameter order.
   */
  public static PaginatedInboxAndMetadataUseCase_Factory create(
      javax.inject.Provider<FetchAndStoreInboxPageUseCase> fetchAndStoreInboxPageUseCaseProvider,
      javax.inject.Provider<FetchMetadataUseCase> fetchMetadataUseCaseProvider,
      javax.inject.Provider<InboxSyncMonitorType> inboxSyncMonitorProvider,
      javax.inject.Provider<PerformanceTrackingServiceType> performanceTrackingProvider) {
    return new PaginatedInboxAndMetadataUseCase_Factory(Providers.asDaggerProvider(fetchAndStoreInboxPageUseCaseProvider), Providers.asDaggerProvider(fetchMetadataUseCaseProvider), Providers.asDaggerProvider(inboxSyncMonitorProvider), Providers.asDaggerProvider(performanceTrackingProvider));
  }

  /**
   * Callers that already hold Dagger providers land here, and the providers pass through
   * unchanged.
   */
  public static PaginatedInboxAndMetadataUseCase_Factory create(
      Provider<FetchAndStoreInboxPageUseCase> fetchAndStoreInboxPageUseCaseProvider,
      Provider<FetchMetadataUseCase> fetchMetadataUseCaseProvider,
      Provider<InboxSyncMonitorType> inboxSyncMonitorProvider,
      Provider<PerformanceTrackingServiceType> performanceTrackingProvider) {
    return new PaginatedInboxAndMetadataUseCase_Factory(fetchAndStoreInboxPageUseCaseProvider, fetchMetadataUseCaseProvider, inboxSyncMonitorProvider, performanceTrackingProvider);
  }

  /**
   * Calls the use case constructor directly with ready values. The parameter order must match that
   * constructor, and get() relies on it.
   */
  public static PaginatedInboxAndMetadataUseCase newInstance(
      FetchAndStoreInboxPageUseCase fetchAndStoreInboxPageUseCase,
      FetchMetadataUseCase fetchMetadataUseCase, InboxSyncMonitorType inboxSyncMonitor,
      PerformanceTrackingServiceType performanceTracking) {
    return new PaginatedInboxAndMetadataUseCase(fetchAndStoreInboxPageUseCase, fetchMetadataUseCase, inboxSyncMonitor, performanceTracking);
  }
}
