/*
 * Supplies CustomKeyboardOptionSelectedUseCase objects for Dagger from one
 * ChatStateAddonRepository provider. Each get() pulls a repository from that provider and passes
 * it to newInstance, which calls the use case constructor. The two create methods differ only in
 * the provider type they accept, and nothing is resolved until get() runs.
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
public final class CustomKeyboardOptionSelectedUseCase_Factory implements Factory<CustomKeyboardOptionSelectedUseCase> {
  // The provider is kept rather than resolved up front, so the repository is looked up again on
  // each get().
  private final Provider<ChatStateAddonRepository> chatStateAddonRepositoryProvider;

  public CustomKeyboardOptionSelectedUseCase_Factory(
      Provider<ChatStateAddonRepository> chatStateAddonRepositoryProvider) {
    this.chatStateAddonRepositoryProvider = chatStateAddonRepositoryProvider;
  }

  @Override
  public CustomKeyboardOptionSelectedUseCase get() {
    return newInstance(chatStateAddonRepositoryProvider.get());
  }

  public static CustomKeyboardOptionSelectedUseCase_Factory create(
      javax.inject.Provider<ChatStateAddonRepository> chatStateAddonRepositoryProvider) {
    return new CustomKeyboardOptionSelectedUseCase_Factory(Providers.asDaggerProvider(chatStateAddonRepositoryProvider));
  }

  public static CustomKeyboardOptionSelectedUseCase_Factory create(
      Provider<ChatStateAddonRepository> chatStateAddonRepositoryProvider) {
    return new CustomKeyboardOptionSelectedUseCase_Factory(chatStateAddonRepositoryProvider);
  }

  // Builds the use case directly from a repository that is already in hand, without going through
  // any provider.
  public static CustomKeyboardOptionSelectedUseCase newInstance(
      ChatStateAddonRepository chatStateAddonRepository) {
    return new CustomKeyboardOptionSelectedUseCase(chatStateAddonRepository);
  }
}
