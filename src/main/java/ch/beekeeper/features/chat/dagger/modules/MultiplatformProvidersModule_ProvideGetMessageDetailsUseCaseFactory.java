/*
 * Produces the GetMessageDetailsUseCase that MultiplatformProvidersModule builds from the chat
 * MessageRepository. Unlike its neighbours in this package, it depends on a repository and not on
 * the BriteRel. Its output has the same type that the ObserveMessageDetailsUseCaseType factory in
 * this package takes as its first input.
 */
package ch.beekeeper.features.chat.dagger.modules;

import ch.beekeeper.clients.shared.sdk.components.messages.platform.GetMessageDetailsUseCase;
import ch.beekeeper.features.chat.data.repositories.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MultiplatformProvidersModule_ProvideGetMessageDetailsUseCaseFactory implements Factory<GetMessageDetailsUseCase> {
  /**
   * Resolved only in get(), so building this factory does not create the repository.
   */
  private final Provider<MessageRepository> messageRepositoryProvider;

  public MultiplatformProvidersModule_ProvideGetMessageDetailsUseCaseFactory(
      Provider<MessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public GetMessageDetailsUseCase get() {
    return provideGetMessageDetailsUseCase(messageRepositoryProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideGetMessageDetailsUseCaseFactory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider) {
    return new MultiplatformProvidersModule_ProvideGetMessageDetailsUseCaseFactory(Providers.asDaggerProvider(messageRepositoryProvider));
  }

  public static MultiplatformProvidersModule_ProvideGetMessageDetailsUseCaseFactory create(
      Provider<MessageRepository> messageRepositoryProvider) {
    return new MultiplatformProvidersModule_ProvideGetMessageDetailsUseCaseFactory(messageRepositoryProvider);
  }

  public static GetMessageDetailsUseCase provideGetMessageDetailsUseCase(
      MessageRepository messageRepository) {
    // Throws a NullPointerException instead of returning null if the module method yields no use
    // case.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideGetMessageDetailsUseCase(messageRepository));
  }
}
