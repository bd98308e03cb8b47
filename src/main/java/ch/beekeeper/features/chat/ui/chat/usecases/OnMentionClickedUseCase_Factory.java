/*
 * Supplies OnMentionClickedUseCase to Dagger, built from a TrackChatMentionClickedUseCase and an
 * IsMentionClickableUseCase. The two providers are fixed at construction. get() resolves them in
 * declaration order and feeds them to the static newInstance, which can also be called directly
 * when both dependencies are already at hand.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OnMentionClickedUseCase_Factory implements Factory<OnMentionClickedUseCase> {
  private final Provider<TrackChatMentionClickedUseCase> trackChatMentionClickedUseCaseProvider;

  private final Provider<IsMentionClickableUseCase> isMentionClickableUseCaseProvider;

  public OnMentionClickedUseCase_Factory(
      Provider<TrackChatMentionClickedUseCase> trackChatMentionClickedUseCaseProvider,
      Provider<IsMentionClickableUseCase> isMentionClickableUseCaseProvider) {
    this.trackChatMentionClickedUseCaseProvider = trackChatMentionClickedUseCaseProvider;
    this.isMentionClickableUseCaseProvider = isMentionClickableUseCaseProvider;
  }

  @Override
  public OnMentionClickedUseCase get() {
    // The tracking provider is resolved before the clickability provider, matching the constructor
    // parameter order of OnMentionClickedUseCase.
    return newInstance(trackChatMentionClickedUseCaseProvider.get(), isMentionClickableUseCaseProvider.get());
  }

  public static OnMentionClickedUseCase_Factory create(
      javax.inject.Provider<TrackChatMentionClickedUseCase> trackChatMentionClickedUseCaseProvider,
      javax.inject.Provider<IsMentionClickableUseCase> isMentionClickableUseCaseProvider) {
    // Each javax.inject provider is adapted with Providers.asDaggerProvider so the fields can hold
    // dagger.internal.Provider values; the overload below skips this step.
    return new OnMentionClickedUseCase_Factory(Providers.asDaggerProvider(trackChatMentionClickedUseCaseProvider), Providers.asDaggerProvider(isMentionClickableUseCaseProvider));
  }

  public static OnMentionClickedUseCase_Factory create(
      Provider<TrackChatMentionClickedUseCase> trackChatMentionClickedUseCaseProvider,
      Provider<IsMentionClickableUseCase> isMentionClickableUseCaseProvider) {
    return new OnMentionClickedUseCase_Factory(trackChatMentionClickedUseCaseProvider, isMentionClickableUseCaseProvider);
  }

  public static OnMentionClickedUseCase newInstance(
      TrackChatMentionClickedUseCase trackChatMentionClickedUseCase,
      IsMentionClickableUseCase isMentionClickableUseCase) {
    return new OnMentionClickedUseCase(trackChatMentionClickedUseCase, isMentionClickableUseCase);
  }
}
