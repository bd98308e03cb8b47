/*
 * Creates MessageLongPressedUseCase objects from three providers: feature flags, context-menu
 * tracking and the message translation repository. The providers are captured at construction, and
 * each get() resolves all three and passes them to a fresh use case.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.repositories.MessageTranslationRepository;
import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MessageLongPressedUseCase_Factory implements Factory<MessageLongPressedUseCase> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<TrackMessageContextMenuUseCase> trackMessageContextMenuUseCaseProvider;

  private final Provider<MessageTranslationRepository> messageTranslationsRepositoryProvider;

  public MessageLongPressedUseCase_Factory(Provider<FeatureFlags> featureFlagsProvider,
      Provider<TrackMessageContextMenuUseCase> trackMessageContextMenuUseCaseProvider,
      Provider<MessageTranslationRepository> messageTranslationsRepositoryProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.trackMessageContextMenuUseCaseProvider = trackMessageContextMenuUseCaseProvider;
    this.messageTranslationsRepositoryProvider = messageTranslationsRepositoryProvider;
  }

  @Override
  public MessageLongPressedUseCase get() {
    // The three providers are called left to right on every invocation, and each call returns a
    // new use case. If an earlier provider throws, the later ones are not reached.
    return newInstance(featureFlagsProvider.get(), trackMessageContextMenuUseCaseProvider.get(), messageTranslationsRepositoryProvider.get());
  }

  public static MessageLongPressedUseCase_Factory create(
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<TrackMessageContextMenuUseCase> trackMessageContextMenuUseCaseProvider,
      Provider<MessageTranslationRepository> messageTranslationsRepositoryProvider) {
    // Wraps providers that already have the injection library's internal Provider type and stores
    // them unchanged.
    return new MessageLongPressedUseCase_Factory(featureFlagsProvider, trackMessageContextMenuUseCaseProvider, messageTranslationsRepositoryProvider);
  }

  public static MessageLongPressedUseCase_Factory create(
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<TrackMessageContextMenuUseCase> trackMessageContextMenuUseCaseProvider,
      javax.inject.Provider<MessageTranslationRepository> messageTranslationsRepositoryProvider) {
    // This overload adapts standard javax.inject providers with Providers.asDaggerProvider so that
    // the factory's fields hold a single Provider type whichever overload built it.
    return new MessageLongPressedUseCase_Factory(Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(trackMessageContextMenuUseCaseProvider), Providers.asDaggerProvider(messageTranslationsRepositoryProvider));
  }

  public static MessageLongPressedUseCase newInstance(FeatureFlags featureFlags,
      TrackMessageContextMenuUseCase trackMessageContextMenuUseCase,
      MessageTranslationRepository messageTranslationsRepository) {
    // Builds the use case directly from resolved dependencies. The parameter order must be
    // featureFlags, then tracking, then translations to match the constructor call in get().
    return new MessageLongPressedUseCase(featureFlags, trackMessageContextMenuUseCase, messageTranslationsRepository);
  }
}
