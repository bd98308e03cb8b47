/*
 * Supplies FetchGroupChatMetadataUseCase objects from providers of a group chat repository, a use
 * case that fetches and stores group chat members, and the sync back-off configuration.
 * Construction only stores the providers. Each get() resolves all three and passes them through
 * newInstance to the use case constructor. The two create methods differ only in whether they wrap
 * javax.inject providers first.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2.metadata;

import ch.beekeeper.features.chat.data.repositories.GroupChatRepository;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.FetchAndStoreGroupChatMembersUseCase;
import ch.beekeeper.features.chat.workers.sync.SyncBackOffConfiguration;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FetchGroupChatMetadataUseCase_Factory implements Factory<FetchGroupChatMetadataUseCase> {
  private final Provider<GroupChatRepository> groupChatRepositoryProvider;

  /**
   * Resolved once per get(), so this provider decides whether each metadata use case gets its own
   * member-fetching use case or a shared one.
   */
  private final Provider<FetchAndStoreGroupChatMembersUseCase> fetchAndStoreGroupChatMembersUseCaseProvider;

  private final Provider<SyncBackOffConfiguration> syncBackOffConfigurationProvider;

  /**
   * Stores references only, so a null provider is not detected until get() dereferences it.
   */
  public FetchGroupChatMetadataUseCase_Factory(
      Provider<GroupChatRepository> groupChatRepositoryProvider,
      Provider<FetchAndStoreGroupChatMembersUseCase> fetchAndStoreGroupChatMembersUseCaseProvider,
      Provider<SyncBackOffConfiguration> syncBackOffConfigurationProvider) {
    this.groupChatRepositoryProvider = groupChatRepositoryProvider;
    this.fetchAndStoreGroupChatMembersUseCaseProvider = fetchAndStoreGroupChatMembersUseCaseProvider;
    this.syncBackOffConfigurationProvider = syncBackOffConfigurationProvider;
  }

  @Override
  public FetchGroupChatMetadataUseCase get() {
    // Resolves the repository, then the member use case, then the back-off configuration,
    // mirroring the constructor. Every call yields a distinct FetchGroupChatMetadataUseCase.
    return newInstance(groupChatRepositoryProvider.get(), fetchAndStoreGroupChatMembersUseCaseProvider.get(), syncBackOffConfigurationProvider.get());
  }

  public static FetchGroupChatMetadataUseCase_Factory create(
      javax.inject.Provider<GroupChatRepository> groupChatRepositoryProvider,
      javax.inject.Provider<FetchAndStoreGroupChatMembersUseCase> fetchAndStoreGroupChatMembersUseCaseProvider,
      javax.inject.Provider<SyncBackOffConfiguration> syncBackOffConfigurationProvider) {
    // Converts each javax.inject provider so that the constructor's Dagger-typed parameters are
    // satisfied.
    return new FetchGroupChatMetadataUseCase_Factory(Providers.asDaggerProvider(groupChatRepositoryProvider), Providers.asDaggerProvider(fetchAndStoreGroupChatMembersUseCaseProvider), Providers.asDaggerProvider(syncBackOffConfigurationProvider));
  }

  public static FetchGroupChatMetadataUseCase_Factory create(
      Provider<GroupChatRepository> groupChatRepositoryProvider,
      Provider<FetchAndStoreGroupChatMembersUseCase> fetchAndStoreGroupChatMembersUseCaseProvider,
      Provider<SyncBackOffConfiguration> syncBackOffConfigurationProvider) {
    // Dagger providers pass straight through here without wrapping.
    return new FetchGroupChatMetadataUseCase_Factory(groupChatRepositoryProvider, fetchAndStoreGroupChatMembersUseCaseProvider, syncBackOffConfigurationProvider);
  }

  /**
   * Lets callers build the use case from concrete values, and get() also goes through this method.
   */
  public static FetchGroupChatMetadataUseCase newInstance(
      GroupChatRepository groupChatRepository,
      FetchAndStoreGroupChatMembersUseCase fetchAndStoreGroupChatMembersUseCase,
      SyncBackOffConfiguration syncBackOffConfiguration) {
    return new FetchGroupChatMetadataUseCase(groupChatRepository, fetchAndStoreGroupChatMembersUseCase, syncBackOffConfiguration);
  }
}
