/*
 * Produces FetchMetadataUseCase objects from three providers: the group chat metadata use case,
 * the chat profiles use case and the inbox repository. Each get() resolves all three in
 * constructor order and hands them to newInstance, which calls the constructor directly.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2.metadata;

import ch.beekeeper.features.chat.data.repositories.InboxRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FetchMetadataUseCase_Factory implements Factory<FetchMetadataUseCase> {
  /**
   * The two use case providers are each queried once per get(), so every FetchMetadataUseCase
   * comes from its own lookups.
   */
  private final Provider<FetchGroupChatMetadataUseCase> fetchGroupChatMetadataUseCaseProvider;

  private final Provider<FetchChatProfilesUseCase> fetchChatProfilesUseCaseProvider;

  private final Provider<InboxRepository> inboxRepositoryProvider;

  /**
   * Assigns the fields only, and the providers stay unresolved until get().
   */
  public FetchMetadataUseCase_Factory(
      Provider<FetchGroupChatMetadataUseCase> fetchGroupChatMetadataUseCaseProvider,
      Provider<FetchChatProfilesUseCase> fetchChatProfilesUseCaseProvider,
      Provider<InboxRepository> inboxRepositoryProvider) {
    this.fetchGroupChatMetadataUseCaseProvider = fetchGroupChatMetadataUseCaseProvider;
    this.fetchChatProfilesUseCaseProvider = fetchChatProfilesUseCaseProvider;
    this.inboxRepositoryProvider = inboxRepositoryProvider;
  }

  @Override
  public FetchMetadataUseCase get() {
    // Resolves group chat metadata first, then chat profiles, then the inbox repository. A failure
    // in an earlier provider skips the later ones.
    return newInstance(fetchGroupChatMetadataUseCaseProvider.get(), fetchChatProfilesUseCaseProvider.get(), inboxRepositoryProvider.get());
  }

  public static FetchMetadataUseCase_Factory create(
      javax.inject.Provider<FetchGroupChatMetadataUseCase> fetchGroupChatMetadataUseCaseProvider,
      javax.inject.Provider<FetchChatProfilesUseCase> fetchChatProfilesUseCaseProvider,
      javax.inject.Provider<InboxRepository> inboxRepositoryProvider) {
    // Wraps the javax.inject providers in the same order that the constructor declares them.
    return new FetchMetadataUseCase_Factory(Providers.asDaggerProvider(fetchGroupChatMetadataUseCaseProvider), Providers.asDaggerProvider(fetchChatProfilesUseCaseProvider), Providers.asDaggerProvider(inboxRepositoryProvider));
  }

  public static FetchMetadataUseCase_Factory create(
      Provider<FetchGroupChatMetadataUseCase> fetchGroupChatMetadataUseCaseProvider,
      Provider<FetchChatProfilesUseCase> fetchChatProfilesUseCaseProvider,
      Provider<InboxRepository> inboxRepositoryProvider) {
    return new FetchMetadataUseCase_Factory(fetchGroupChatMetadataUseCaseProvider, fetchChatProfilesUseCaseProvider, inboxRepositoryProvider);
  }

  /**
   * Direct constructor call for callers that hold concrete use cases and a repository, and get()
   * delegates here too.
   */
  public static FetchMetadataUseCase newInstance(
      FetchGroupChatMetadataUseCase fetchGroupChatMetadataUseCase,
      FetchChatProfilesUseCase fetchChatProfilesUseCase, InboxRepository inboxRepository) {
    return new FetchMetadataUseCase(fetchGroupChatMetadataUseCase, fetchChatProfilesUseCase, inboxRepository);
  }
}
