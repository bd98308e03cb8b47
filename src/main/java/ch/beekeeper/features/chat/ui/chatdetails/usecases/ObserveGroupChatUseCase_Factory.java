/*
 * Dagger factory for ObserveGroupChatUseCase. It holds a repository provider and builds a new use
 * case on every get() through newInstance.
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
public final class ObserveGroupChatUseCase_Factory implements Factory<ObserveGroupChatUseCase> {
  // The repository comes from this provider at each get(), not when the factory is constructed.
  private final Provider<GroupChatRepository> groupChatRepositoryProvider;

  public ObserveGroupChatUseCase_Factory(Provider<GroupChatRepository> groupChatRepositoryProvider) {
    this.groupChatRepositoryProvider = groupChatRepositoryProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new instance on each call.
   */
  @Override
  public ObserveGroupChatUseCase get() {
    return newInstance(groupChatRepositoryProvider.get());
  }

  // Wraps a javax.inject.Provider with Providers.asDaggerProvider, so code holding either kind of
  // provider can create the factory.
  public static ObserveGroupChatUseCase_Factory create(javax.inject.Provider<GroupChatRepository> groupChatRepositoryProvider) {
    return new ObserveGroupChatUseCase_Factory(Providers.asDaggerProvider(groupChatRepositoryProvider));
  }

  public static ObserveGroupChatUseCase_Factory create(Provider<GroupChatRepository> groupChatRepositoryProvider) {
    return new ObserveGroupChatUseCase_Factory(groupChatRepositoryProvider);
  }

  // Plain construction from a repository, shared by get() and by callers that already have one.
  public static ObserveGroupChatUseCase newInstance(GroupChatRepository groupChatRepository) {
    return new ObserveGroupChatUseCase(groupChatRepository);
  }
}
