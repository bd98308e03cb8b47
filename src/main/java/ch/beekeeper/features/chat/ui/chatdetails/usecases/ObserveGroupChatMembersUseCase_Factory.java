/*
 * Creates ObserveGroupChatMembersUseCase instances from a GroupChatRepository provider. The
 * provider stays unresolved until get(), which asks it for a repository and passes that to
 * newInstance. No use case is kept, so each call returns a new one.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import ch.beekeeper.features.chat.data.repositories.GroupChatRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ObserveGroupChatMembersUseCase_Factory implements Factory<ObserveGroupChatMembersUseCase> {
  private final Provider<GroupChatRepository> groupChatRepositoryProvider;

  public ObserveGroupChatMembersUseCase_Factory(
      Provider<GroupChatRepository> groupChatRepositoryProvider) {
    this.groupChatRepositoryProvider = groupChatRepositoryProvider;
  }

  /**
   * Calling get() twice yields two use cases, and they share a repository only if the provider
   * returns the same object both times.
   */
  @Override
  public ObserveGroupChatMembersUseCase get() {
    return newInstance(groupChatRepositoryProvider.get());
  }

  public static ObserveGroupChatMembersUseCase_Factory create(
      javax.inject.Provider<GroupChatRepository> groupChatRepositoryProvider) {
    return new ObserveGroupChatMembersUseCase_Factory(Providers.asDaggerProvider(groupChatRepositoryProvider));
  }

  public static ObserveGroupChatMembersUseCase_Factory create(
      Provider<GroupChatRepository> groupChatRepositoryProvider) {
    return new ObserveGroupChatMembersUseCase_Factory(groupChatRepositoryProvider);
  }

  public static ObserveGroupChatMembersUseCase newInstance(
      GroupChatRepository groupChatRepository) {
    return new ObserveGroupChatMembersUseCase(groupChatRepository);
  }
}
