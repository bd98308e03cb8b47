/*
 * Builds GetLastInboxSyncDateUseCase objects from a single InboxSyncInfoRepository provider. get()
 * resolves the repository on each call and constructs a fresh use case around it through
 * newInstance.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2;

import ch.beekeeper.features.chat.data.repositories.InboxSyncInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetLastInboxSyncDateUseCase_Factory implements Factory<GetLastInboxSyncDateUseCase> {
  private final Provider<InboxSyncInfoRepository> inboxSyncInfoRepositoryProvider;

  public GetLastInboxSyncDateUseCase_Factory(
      Provider<InboxSyncInfoRepository> inboxSyncInfoRepositoryProvider) {
    this.inboxSyncInfoRepositoryProvider = inboxSyncInfoRepositoryProvider;
  }

  @Override
  public GetLastInboxSyncDateUseCase get() {
    // The repository is looked up on every call rather than once at construction.
    return newInstance(inboxSyncInfoRepositoryProvider.get());
  }

  public static GetLastInboxSyncDateUseCase_Factory create(
      javax.inject.Provider<InboxSyncInfoRepository> inboxSyncInfoRepositoryProvider) {
    // Wraps a javax.inject provider with Providers.asDaggerProvider so that it fits the field
    // type.
    return new GetLastInboxSyncDateUseCase_Factory(Providers.asDaggerProvider(inboxSyncInfoRepositoryProvider));
  }

  public static GetLastInboxSyncDateUseCase_Factory create(
      Provider<InboxSyncInfoRepository> inboxSyncInfoRepositoryProvider) {
    // Stores a dagger.internal provider without wrapping.
    return new GetLastInboxSyncDateUseCase_Factory(inboxSyncInfoRepositoryProvider);
  }

  public static GetLastInboxSyncDateUseCase newInstance(
      InboxSyncInfoRepository inboxSyncInfoRepository) {
    return new GetLastInboxSyncDateUseCase(inboxSyncInfoRepository);
  }
}
