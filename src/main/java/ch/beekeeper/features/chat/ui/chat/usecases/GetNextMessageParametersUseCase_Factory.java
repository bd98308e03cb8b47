/*
 * Supplies GetNextMessageParametersUseCase objects for Dagger from one ChatStateAddonRepository
 * provider. Nothing is resolved when the factory is built. get() asks the provider each time and
 * passes the repository to newInstance, which calls the use case constructor, so each call yields
 * a new use case.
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
public final class GetNextMessageParametersUseCase_Factory implements Factory<GetNextMessageParametersUseCase> {
  private final Provider<ChatStateAddonRepository> chatStateAddonRepositoryProvider;

  public GetNextMessageParametersUseCase_Factory(
      Provider<ChatStateAddonRepository> chatStateAddonRepositoryProvider) {
    this.chatStateAddonRepositoryProvider = chatStateAddonRepositoryProvider;
  }

  @Override
  public GetNextMessageParametersUseCase get() {
    return newInstance(chatStateAddonRepositoryProvider.get());
  }

  // Accepts the javax.inject provider type and converts it, since the constructor stores only the
  // Dagger Provider type.
  public static GetNextMessageParametersUseCase_Factory create(
      javax.inject.Provider<ChatStateAddonRepository> chatStateAddonRepositoryProvider) {
    return new GetNextMessageParametersUseCase_Factory(Providers.asDaggerProvider(chatStateAddonRepositoryProvider));
  }

  public static GetNextMessageParametersUseCase_Factory create(
      Provider<ChatStateAddonRepository> chatStateAddonRepositoryProvider) {
    return new GetNextMessageParametersUseCase_Factory(chatStateAddonRepositoryProvider);
  }

  // Lets callers skip providers when a repository is already available.
  public static GetNextMessageParametersUseCase newInstance(
      ChatStateAddonRepository chatStateAddonRepository) {
    return new GetNextMessageParametersUseCase(chatStateAddonRepository);
  }
}
