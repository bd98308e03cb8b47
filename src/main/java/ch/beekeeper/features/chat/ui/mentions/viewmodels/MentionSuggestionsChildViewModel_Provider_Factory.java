/*
 * Supplies MentionSuggestionsChildViewModel.Provider objects by handing that type the view model
 * provider itself rather than a finished view model, so a view model is only created when the
 * Provider object asks its source for one.
 */
package ch.beekeeper.features.chat.ui.mentions.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MentionSuggestionsChildViewModel_Provider_Factory implements Factory<MentionSuggestionsChildViewModel.Provider> {
  private final Provider<MentionSuggestionsChildViewModel> providerProvider;

  public MentionSuggestionsChildViewModel_Provider_Factory(
      Provider<MentionSuggestionsChildViewModel> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public MentionSuggestionsChildViewModel.Provider get() {
    // providerProvider is passed without being called, and each get() returns a new wrapper around
    // the same source. newInstance takes a javax.inject.Provider, and the stored
    // dagger.internal.Provider is accepted there because it is a subtype.
    return newInstance(providerProvider);
  }

  public static MentionSuggestionsChildViewModel_Provider_Factory create(
      javax.inject.Provider<MentionSuggestionsChildViewModel> providerProvider) {
    return new MentionSuggestionsChildViewModel_Provider_Factory(Providers.asDaggerProvider(providerProvider));
  }

  public static MentionSuggestionsChildViewModel_Provider_Factory create(
      Provider<MentionSuggestionsChildViewModel> providerProvider) {
    return new MentionSuggestionsChildViewModel_Provider_Factory(providerProvider);
  }

  public static MentionSuggestionsChildViewModel.Provider newInstance(
      javax.inject.Provider<MentionSuggestionsChildViewModel> provider) {
    return new MentionSuggestionsChildViewModel.Provider(provider);
  }
}
