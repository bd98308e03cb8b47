/*
 * Dagger factory for FetchGroupChatUseCase. The repository provider handed in at creation is asked
 * once per get(), and newInstance builds the use case from the result.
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
public final class FetchGroupChatUseCase_Factory implements Factory<FetchGroupChatUseCase> {
  // Final, so each factory keeps the provider it was created with.
  private final Provider<GroupChatRepository> groupChatRepositoryProvider;

  public FetchGroupChatUseCase_Factory(Provider<GroupChatRepository> groupChatRepositoryProvider) {
    this.groupChatRepositoryProvider = groupChatRepositoryProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new instance on each call.
   */
  @Override
  public FetchGroupChatUseCase get() {
    return newInstance(groupChatRepositoryProvider.get());
  }

  // Takes a javax.inject.Provider and wraps it with Providers.asDaggerProvider, so callers holding
  // either provider type reach the same constructor.
  public static FetchGroupChatUseCase_Factory create(javax.inject.Provider<GroupChatRepository> groupChatRepositoryProvider) {
    return new FetchGroupChatUseCase_Factory(Providers.asDaggerProvider(groupChatRepositoryProvider));
  }

  public static FetchGroupChatUseCase_Factory create(Provider<GroupChatRepository> groupChatRepositoryProvider) {
    return new FetchGroupChatUseCase_Factory(groupChatRepositoryProvider);
  }

  // get() delegates here. It can also build the use case from a repository already in hand.
  public static FetchGroupChatUseCase newInstance(GroupChatRepository groupChatRepository) {
    return new FetchGroupChatUseCase(groupChatRepository);
  }
}
