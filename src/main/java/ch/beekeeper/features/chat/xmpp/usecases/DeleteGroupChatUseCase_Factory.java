package ch.beekeeper.features.chat.xmpp.usecases;

import ch.beekeeper.features.chat.data.repositories.GroupChatRepository;
import ch.beekeeper.features.chat.data.repositories.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeleteGroupChatUseCase_Factory implements Factory<DeleteGroupChatUseCase> {
  private final Provider<GroupChatRepository> groupChatRepositoryProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  public DeleteGroupChatUseCase_Factory(Provider<GroupChatRepository> groupChatRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider) {
    this.groupChatRepositoryProvider = groupChatRepositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new instance on each call.
   */
  @Override
  public DeleteGroupChatUseCase get() {
    return newInstance(groupChatRepositoryProvider.get(), messageRepositoryProvider.get());
  }

  public static DeleteGroupChatUseCase_Factory create(javax.inject.Provider<GroupChatRepository> groupChatRepositoryProvider,
      javax.inject.Provider<MessageRepository> messageRepositoryProvider) {
    return new DeleteGroupChatUseCase_Factory(Providers.asDaggerProvider(groupChatRepositoryProvider), Providers.asDaggerProvider(messageRepositoryProvider));
  }

  public static DeleteGroupChatUseCase_Factory create(Provider<GroupChatRepository> groupChatRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider) {
    return new DeleteGroupChatUseCase_Factory(groupChatRepositoryProvider, messageRepositoryProvider);
  }

  public static DeleteGroupChatUseCase newInstance(GroupChatRepository groupChatRepository, MessageRepository messageRepository) {
    return new DeleteGroupChatUseCase(groupChatRepository, messageRepository);
  }
}
