package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import ch.beekeeper.features.chat.data.repositories.GroupChatRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds a ObserveGroupChatUseCase from its 1 dependency; each get() call returns a new instance.
 */
public final class ObserveGroupChatUseCase_Factory implements Factory<ObserveGroupChatUseCase> {
  private final Provider<GroupChatRepository> groupChatRepositoryProvider;

  public ObserveGroupChatUseCase_Factory(Provider<GroupChatRepository> groupChatRepositoryProvider) {
    this.groupChatRepositoryProvider = groupChatRepositoryProvider;
  }

  @Override
  public ObserveGroupChatUseCase get() {
    return newInstance(groupChatRepositoryProvider.get());
  }

  public static ObserveGroupChatUseCase_Factory create(javax.inject.Provider<GroupChatRepository> groupChatRepositoryProvider) {
    return new ObserveGroupChatUseCase_Factory(Providers.asDaggerProvider(groupChatRepositoryProvider));
  }

  public static ObserveGroupChatUseCase_Factory create(Provider<GroupChatRepository> groupChatRepositoryProvider) {
    return new ObserveGroupChatUseCase_Factory(groupChatRepositoryProvider);
  }

  public static ObserveGroupChatUseCase newInstance(GroupChatRepository groupChatRepository) {
    return new ObserveGroupChatUseCase(groupChatRepository);
  }
}
