/*
 * Produces FetchAndStoreInboxPageUseCase objects from providers of an InboxRepository, a
 * SaveInboxUseCase and a SyncBackOffConfiguration. The factory only holds the providers and
 * resolves nothing until get(). get() fetches one value from each provider and passes them through
 * newInstance to the constructor, so each call yields a separate FetchAndStoreInboxPageUseCase.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2;

import ch.beekeeper.features.chat.data.repositories.InboxRepository;
import ch.beekeeper.features.chat.usecases.inbox.SaveInboxUseCase;
import ch.beekeeper.features.chat.workers.sync.SyncBackOffConfiguration;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * The three provider fields are final, so which sources feed the repository, the save step and the
 * back-off settings cannot change after construction.
 */
public final class FetchAndStoreInboxPageUseCase_Factory implements Factory<FetchAndStoreInboxPageUseCase> {
  private final Provider<InboxRepository> inboxRepositoryProvider;

  private final Provider<SaveInboxUseCase> saveInboxUseCaseProvider;

  private final Provider<SyncBackOffConfiguration> syncBackOffConfigurationProvider;

  public FetchAndStoreInboxPageUseCase_Factory(Provider<InboxRepository> inboxRepositoryProvider,
      Provider<SaveInboxUseCase> saveInboxUseCaseProvider,
      Provider<SyncBackOffConfiguration> syncBackOffConfigurationProvider) {
    this.inboxRepositoryProvider = inboxRepositoryProvider;
    this.saveInboxUseCaseProvider = saveInboxUseCaseProvider;
    this.syncBackOffConfigurationProvider = syncBackOffConfigurationProvider;
  }

  @Override
  public FetchAndStoreInboxPageUseCase get() {
    // Resolves the providers in this order: repository, save use case, back-off configuration.
    // This matches the newInstance parameters one to one.
    return newInstance(inboxRepositoryProvider.get(), saveInboxUseCaseProvider.get(), syncBackOffConfigurationProvider.get());
  }

  public static FetchAndStoreInboxPageUseCase_Factory create(
      javax.inject.Provider<InboxRepository> inboxRepositoryProvider,
      javax.inject.Provider<SaveInboxUseCase> saveInboxUseCaseProvider,
      javax.inject.Provider<SyncBackOffConfiguration> syncBackOffConfigurationProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider before storing it.
    return new FetchAndStoreInboxPageUseCase_Factory(Providers.asDaggerProvider(inboxRepositoryProvider), Providers.asDaggerProvider(saveInboxUseCaseProvider), Providers.asDaggerProvider(syncBackOffConfigurationProvider));
  }

  public static FetchAndStoreInboxPageUseCase_Factory create(
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<SaveInboxUseCase> saveInboxUseCaseProvider,
      Provider<SyncBackOffConfiguration> syncBackOffConfigurationProvider) {
    // Dagger providers pass through as given, with no adapter layer.
    return new FetchAndStoreInboxPageUseCase_Factory(inboxRepositoryProvider, saveInboxUseCaseProvider, syncBackOffConfigurationProvider);
  }

  public static FetchAndStoreInboxPageUseCase newInstance(InboxRepository inboxRepository,
      SaveInboxUseCase saveInboxUseCase, SyncBackOffConfiguration syncBackOffConfiguration) {
    // The direct construction path that get() also uses, for callers whose dependencies are
    // already resolved.
    return new FetchAndStoreInboxPageUseCase(inboxRepository, saveInboxUseCase, syncBackOffConfiguration);
  }
}
