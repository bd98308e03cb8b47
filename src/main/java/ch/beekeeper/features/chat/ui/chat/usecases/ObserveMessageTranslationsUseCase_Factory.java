/*
 * Creates ObserveMessageTranslationsUseCase objects from a MessageTranslationRepository obtained
 * from a stored provider. The repository is resolved only when get() runs.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.repositories.MessageTranslationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ObserveMessageTranslationsUseCase_Factory implements Factory<ObserveMessageTranslationsUseCase> {
  private final Provider<MessageTranslationRepository> messageTranslationRepositoryProvider;

  public ObserveMessageTranslationsUseCase_Factory(
      Provider<MessageTranslationRepository> messageTranslationRepositoryProvider) {
    this.messageTranslationRepositoryProvider = messageTranslationRepositoryProvider;
  }

  @Override
  public ObserveMessageTranslationsUseCase get() {
    // Resolves the repository on every call and returns a new use case. Repeated calls yield
    // distinct use case objects, even if the provider hands back the same repository.
    return newInstance(messageTranslationRepositoryProvider.get());
  }

  public static ObserveMessageTranslationsUseCase_Factory create(
      Provider<MessageTranslationRepository> messageTranslationRepositoryProvider) {
    // Stores a provider that already has the internal Provider type as is. The javax.inject
    // overload below adapts its argument first and produces an equivalent factory.
    return new ObserveMessageTranslationsUseCase_Factory(messageTranslationRepositoryProvider);
  }

  public static ObserveMessageTranslationsUseCase_Factory create(
      javax.inject.Provider<MessageTranslationRepository> messageTranslationRepositoryProvider) {
    return new ObserveMessageTranslationsUseCase_Factory(Providers.asDaggerProvider(messageTranslationRepositoryProvider));
  }

  public static ObserveMessageTranslationsUseCase newInstance(
      MessageTranslationRepository messageTranslationRepository) {
    return new ObserveMessageTranslationsUseCase(messageTranslationRepository);
  }
}
