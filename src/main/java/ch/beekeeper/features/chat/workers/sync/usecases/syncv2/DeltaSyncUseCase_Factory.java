/*
 * Supplies DeltaSyncUseCase objects from three dependency providers. create stores the providers,
 * wrapping javax.inject ones with Providers.asDaggerProvider. get() resolves all three and passes
 * them to newInstance, which calls the DeltaSyncUseCase constructor. Every get() call therefore
 * yields a new instance.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Holds a provider for the last-sync-date use case plus the two paginated use cases. All three are
 * fixed at construction and read only inside get().
 */
public final class DeltaSyncUseCase_Factory implements Factory<DeltaSyncUseCase> {
  private final Provider<GetLastInboxSyncDateUseCase> getLastInboxSyncDateUseCaseProvider;

  private final Provider<PaginatedInboxAndMetadataUseCase> paginatedInboxAndMetadataUseCaseProvider;

  private final Provider<PaginatedInboxBinUseCase> paginatedInboxBinUseCaseProvider;

  public DeltaSyncUseCase_Factory(
      Provider<GetLastInboxSyncDateUseCase> getLastInboxSyncDateUseCaseProvider,
      Provider<PaginatedInboxAndMetadataUseCase> paginatedInboxAndMetadataUseCaseProvider,
      Provider<PaginatedInboxBinUseCase> paginatedInboxBinUseCaseProvider) {
    this.getLastInboxSyncDateUseCaseProvider = getLastInboxSyncDateUseCaseProvider;
    this.paginatedInboxAndMetadataUseCaseProvider = paginatedInboxAndMetadataUseCaseProvider;
    this.paginatedInboxBinUseCaseProvider = paginatedInboxBinUseCaseProvider;
  }

  @Override
  public DeltaSyncUseCase get() {
    // Resolves getLastInboxSyncDateUseCaseProvider first, then the inbox-and-metadata provider,
    // then the bin provider. If any of them throws, construction stops at that point.
    return newInstance(getLastInboxSyncDateUseCaseProvider.get(), paginatedInboxAndMetadataUseCaseProvider.get(), paginatedInboxBinUseCaseProvider.get());
  }

  public static DeltaSyncUseCase_Factory create(
      javax.inject.Provider<GetLastInboxSyncDateUseCase> getLastInboxSyncDateUseCaseProvider,
      javax.inject.Provider<PaginatedInboxAndMetadataUseCase> paginatedInboxAndMetadataUseCaseProvider,
      javax.inject.Provider<PaginatedInboxBinUseCase> paginatedInboxBinUseCaseProvider) {
    // Adapts javax.inject providers so that every stored field has the same dagger.internal
    // provider type.
    return new DeltaSyncUseCase_Factory(Providers.asDaggerProvider(getLastInboxSyncDateUseCaseProvider), Providers.asDaggerProvider(paginatedInboxAndMetadataUseCaseProvider), Providers.asDaggerProvider(paginatedInboxBinUseCaseProvider));
  }

  /**
   * Takes dagger.internal providers and stores them unchanged.
   */
  public static DeltaSyncUseCase_Factory create(
      Provider<GetLastInboxSyncDateUseCase> getLastInboxSyncDateUseCaseProvider,
      Provider<PaginatedInboxAndMetadataUseCase> paginatedInboxAndMetadataUseCaseProvider,
      Provider<PaginatedInboxBinUseCase> paginatedInboxBinUseCaseProvider) {
    return new DeltaSyncUseCase_Factory(getLastInboxSyncDateUseCaseProvider, paginatedInboxAndMetadataUseCaseProvider, paginatedInboxBinUseCaseProvider);
  }

  /**
   * Passes the arguments by position straight to the constructor. Keep their order matched with
   * DeltaSyncUseCase's parameter list whenever either side changes.
   */
  public static DeltaSyncUseCase newInstance(GetLastInboxSyncDateUseCase getLastInboxSyncDateUseCase,
      PaginatedInboxAndMetadataUseCase paginatedInboxAndMetadataUseCase,
      PaginatedInboxBinUseCase paginatedInboxBinUseCase) {
    return new DeltaSyncUseCase(getLastInboxSyncDateUseCase, paginatedInboxAndMetadataUseCase, paginatedInboxBinUseCase);
  }
}
