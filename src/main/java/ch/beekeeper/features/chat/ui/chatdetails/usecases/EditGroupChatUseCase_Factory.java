/*
 * Dagger factory for EditGroupChatUseCase. It keeps one repository provider and turns each get()
 * into a fresh use case built by newInstance.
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
public final class EditGroupChatUseCase_Factory implements Factory<EditGroupChatUseCase> {
  // This is the only dependency. It is read on every get(), so the repository's binding decides
  // whether use cases share one repository.
  private final Provider<GroupChatRepository> groupChatRepositoryProvider;

  public EditGroupChatUseCase_Factory(Provider<GroupChatRepository> groupChatRepositoryProvider) {
    this.groupChatRepositoryProvider = groupChatRepositoryProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new instance on each call.
   */
  @Override
  public EditGroupChatUseCase get() {
    return newInstance(groupChatRepositoryProvider.get());
  }

  // Overload for javax.inject providers, which are adapted with Providers.asDaggerProvider before
  // they reach the constructor.
  public static EditGroupChatUseCase_Factory create(javax.inject.Provider<GroupChatRepository> groupChatRepositoryProvider) {
    return new EditGroupChatUseCase_Factory(Providers.asDaggerProvider(groupChatRepositoryProvider));
  }

  public static EditGroupChatUseCase_Factory create(Provider<GroupChatRepository> groupChatRepositoryProvider) {
    return new EditGroupChatUseCase_Factory(groupChatRepositoryProvider);
  }

  // Builds the use case from a repository given directly.
  public static EditGroupChatUseCase newInstance(GroupChatRepository groupChatRepository) {
    return new EditGroupChatUseCase(groupChatRepository);
  }
}
