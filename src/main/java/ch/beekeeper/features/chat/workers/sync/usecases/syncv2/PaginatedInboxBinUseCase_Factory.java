/*
 * Produces PaginatedInboxBinUseCase instances from two stored providers, an inbox repository and a
 * group-chat deletion use case. Both are resolved on each get() and passed to newInstance.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2;

import ch.beekeeper.features.chat.data.repositories.InboxRepository;
import ch.beekeeper.features.chat.xmpp.usecases.DeleteGroupChatUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PaginatedInboxBinUseCase_Factory implements Factory<PaginatedInboxBinUseCase> {
  private final Provider<InboxRepository> inboxRepositoryProvider;

  private final Provider<DeleteGroupChatUseCase> deleteGroupChatUseCaseProvider;

  /**
   * Keeps both providers as given, and neither is called until get().
   */
  public PaginatedInboxBinUseCase_Factory(Provider<InboxRepository> inboxRepositoryProvider,
      Provider<DeleteGroupChatUseCase> deleteGroupChatUseCaseProvider) {
    this.inboxRepositoryProvider = inboxRepositoryProvider;
    this.deleteGroupChatUseCaseProvider = deleteGroupChatUseCaseProvider;
  }

  @Override
  public PaginatedInboxBinUseCase get() {
    // The repository is resolved before the deletion use case, and each call returns a fresh
    // PaginatedInboxBinUseCase.
    return newInstance(inboxRepositoryProvider.get(), deleteGroupChatUseCaseProvider.get());
  }

  public static PaginatedInboxBinUseCase_Factory create(
      javax.inject.Provider<InboxRepository> inboxRepositoryProvider,
      javax.inject.Provider<DeleteGroupChatUseCase> deleteGroupChatUseCaseProvider) {
    // Wraps the two javax.inject providers so they fit the Dagger-typed constructor, keeping the
    // argument positions unchanged.
    return new PaginatedInboxBinUseCase_Factory(Providers.asDaggerProvider(inboxRepositoryProvider), Providers.asDaggerProvider(deleteGroupChatUseCaseProvider));
  }

  public static PaginatedInboxBinUseCase_Factory create(
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<DeleteGroupChatUseCase> deleteGroupChatUseCaseProvider) {
    return new PaginatedInboxBinUseCase_Factory(inboxRepositoryProvider, deleteGroupChatUseCaseProvider);
  }

  /**
   * Direct construction path for callers that hold the repository and deletion use case
   * themselves. get() also ends here.
   */
  public static PaginatedInboxBinUseCase newInstance(InboxRepository inboxRepository,
      DeleteGroupChatUseCase deleteGroupChatUseCase) {
    return new PaginatedInboxBinUseCase(inboxRepository, deleteGroupChatUseCase);
  }
}
