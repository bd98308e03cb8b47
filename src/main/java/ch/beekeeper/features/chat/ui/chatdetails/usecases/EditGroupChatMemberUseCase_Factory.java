/*
 * Dagger factory for EditGroupChatMemberUseCase. It keeps one repository provider, and each get()
 * asks that provider for a repository and passes it to newInstance.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import ch.beekeeper.features.chat.data.repositories.GroupChatRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditGroupChatMemberUseCase_Factory implements Factory<EditGroupChatMemberUseCase> {
  private final Provider<GroupChatRepository> groupChatRepositoryProvider;

  public EditGroupChatMemberUseCase_Factory(Provider<GroupChatRepository> groupChatRepositoryProvider) {
    this.groupChatRepositoryProvider = groupChatRepositoryProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new instance on each call.
   */
  @Override
  public EditGroupChatMemberUseCase get() {
    return newInstance(groupChatRepositoryProvider.get());
  }

  // Takes a plain javax.inject.Provider and wraps it with Providers.asDaggerProvider, so both
  // create overloads reach the same constructor.
  public static EditGroupChatMemberUseCase_Factory create(javax.inject.Provider<GroupChatRepository> groupChatRepositoryProvider) {
    return new EditGroupChatMemberUseCase_Factory(Providers.asDaggerProvider(groupChatRepositoryProvider));
  }

  public static EditGroupChatMemberUseCase_Factory create(Provider<GroupChatRepository> groupChatRepositoryProvider) {
    return new EditGroupChatMemberUseCase_Factory(groupChatRepositoryProvider);
  }

  // Builds the use case straight from a repository, with no provider. get() goes through here too.
  public static EditGroupChatMemberUseCase newInstance(GroupChatRepository groupChatRepository) {
    return new EditGroupChatMemberUseCase(groupChatRepository);
  }
}
