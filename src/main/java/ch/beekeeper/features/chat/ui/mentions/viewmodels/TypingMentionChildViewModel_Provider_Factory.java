/*
 * Supplies TypingMentionChildViewModel.Provider objects, each wrapping the stored view model
 * provider without calling it, so a view model is only built when that Provider object requests
 * one.
 */
package ch.beekeeper.features.chat.ui.mentions.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TypingMentionChildViewModel_Provider_Factory implements Factory<TypingMentionChildViewModel.Provider> {
  private final Provider<TypingMentionChildViewModel> providerProvider;

  public TypingMentionChildViewModel_Provider_Factory(
      Provider<TypingMentionChildViewModel> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public TypingMentionChildViewModel.Provider get() {
    // Calling get() twice gives two distinct wrappers over the same source. The dagger.internal
    // provider is passed where newInstance expects a javax.inject.Provider, which compiles because
    // it is a subtype.
    return newInstance(providerProvider);
  }

  public static TypingMentionChildViewModel_Provider_Factory create(
      javax.inject.Provider<TypingMentionChildViewModel> providerProvider) {
    return new TypingMentionChildViewModel_Provider_Factory(Providers.asDaggerProvider(providerProvider));
  }

  public static TypingMentionChildViewModel_Provider_Factory create(
      Provider<TypingMentionChildViewModel> providerProvider) {
    return new TypingMentionChildViewModel_Provider_Factory(providerProvider);
  }

  public static TypingMentionChildViewModel.Provider newInstance(
      javax.inject.Provider<TypingMentionChildViewModel> provider) {
    return new TypingMentionChildViewModel.Provider(provider);
  }
}
