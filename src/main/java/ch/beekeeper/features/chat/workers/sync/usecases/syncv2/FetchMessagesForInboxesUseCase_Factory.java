/*
 * Creates FetchMessagesForInboxesUseCase objects from a MessageRepository provider and a
 * SyncBackOffConfiguration provider. get() resolves both, repository first, and forwards them to
 * newInstance, which invokes the constructor. Each call therefore returns a new instance. The
 * create overloads differ only in whether the given providers are wrapped with
 * Providers.asDaggerProvider.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2;

import ch.beekeeper.features.chat.data.repositories.MessageRepository;
import ch.beekeeper.features.chat.workers.sync.SyncBackOffConfiguration;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FetchMessagesForInboxesUseCase_Factory implements Factory<FetchMessagesForInboxesUseCase> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<SyncBackOffConfiguration> syncBackOffConfigurationProvider;

  public FetchMessagesForInboxesUseCase_Factory(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<SyncBackOffConfiguration> syncBackOffConfigurationProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.syncBackOffConfigurationProvider = syncBackOffConfigurationProvider;
  }

  @Override
  public FetchMessagesForInboxesUseCase get() {
    // If the repository provider throws, the back-off configuration is never requested and nothing
    // is constructed.
    return newInstance(messageRepositoryProvider.get(), syncBackOffConfigurationProvider.get());
  }

  public static FetchMessagesForInboxesUseCase_Factory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<SyncBackOffConfiguration> syncBackOffConfigurationProvider) {
    // Converts javax.inject providers into the dagger.internal type that the fields require.
    return new FetchMessagesForInboxesUseCase_Factory(Providers.asDaggerProvider(messageRepositoryProvider), Providers.asDaggerProvider(syncBackOffConfigurationProvider));
  }

  public static FetchMessagesForInboxesUseCase_Factory create(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<SyncBackOffConfiguration> syncBackOffConfigurationProvider) {
    // Stores dagger.internal providers directly.
    return new FetchMessagesForInboxesUseCase_Factory(messageRepositoryProvider, syncBackOffConfigurationProvider);
  }

  public static FetchMessagesForInboxesUseCase newInstance(MessageRepository messageRepository,
      SyncBackOffConfiguration syncBackOffConfiguration) {
    // Argument order is repository, then back-off configuration, matching the
    // FetchMessagesForInboxesUseCase constructor.
    return new FetchMessagesForInboxesUseCase(messageRepository, syncBackOffConfiguration);
  }
}
