/*
 * Supplies TranslationConsentUseCase instances to Dagger's graph from a single message translation
 * repository provider. get() resolves that provider on each call and passes its value through
 * newInstance to the use case constructor.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.repositories.MessageTranslationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TranslationConsentUseCase_Factory implements Factory<TranslationConsentUseCase> {
  private final Provider<MessageTranslationRepository> messageTranslationRepositoryProvider;

  public TranslationConsentUseCase_Factory(
      Provider<MessageTranslationRepository> messageTranslationRepositoryProvider) {
    this.messageTranslationRepositoryProvider = messageTranslationRepositoryProvider;
  }

  @Override
  public TranslationConsentUseCase get() {
    // A new use case is created on every call. The repository is resolved anew each time, and
    // whether it is the same object depends on its provider's scope.
    return newInstance(messageTranslationRepositoryProvider.get());
  }

  public static TranslationConsentUseCase_Factory create(
      javax.inject.Provider<MessageTranslationRepository> messageTranslationRepositoryProvider) {
    // Adapts a javax.inject provider to Dagger's Provider type before storing it.
    return new TranslationConsentUseCase_Factory(Providers.asDaggerProvider(messageTranslationRepositoryProvider));
  }

  public static TranslationConsentUseCase_Factory create(
      Provider<MessageTranslationRepository> messageTranslationRepositoryProvider) {
    return new TranslationConsentUseCase_Factory(messageTranslationRepositoryProvider);
  }

  public static TranslationConsentUseCase newInstance(
      MessageTranslationRepository messageTranslationRepository) {
    return new TranslationConsentUseCase(messageTranslationRepository);
  }
}
