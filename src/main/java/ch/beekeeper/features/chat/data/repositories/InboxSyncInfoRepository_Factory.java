/*
 * Wraps an InboxSyncInfoDAO provider and, on each get(), resolves the DAO and constructs a new
 * InboxSyncInfoRepository around it through newInstance.
 */
package ch.beekeeper.features.chat.data.repositories;

import ch.beekeeper.features.chat.data.daos.InboxSyncInfoDAO;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class InboxSyncInfoRepository_Factory implements Factory<InboxSyncInfoRepository> {
  private final Provider<InboxSyncInfoDAO> inboxSyncInfoDAOProvider;

  public InboxSyncInfoRepository_Factory(Provider<InboxSyncInfoDAO> inboxSyncInfoDAOProvider) {
    // Only stores the provider and resolves nothing until get() runs, so building the factory does
    // not require the DAO to exist yet.
    this.inboxSyncInfoDAOProvider = inboxSyncInfoDAOProvider;
  }

  @Override
  public InboxSyncInfoRepository get() {
    return newInstance(inboxSyncInfoDAOProvider.get());
  }

  public static InboxSyncInfoRepository_Factory create(
      javax.inject.Provider<InboxSyncInfoDAO> inboxSyncInfoDAOProvider) {
    return new InboxSyncInfoRepository_Factory(Providers.asDaggerProvider(inboxSyncInfoDAOProvider));
  }

  public static InboxSyncInfoRepository_Factory create(
      Provider<InboxSyncInfoDAO> inboxSyncInfoDAOProvider) {
    // Takes a Dagger provider as it is, with no wrapping.
    return new InboxSyncInfoRepository_Factory(inboxSyncInfoDAOProvider);
  }

  public static InboxSyncInfoRepository newInstance(InboxSyncInfoDAO inboxSyncInfoDAO) {
    // This is the construction path that get() ends in, and it can also be called directly.
    return new InboxSyncInfoRepository(inboxSyncInfoDAO);
  }
}
