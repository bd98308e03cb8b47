/*
 * Produces FetchAndStoreGroupChatMembersUseCase instances from a single GroupChatRepository
 * provider. The factory stores the provider, and each get() asks it for a repository and builds a
 * new use case through newInstance.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import ch.beekeeper.features.chat.data.repositories.GroupChatRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FetchAndStoreGroupChatMembersUseCase_Factory implements Factory<FetchAndStoreGroupChatMembersUseCase> {
  private final Provider<GroupChatRepository> groupChatRepositoryProvider;

  public FetchAndStoreGroupChatMembersUseCase_Factory(
      Provider<GroupChatRepository> groupChatRepositoryProvider) {
    this.groupChatRepositoryProvider = groupChatRepositoryProvider;
  }

  @Override
  public FetchAndStoreGroupChatMembersUseCase get() {
    return newInstance(groupChatRepositoryProvider.get());
  }

  /**
   * There are two create overloads. This one wraps a javax.inject provider with
   * Providers.asDaggerProvider, and the other takes a Dagger Provider as it is; both end in the
   * same constructor.
   */
  public static FetchAndStoreGroupChatMembersUseCase_Factory create(
      javax.inject.Provider<GroupChatRepository> groupChatRepositoryProvider) {
    return new FetchAndStoreGroupChatMembersUseCase_Factory(Providers.asDaggerProvider(groupChatRepositoryProvider));
  }

  public static FetchAndStoreGroupChatMembersUseCase_Factory create(
      Provider<GroupChatRepository> groupChatRepositoryProvider) {
    return new FetchAndStoreGroupChatMembersUseCase_Factory(groupChatRepositoryProvider);
  }

  /**
   * Usable without any provider by callers that already hold a GroupChatRepository.
   */
  public static FetchAndStoreGroupChatMembersUseCase newInstance(
      GroupChatRepository groupChatRepository) {
    return new FetchAndStoreGroupChatMembersUseCase(groupChatRepository);
  }
}
