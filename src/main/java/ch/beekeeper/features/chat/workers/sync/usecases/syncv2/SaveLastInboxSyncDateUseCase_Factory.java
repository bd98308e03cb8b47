/*
 * Builds SaveLastInboxSyncDateUseCase objects from a single InboxSyncInfoRepository provider,
 * which get() queries on every call before delegating to newInstance.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2;

import ch.beekeeper.features.chat.data.repositories.InboxSyncInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SaveLastInboxSyncDateUseCase_Factory implements Factory<SaveLastInboxSyncDateUseCase> {
  private final Provider<InboxSyncInfoRepository> inboxSyncInfoRepositoryProvider;

  public SaveLastInboxSyncDateUseCase_Factory(
      Provider<InboxSyncInfoRepository> inboxSyncInfoRepositoryProvider) {
    // The provider is kept rather than resolved, so each later get() sees its current value.
    this.inboxSyncInfoRepositoryProvider = inboxSyncInfoRepositoryProvider;
  }

  @Override
  public SaveLastInboxSyncDateUseCase get() {
    // Returns a new use case on every call. Whether those use cases share one repository depends
    // on what the provider returns.
    return newInstance(inboxSyncInfoRepositoryProvider.get());
  }

  public static SaveLastInboxSyncDateUseCase_Factory create(
      javax.inject.Provider<InboxSyncInfoRepository> inboxSyncInfoRepositoryProvider) {
    // Converts the javax.inject provider into the Dagger provider type before construction.
    return new SaveLastInboxSyncDateUseCase_Factory(Providers.asDaggerProvider(inboxSyncInfoRepositoryProvider));
  }

  public static SaveLastInboxSyncDateUseCase_Factory create(
      Provider<InboxSyncInfoRepository> inboxSyncInfoRepositoryProvider) {
    return new SaveLastInboxSyncDateUseCase_Factory(inboxSyncInfoRepositoryProvider);
  }

  public static SaveLastInboxSyncDateUseCase newInstance(
      InboxSyncInfoRepository inboxSyncInfoRepository) {
    return new SaveLastInboxSyncDateUseCase(inboxSyncInfoRepository);
  }
}
