/*
 * Supplies OnMentionSuggestionSelectedUseCase instances built from a SupportedHtmlTags provider:
 * the constructor stores the provider, get() resolves it once per call and newInstance forwards
 * the value to the use case constructor.
 */
package ch.beekeeper.features.chat.usecases.mentions;

import ch.beekeeper.sdk.core.utils.html.tags.SupportedHtmlTags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OnMentionSuggestionSelectedUseCase_Factory implements Factory<OnMentionSuggestionSelectedUseCase> {
  private final Provider<SupportedHtmlTags> supportedTagsProvider;

  public OnMentionSuggestionSelectedUseCase_Factory(
      Provider<SupportedHtmlTags> supportedTagsProvider) {
    this.supportedTagsProvider = supportedTagsProvider;
  }

  @Override
  public OnMentionSuggestionSelectedUseCase get() {
    return newInstance(supportedTagsProvider.get());
  }

  public static OnMentionSuggestionSelectedUseCase_Factory create(
      javax.inject.Provider<SupportedHtmlTags> supportedTagsProvider) {
    // The javax.inject provider is adapted to Dagger's Provider type; the overload below takes a
    // Dagger provider and stores it unchanged.
    return new OnMentionSuggestionSelectedUseCase_Factory(Providers.asDaggerProvider(supportedTagsProvider));
  }

  public static OnMentionSuggestionSelectedUseCase_Factory create(
      Provider<SupportedHtmlTags> supportedTagsProvider) {
    return new OnMentionSuggestionSelectedUseCase_Factory(supportedTagsProvider);
  }

  /**
   * Builds one use case from a ready SupportedHtmlTags value without going through any provider.
   */
  public static OnMentionSuggestionSelectedUseCase newInstance(SupportedHtmlTags supportedTags) {
    return new OnMentionSuggestionSelectedUseCase(supportedTags);
  }
}
