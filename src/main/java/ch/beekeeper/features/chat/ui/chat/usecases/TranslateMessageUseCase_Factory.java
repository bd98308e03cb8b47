/*
 * Supplies TranslateMessageUseCase instances to Dagger's graph. The two dependencies are a message
 * translation repository and a use case that tracks translated chat messages. The providers are
 * stored at construction and resolved on every get() call, and newInstance passes the resolved
 * values to the use case constructor.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.repositories.MessageTranslationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TranslateMessageUseCase_Factory implements Factory<TranslateMessageUseCase> {
  private final Provider<MessageTranslationRepository> messageTranslationRepositoryProvider;

  private final Provider<TrackChatMessageTranslatedUseCase> trackChatMessageTranslatedUseCaseProvider;

  public TranslateMessageUseCase_Factory(
      Provider<MessageTranslationRepository> messageTranslationRepositoryProvider,
      Provider<TrackChatMessageTranslatedUseCase> trackChatMessageTranslatedUseCaseProvider) {
    // Stored without being called, so neither dependency is created until get().
    this.messageTranslationRepositoryProvider = messageTranslationRepositoryProvider;
    this.trackChatMessageTranslatedUseCaseProvider = trackChatMessageTranslatedUseCaseProvider;
  }

  @Override
  public TranslateMessageUseCase get() {
    // Each call resolves both providers in order and returns a new use case. Sharing of the
    // repository or tracking use case across calls depends on their own scoping.
    return newInstance(messageTranslationRepositoryProvider.get(), trackChatMessageTranslatedUseCaseProvider.get());
  }

  public static TranslateMessageUseCase_Factory create(
      javax.inject.Provider<MessageTranslationRepository> messageTranslationRepositoryProvider,
      javax.inject.Provider<TrackChatMessageTranslatedUseCase> trackChatMessageTranslatedUseCaseProvider) {
    // Wraps javax.inject providers with Providers.asDaggerProvider to match the Dagger-typed
    // fields.
    return new TranslateMessageUseCase_Factory(Providers.asDaggerProvider(messageTranslationRepositoryProvider), Providers.asDaggerProvider(trackChatMessageTranslatedUseCaseProvider));
  }

  public static TranslateMessageUseCase_Factory create(
      Provider<MessageTranslationRepository> messageTranslationRepositoryProvider,
      Provider<TrackChatMessageTranslatedUseCase> trackChatMessageTranslatedUseCaseProvider) {
    return new TranslateMessageUseCase_Factory(messageTranslationRepositoryProvider, trackChatMessageTranslatedUseCaseProvider);
  }

  public static TranslateMessageUseCase newInstance(
      MessageTranslationRepository messageTranslationRepository,
      TrackChatMessageTranslatedUseCase trackChatMessageTranslatedUseCase) {
    // Builds the use case from values the caller already holds, bypassing the providers.
    return new TranslateMessageUseCase(messageTranslationRepository, trackChatMessageTranslatedUseCase);
  }
}
