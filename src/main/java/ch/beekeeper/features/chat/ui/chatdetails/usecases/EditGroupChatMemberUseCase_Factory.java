package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import ch.beekeeper.features.chat.data.repositories.GroupChatRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds a EditGroupChatMemberUseCase from its 1 dependency; each get() call returns a new instance.
 */
public final class EditGroupChatMemberUseCase_Factory implements Factory<EditGroupChatMemberUseCase> {
  private final Provider<GroupChatRepository> groupChatRepositoryProvider;

  public EditGroupChatMemberUseCase_Factory(Provider<GroupChatRepository> groupChatRepositoryProvider) {
    this.groupChatRepositoryProvider = groupChatRepositoryProvider;
  }

  @Override
  public EditGroupChatMemberUseCase get() {
    return newInstance(groupChatRepositoryProvider.get());
  }

  public static EditGroupChatMemberUseCase_Factory create(javax.inject.Provider<GroupChatRepository> groupChatRepositoryProvider) {
    return new EditGroupChatMemberUseCase_Factory(Providers.asDaggerProvider(groupChatRepositoryProvider));
  }

  public static EditGroupChatMemberUseCase_Factory create(Provider<GroupChatRepository> groupChatRepositoryProvider) {
    return new EditGroupChatMemberUseCase_Factory(groupChatRepositoryProvider);
  }

  public static EditGroupChatMemberUseCase newInstance(GroupChatRepository groupChatRepository) {
    return new EditGroupChatMemberUseCase(groupChatRepository);
  }
}
