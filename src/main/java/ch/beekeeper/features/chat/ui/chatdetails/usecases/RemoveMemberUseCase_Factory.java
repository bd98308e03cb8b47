/*
 * Dagger factory for RemoveMemberUseCase, which needs both the group chat repository and the user
 * preferences. Each get() asks both providers and hands the results to newInstance, which builds a
 * new use case.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import ch.beekeeper.features.chat.data.repositories.GroupChatRepository;
import ch.beekeeper.sdk.core.preferences.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoveMemberUseCase_Factory implements Factory<RemoveMemberUseCase> {
  private final Provider<GroupChatRepository> groupChatRepositoryProvider;

  // Second dependency. Its position matters because the constructor, both create overloads and
  // newInstance all take the repository first and the preferences second.
  private final Provider<UserPreferences> preferencesProvider;

  public RemoveMemberUseCase_Factory(Provider<GroupChatRepository> groupChatRepositoryProvider,
      Provider<UserPreferences> preferencesProvider) {
    this.groupChatRepositoryProvider = groupChatRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new instance on each call.
   */
  @Override
  public RemoveMemberUseCase get() {
    return newInstance(groupChatRepositoryProvider.get(), preferencesProvider.get());
  }

  // Each javax.inject provider is wrapped with Providers.asDaggerProvider separately before it
  // reaches the constructor.
  public static RemoveMemberUseCase_Factory create(javax.inject.Provider<GroupChatRepository> groupChatRepositoryProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider) {
    return new RemoveMemberUseCase_Factory(Providers.asDaggerProvider(groupChatRepositoryProvider), Providers.asDaggerProvider(preferencesProvider));
  }

  public static RemoveMemberUseCase_Factory create(Provider<GroupChatRepository> groupChatRepositoryProvider,
      Provider<UserPreferences> preferencesProvider) {
    return new RemoveMemberUseCase_Factory(groupChatRepositoryProvider, preferencesProvider);
  }

  // The argument order matches RemoveMemberUseCase's constructor: repository, then preferences.
  public static RemoveMemberUseCase newInstance(GroupChatRepository groupChatRepository, UserPreferences preferences) {
    return new RemoveMemberUseCase(groupChatRepository, preferences);
  }
}
