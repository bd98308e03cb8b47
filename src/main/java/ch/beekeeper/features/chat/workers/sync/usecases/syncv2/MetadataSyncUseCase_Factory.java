/*
 * Builds MetadataSyncUseCase objects from a provider of GetObsoleteInboxItemsUseCase and a
 * provider of FetchMetadataUseCase. get() resolves both, the obsolete-items provider first, and
 * hands them to newInstance, which calls the constructor. Each call returns a new
 * MetadataSyncUseCase.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2;

import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.metadata.FetchMetadataUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Both provider fields are final and read only in get(), so resolving them is deferred until an
 * instance is requested.
 */
public final class MetadataSyncUseCase_Factory implements Factory<MetadataSyncUseCase> {
  private final Provider<GetObsoleteInboxItemsUseCase> getObsoleteInboxItemsUseCaseProvider;

  private final Provider<FetchMetadataUseCase> fetchMetadataUseCaseProvider;

  public MetadataSyncUseCase_Factory(
      Provider<GetObsoleteInboxItemsUseCase> getObsoleteInboxItemsUseCaseProvider,
      Provider<FetchMetadataUseCase> fetchMetadataUseCaseProvider) {
    this.getObsoleteInboxItemsUseCaseProvider = getObsoleteInboxItemsUseCaseProvider;
    this.fetchMetadataUseCaseProvider = fetchMetadataUseCaseProvider;
  }

  @Override
  public MetadataSyncUseCase get() {
    // The obsolete-items provider is called before the fetch-metadata provider. If the first
    // throws, the second is never asked.
    return newInstance(getObsoleteInboxItemsUseCaseProvider.get(), fetchMetadataUseCaseProvider.get());
  }

  public static MetadataSyncUseCase_Factory create(
      javax.inject.Provider<GetObsoleteInboxItemsUseCase> getObsoleteInboxItemsUseCaseProvider,
      javax.inject.Provider<FetchMetadataUseCase> fetchMetadataUseCaseProvider) {
    // Adapts javax.inject providers to the dagger.internal type the constructor takes.
    return new MetadataSyncUseCase_Factory(Providers.asDaggerProvider(getObsoleteInboxItemsUseCaseProvider), Providers.asDaggerProvider(fetchMetadataUseCaseProvider));
  }

  public static MetadataSyncUseCase_Factory create(
      Provider<GetObsoleteInboxItemsUseCase> getObsoleteInboxItemsUseCaseProvider,
      Provider<FetchMetadataUseCase> fetchMetadataUseCaseProvider) {
    // Accepts dagger.internal providers directly.
    return new MetadataSyncUseCase_Factory(getObsoleteInboxItemsUseCaseProvider, fetchMetadataUseCaseProvider);
  }

  public static MetadataSyncUseCase newInstance(
      GetObsoleteInboxItemsUseCase getObsoleteInboxItemsUseCase,
      FetchMetadataUseCase fetchMetadataUseCase) {
    // Arguments go to the constructor in the same order as in get(), with the obsolete-items use
    // case first.
    return new MetadataSyncUseCase(getObsoleteInboxItemsUseCase, fetchMetadataUseCase);
  }
}
