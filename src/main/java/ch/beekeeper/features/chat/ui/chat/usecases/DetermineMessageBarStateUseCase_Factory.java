/*
 * Supplies DetermineMessageBarStateUseCase objects for Dagger from a single
 * ChatStateAddonRepository provider. get() asks the provider for a repository each time it runs
 * and forwards it to newInstance. Each call therefore builds a new use case around whatever
 * repository the provider returns.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.repositories.ChatStateAddonRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DetermineMessageBarStateUseCase_Factory implements Factory<DetermineMessageBarStateUseCase> {
  private final Provider<ChatStateAddonRepository> chatStateAddonRepositoryProvider;

  public DetermineMessageBarStateUseCase_Factory(
      Provider<ChatStateAddonRepository> chatStateAddonRepositoryProvider) {
    this.chatStateAddonRepositoryProvider = chatStateAddonRepositoryProvider;
  }

  @Override
  public DetermineMessageBarStateUseCase get() {
    return newInstance(chatStateAddonRepositoryProvider.get());
  }

  public static DetermineMessageBarStateUseCase_Factory create(
      javax.inject.Provider<ChatStateAddonRepository> chatStateAddonRepositoryProvider) {
    // Wraps the javax.inject provider with Providers.asDaggerProvider because the constructor
    // takes only the Dagger Provider type.
    return new DetermineMessageBarStateUseCase_Factory(Providers.asDaggerProvider(chatStateAddonRepositoryProvider));
  }

  // This overload is for callers already holding a Dagger Provider, which is stored as it is.
  public static DetermineMessageBarStateUseCase_Factory create(
      Provider<ChatStateAddonRepository> chatStateAddonRepositoryProvider) {
    return new DetermineMessageBarStateUseCase_Factory(chatStateAddonRepositoryProvider);
  }

  public static DetermineMessageBarStateUseCase newInstance(
      ChatStateAddonRepository chatStateAddonRepository) {
    return new DetermineMessageBarStateUseCase(chatStateAddonRepository);
  }
}
