/*
 * Constructs RemovedFromChatUseCase for Dagger from a ChatRepository and UserPreferences. The two
 * providers are stored at construction, get() resolves both on every call, and newInstance
 * performs the actual construction. The create overloads differ only in wrapping javax.inject
 * providers.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.repositories.ChatRepository;
import ch.beekeeper.sdk.core.preferences.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RemovedFromChatUseCase_Factory implements Factory<RemovedFromChatUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  /**
   * UserPreferences come from the core SDK preferences package and are resolved anew on each
   * get(), just like the repository.
   */
  private final Provider<UserPreferences> preferencesProvider;

  public RemovedFromChatUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<UserPreferences> preferencesProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RemovedFromChatUseCase get() {
    return newInstance(chatRepositoryProvider.get(), preferencesProvider.get());
  }

  public static RemovedFromChatUseCase_Factory create(
      javax.inject.Provider<ChatRepository> chatRepositoryProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider) {
    return new RemovedFromChatUseCase_Factory(Providers.asDaggerProvider(chatRepositoryProvider), Providers.asDaggerProvider(preferencesProvider));
  }

  public static RemovedFromChatUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<UserPreferences> preferencesProvider) {
    return new RemovedFromChatUseCase_Factory(chatRepositoryProvider, preferencesProvider);
  }

  public static RemovedFromChatUseCase newInstance(ChatRepository chatRepository,
      UserPreferences preferences) {
    // Repository then preferences, matching the RemovedFromChatUseCase constructor.
    return new RemovedFromChatUseCase(chatRepository, preferences);
  }
}
