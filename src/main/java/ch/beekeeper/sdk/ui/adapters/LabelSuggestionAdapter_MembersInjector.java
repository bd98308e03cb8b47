/*
 * Injects a single StreamRepository into an existing LabelSuggestionAdapter. The provider is
 * stored at construction and resolved anew on every injectMembers call, then written by a static
 * setter that can also be called directly.
 */
package ch.beekeeper.sdk.ui.adapters;

import ch.beekeeper.sdk.core.domains.streams.StreamRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LabelSuggestionAdapter_MembersInjector implements MembersInjector<LabelSuggestionAdapter> {
  private final Provider<StreamRepository> streamRepositoryProvider;

  public LabelSuggestionAdapter_MembersInjector(
      Provider<StreamRepository> streamRepositoryProvider) {
    this.streamRepositoryProvider = streamRepositoryProvider;
  }

  public static MembersInjector<LabelSuggestionAdapter> create(
      Provider<StreamRepository> streamRepositoryProvider) {
    return new LabelSuggestionAdapter_MembersInjector(streamRepositoryProvider);
  }

  /**
   * Wraps the javax.inject provider with Providers.asDaggerProvider so the stored field has
   * Dagger's type.
   */
  public static MembersInjector<LabelSuggestionAdapter> create(
      javax.inject.Provider<StreamRepository> streamRepositoryProvider) {
    return new LabelSuggestionAdapter_MembersInjector(Providers.asDaggerProvider(streamRepositoryProvider));
  }

  @Override
  public void injectMembers(LabelSuggestionAdapter instance) {
    injectStreamRepository(instance, streamRepositoryProvider.get());
  }

  public static void injectStreamRepository(LabelSuggestionAdapter instance,
      StreamRepository streamRepository) {
    instance.streamRepository = streamRepository;
  }
}
