/*
 * Supplies `AddChatMemberUseCase` to Dagger. The repository provider given at creation is queried
 * on each `get`, and `newInstance` does the construction.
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
public final class AddChatMemberUseCase_Factory implements Factory<AddChatMemberUseCase> {
  private final Provider<GroupChatRepository> groupChatRepositoryProvider;

  public AddChatMemberUseCase_Factory(Provider<GroupChatRepository> groupChatRepositoryProvider) {
    this.groupChatRepositoryProvider = groupChatRepositoryProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new instance on each call.
   */
  @Override
  public AddChatMemberUseCase get() {
    return newInstance(groupChatRepositoryProvider.get());
  }

  // Accepts a `javax.inject` provider and wraps it as a Dagger provider, so either provider type
  // can build the factory.
  public static AddChatMemberUseCase_Factory create(javax.inject.Provider<GroupChatRepository> groupChatRepositoryProvider) {
    return new AddChatMemberUseCase_Factory(Providers.asDaggerProvider(groupChatRepositoryProvider));
  }

  public static AddChatMemberUseCase_Factory create(Provider<GroupChatRepository> groupChatRepositoryProvider) {
    return new AddChatMemberUseCase_Factory(groupChatRepositoryProvider);
  }

  // Builds the use case directly from a repository instance, without going through any provider.
  public static AddChatMemberUseCase newInstance(GroupChatRepository groupChatRepository) {
    return new AddChatMemberUseCase(groupChatRepository);
  }
}
