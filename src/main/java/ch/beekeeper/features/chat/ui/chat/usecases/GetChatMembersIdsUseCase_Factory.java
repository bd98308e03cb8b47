/*
 * Supplies GetChatMembersIdsUseCase objects for Dagger from two providers, a GroupChatRepository
 * and UserPreferences. The constructor only stores them. On each call, get() resolves the
 * repository first and then the preferences, and passes both to newInstance. The create overloads
 * take javax.inject or Dagger providers and wrap the former with Providers.asDaggerProvider.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.repositories.GroupChatRepository;
import ch.beekeeper.sdk.core.preferences.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetChatMembersIdsUseCase_Factory implements Factory<GetChatMembersIdsUseCase> {
  private final Provider<GroupChatRepository> groupChatRepositoryProvider;

  // The field name drops the User prefix of its type; it is passed as the preferences parameter of
  // the use case.
  private final Provider<UserPreferences> preferencesProvider;

  public GetChatMembersIdsUseCase_Factory(
      Provider<GroupChatRepository> groupChatRepositoryProvider,
      Provider<UserPreferences> preferencesProvider) {
    this.groupChatRepositoryProvider = groupChatRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GetChatMembersIdsUseCase get() {
    return newInstance(groupChatRepositoryProvider.get(), preferencesProvider.get());
  }

  public static GetChatMembersIdsUseCase_Factory create(
      javax.inject.Provider<GroupChatRepository> groupChatRepositoryProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider) {
    return new GetChatMembersIdsUseCase_Factory(Providers.asDaggerProvider(groupChatRepositoryProvider), Providers.asDaggerProvider(preferencesProvider));
  }

  public static GetChatMembersIdsUseCase_Factory create(
      Provider<GroupChatRepository> groupChatRepositoryProvider,
      Provider<UserPreferences> preferencesProvider) {
    return new GetChatMembersIdsUseCase_Factory(groupChatRepositoryProvider, preferencesProvider);
  }

  // Builds the use case from ready objects; the parameter order matches its constructor.
  public static GetChatMembersIdsUseCase newInstance(GroupChatRepository groupChatRepository,
      UserPreferences preferences) {
    return new GetChatMembersIdsUseCase(groupChatRepository, preferences);
  }
}
