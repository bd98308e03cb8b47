/*
 * Builds ChatSyncUseCase objects from nine dependency providers. The static create overloads
 * construct the factory: one wraps javax.inject providers with Providers.asDaggerProvider, and the
 * other stores dagger.internal providers as given. Each get() call asks every provider for one
 * value, in a fixed order. It then hands the results to newInstance, which calls the
 * ChatSyncUseCase constructor directly. The factory keeps no result of its own, so each get()
 * returns a newly constructed ChatSyncUseCase.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2;

import ch.beekeeper.clients.shared.sdk.components.chats.InboxSyncMonitorType;
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType;
import ch.beekeeper.sdk.core.utils.Clock;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Implementing Factory lets the object graph obtain instances through get(). All nine provider
 * fields are final and set once in the constructor, so one factory instance can serve any number
 * of get() calls.
 */
public final class ChatSyncUseCase_Factory implements Factory<ChatSyncUseCase> {
  /**
   * Providers are stored, not the values they supply. No dependency is resolved when the factory
   * is built, and each one is requested again on every get().
   */
  private final Provider<GetLastInboxSyncDateUseCase> getLastInboxSyncDateUseCaseProvider;

  private final Provider<DeltaSyncUseCase> deltaSyncUseCaseProvider;

  private final Provider<GetTopOfInboxUseCase> getTopOfInboxUseCaseProvider;

  private final Provider<FetchMessagesForInboxesUseCase> fetchMessagesForInboxesUseCaseProvider;

  private final Provider<MetadataSyncUseCase> metadataSyncUseCaseProvider;

  private final Provider<InboxSyncMonitorType> inboxSyncMonitorProvider;

  private final Provider<SaveLastInboxSyncDateUseCase> saveLastInboxSyncDateUseCaseProvider;

  private final Provider<Clock> clockProvider;

  /**
   * This provider supplies the argument that newInstance receives as performanceTrackingService.
   * The names differ, and only the position in the argument list links them.
   */
  private final Provider<PerformanceTrackingServiceType> performanceTrackingProvider;

  /**
   * Stores the providers in the same order as the ChatSyncUseCase constructor parameters. get()
   * relies on that order when it forwards resolved values to newInstance.
   */
  public ChatSyncUseCase_Factory(
      Provider<GetLastInboxSyncDateUseCase> getLastInboxSyncDateUseCaseProvider,
      Provider<DeltaSyncUseCase> deltaSyncUseCaseProvider,
      Provider<GetTopOfInboxUseCase> getTopOfInboxUseCaseProvider,
      Provider<FetchMessagesForInboxesUseCase> fetchMessagesForInboxesUseCaseProvider,
      Provider<MetadataSyncUseCase> metadataSyncUseCaseProvider,
      Provider<InboxSyncMonitorType> inboxSyncMonitorProvider,
      Provider<SaveLastInboxSyncDateUseCase> saveLastInboxSyncDateUseCaseProvider,
      Provider<Clock> clockProvider,
      Provider<PerformanceTrackingServiceType> performanceTrackingProvider) {
    this.getLastInboxSyncDateUseCaseProvider = getLastInboxSyncDateUseCaseProvider;
    this.deltaSyncUseCaseProvider = deltaSyncUseCaseProvider;
    this.getTopOfInboxUseCaseProvider = getTopOfInboxUseCaseProvider;
    this.fetchMessagesForInboxesUseCaseProvider = fetchMessagesForInboxesUseCaseProvider;
    this.metadataSyncUseCaseProvider = metadataSyncUseCaseProvider;
    this.inboxSyncMonitorProvider = inboxSyncMonitorProvider;
    this.saveLastInboxSyncDateUseCaseProvider = saveLastInboxSyncDateUseCaseProvider;
    this.clockProvider = clockProvider;
    this.performanceTrackingProvider = performanceTrackingProvider;
  }

  @Override
  public ChatSyncUseCase get() {
    // Java evaluates these provider calls left to right, from getLastInboxSyncDateUseCaseProvider
    // to performanceTrackingProvider, so any side effects of resolving a dependency happen in that
    // order. If one provider throws, the later providers are not called and no ChatSyncUseCase is
    // built.
    return newInstance(getLastInboxSyncDateUseCaseProvider.get(), deltaSyncUseCaseProvider.get(), getTopOfInboxUseCaseProvider.get(), fetchMessagesForInboxesUseCaseProvider.get(), metadataSyncUseCaseProvider.get(), inboxSyncMonitorProvider.get(), saveLastInboxSyncDateUseCaseProvider.get(), clockProvider.get(), performanceTrackingProvider.get());
  }

  /**
   * For callers holding javax.inject providers. Each one is wrapped with
   * Providers.asDaggerProvider before reaching the constructor, so the stored fields are all
   * dagger.internal providers.
   */
  public static ChatSyncUseCase_Factory create(
      javax.inject.Provider<GetLastInboxSyncDateUseCase> getLastInboxSyncDateUseCaseProvider,
      javax.inject.Provider<DeltaSyncUseCase> deltaSyncUseCaseProvider,
      javax.inject.Provider<GetTopOfInboxUseCase> getTopOfInboxUseCaseProvider,
      javax.inject.Provider<FetchMessagesForInboxesUseCase> fetchMessagesForInboxesUseCaseProvider,
      javax.inject.Provider<MetadataSyncUseCase> metadataSyncUseCaseProvider,
      javax.inject.Provider<InboxSyncMonitorType> inboxSyncMonitorProvider,
      javax.inject.Provider<SaveLastInboxSyncDateUseCase> saveLastInboxSyncDateUseCaseProvider,
      javax.inject.Provider<Clock> clockProvider,
      javax.inject.Provider<PerformanceTrackingServiceType> performanceTrackingProvider) {
    return new ChatSyncUseCase_Factory(Providers.asDaggerProvider(getLastInboxSyncDateUseCaseProvider), Providers.asDaggerProvider(deltaSyncUseCaseProvider), Providers.asDaggerProvider(getTopOfInboxUseCaseProvider), Providers.asDaggerProvider(fetchMessagesForInboxesUseCaseProvider), Providers.asDaggerProvider(metadataSyncUseCaseProvider), Providers.asDaggerProvider(inboxSyncMonitorProvider), Providers.asDaggerProvider(saveLastInboxSyncDateUseCaseProvider), Providers.asDaggerProvider(clockProvider), Providers.asDaggerProvider(performanceTrackingProvider));
  }

  /**
   * For callers that already hold dagger.internal providers; they are stored without any wrapping.
   */
  public static ChatSyncUseCase_Factory create(
      Provider<GetLastInboxSyncDateUseCase> getLastInboxSyncDateUseCaseProvider,
      Provider<DeltaSyncUseCase> deltaSyncUseCaseProvider,
      Provider<GetTopOfInboxUseCase> getTopOfInboxUseCaseProvider,
      Provider<FetchMessagesForInboxesUseCase> fetchMessagesForInboxesUseCaseProvider,
      Provider<MetadataSyncUseCase> metadataSyncUseCaseProvider,
      Provider<InboxSyncMonitorType> inboxSyncMonitorProvider,
      Provider<SaveLastInboxSyncDateUseCase> saveLastInboxSyncDateUseCaseProvider,
      Provider<Clock> clockProvider,
      Provider<PerformanceTrackingServiceType> performanceTrackingProvider) {
    return new ChatSyncUseCase_Factory(getLastInboxSyncDateUseCaseProvider, deltaSyncUseCaseProvider, getTopOfInboxUseCaseProvider, fetchMessagesForInboxesUseCaseProvider, metadataSyncUseCaseProvider, inboxSyncMonitorProvider, saveLastInboxSyncDateUseCaseProvider, clockProvider, performanceTrackingProvider);
  }

  /**
   * Builds a ChatSyncUseCase from dependencies that are already resolved, with no provider lookup.
   * get() delegates here, so both paths construct the object the same way. The argument order must
   * stay in step with the constructor's parameter list.
   */
  public static ChatSyncUseCase newInstance(GetLastInboxSyncDateUseCase getLastInboxSyncDateUseCase,
      DeltaSyncUseCase deltaSyncUseCase, GetTopOfInboxUseCase getTopOfInboxUseCase,
      FetchMessagesForInboxesUseCase fetchMessagesForInboxesUseCase,
      MetadataSyncUseCase metadataSyncUseCase, InboxSyncMonitorType inboxSyncMonitor,
      SaveLastInboxSyncDateUseCase saveLastInboxSyncDateUseCase, Clock clock,
      PerformanceTrackingServiceType performanceTrackingService) {
    return new ChatSyncUseCase(getLastInboxSyncDateUseCase, deltaSyncUseCase, getTopOfInboxUseCase, fetchMessagesForInboxesUseCase, metadataSyncUseCase, inboxSyncMonitor, saveLastInboxSyncDateUseCase, clock, performanceTrackingService);
  }
}
