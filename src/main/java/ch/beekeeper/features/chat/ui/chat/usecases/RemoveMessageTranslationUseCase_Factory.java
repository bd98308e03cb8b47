/*
 * Builds RemoveMessageTranslationUseCase for Dagger from a MessageTranslationRepository and a
 * TrackChatMessageTranslationHiddenUseCase. A create overload builds the factory from either kind
 * of provider. get() resolves both providers per call, and newInstance constructs the use case in
 * the constructor's parameter order.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.repositories.MessageTranslationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RemoveMessageTranslationUseCase_Factory implements Factory<RemoveMessageTranslationUseCase> {
  private final Provider<MessageTranslationRepository> messageTranslationRepositoryProvider;

  /**
   * Resolved from the same package as the use case, unlike the repository, which comes from the
   * chat data layer.
   */
  private final Provider<TrackChatMessageTranslationHiddenUseCase> trackChatMessageTranslationHiddenUseCaseProvider;

  public RemoveMessageTranslationUseCase_Factory(
      Provider<MessageTranslationRepository> messageTranslationRepositoryProvider,
      Provider<TrackChatMessageTranslationHiddenUseCase> trackChatMessageTranslationHiddenUseCaseProvider) {
    this.messageTranslationRepositoryProvider = messageTranslationRepositoryProvider;
    this.trackChatMessageTranslationHiddenUseCaseProvider = trackChatMessageTranslationHiddenUseCaseProvider;
  }

  @Override
  public RemoveMessageTranslationUseCase get() {
    // Repository first, tracking use case second; both are fetched on each call, and a new
    // RemoveMessageTranslationUseCase is returned every time.
    return newInstance(messageTranslationRepositoryProvider.get(), trackChatMessageTranslationHiddenUseCaseProvider.get());
  }

  public static RemoveMessageTranslationUseCase_Factory create(
      javax.inject.Provider<MessageTranslationRepository> messageTranslationRepositoryProvider,
      javax.inject.Provider<TrackChatMessageTranslationHiddenUseCase> trackChatMessageTranslationHiddenUseCaseProvider) {
    // Providers.asDaggerProvider adapts each javax.inject provider to fit the
    // dagger.internal.Provider fields; the other overload passes its arguments straight through.
    return new RemoveMessageTranslationUseCase_Factory(Providers.asDaggerProvider(messageTranslationRepositoryProvider), Providers.asDaggerProvider(trackChatMessageTranslationHiddenUseCaseProvider));
  }

  public static RemoveMessageTranslationUseCase_Factory create(
      Provider<MessageTranslationRepository> messageTranslationRepositoryProvider,
      Provider<TrackChatMessageTranslationHiddenUseCase> trackChatMessageTranslationHiddenUseCaseProvider) {
    return new RemoveMessageTranslationUseCase_Factory(messageTranslationRepositoryProvider, trackChatMessageTranslationHiddenUseCaseProvider);
  }

  public static RemoveMessageTranslationUseCase newInstance(
      MessageTranslationRepository messageTranslationRepository,
      TrackChatMessageTranslationHiddenUseCase trackChatMessageTranslationHiddenUseCase) {
    return new RemoveMessageTranslationUseCase(messageTranslationRepository, trackChatMessageTranslationHiddenUseCase);
  }
}
