/*
 * Produces ObserveLastInboxSyncDateUseCase objects from an InboxSyncInfoRepository provider. Each
 * get() call resolves the repository and constructs a new use case through newInstance. The create
 * overloads differ only in whether the provider is first wrapped with Providers.asDaggerProvider.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2;

import ch.beekeeper.features.chat.data.repositories.InboxSyncInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ObserveLastInboxSyncDateUseCase_Factory implements Factory<ObserveLastInboxSyncDateUseCase> {
  private final Provider<InboxSyncInfoRepository> inboxSyncInfoRepositoryProvider;

  public ObserveLastInboxSyncDateUseCase_Factory(
      Provider<InboxSyncInfoRepository> inboxSyncInfoRepositoryProvider) {
    this.inboxSyncInfoRepositoryProvider = inboxSyncInfoRepositoryProvider;
  }

  @Override
  public ObserveLastInboxSyncDateUseCase get() {
    // The repository is requested from the provider at every call, not captured when the factory
    // is built.
    return newInstance(inboxSyncInfoRepositoryProvider.get());
  }

  public static ObserveLastInboxSyncDateUseCase_Factory create(
      javax.inject.Provider<InboxSyncInfoRepository> inboxSyncInfoRepositoryProvider) {
    // Wraps a javax.inject provider so that it matches the dagger.internal field type.
    return new ObserveLastInboxSyncDateUseCase_Factory(Providers.asDaggerProvider(inboxSyncInfoRepositoryProvider));
  }

  public static ObserveLastInboxSyncDateUseCase_Factory create(
      Provider<InboxSyncInfoRepository> inboxSyncInfoRepositoryProvider) {
    // Stores a dagger.internal provider with no adapter.
    return new ObserveLastInboxSyncDateUseCase_Factory(inboxSyncInfoRepositoryProvider);
  }

  public static ObserveLastInboxSyncDateUseCase newInstance(
      InboxSyncInfoRepository inboxSyncInfoRepository) {
    return new ObserveLastInboxSyncDateUseCase(inboxSyncInfoRepository);
  }
}
