/*
 * Wraps a provider of InboxItemsChildViewModel in an InboxItemsChildViewModel.Provider object. It
 * hands over the provider itself rather than a resolved view model, so no child view model is
 * built when this factory runs.
 */
package ch.beekeeper.features.chat.ui.inbox.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class InboxItemsChildViewModel_Provider_Factory implements Factory<InboxItemsChildViewModel.Provider> {
  private final Provider<InboxItemsChildViewModel> providerProvider;

  public InboxItemsChildViewModel_Provider_Factory(
      Provider<InboxItemsChildViewModel> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public InboxItemsChildViewModel.Provider get() {
    // Passes providerProvider unresolved, which compiles because dagger.internal.Provider extends
    // javax.inject.Provider. Each call yields a new wrapper.
    return newInstance(providerProvider);
  }

  public static InboxItemsChildViewModel_Provider_Factory create(
      javax.inject.Provider<InboxItemsChildViewModel> providerProvider) {
    return new InboxItemsChildViewModel_Provider_Factory(Providers.asDaggerProvider(providerProvider));
  }

  public static InboxItemsChildViewModel_Provider_Factory create(
      Provider<InboxItemsChildViewModel> providerProvider) {
    return new InboxItemsChildViewModel_Provider_Factory(providerProvider);
  }

  public static InboxItemsChildViewModel.Provider newInstance(
      javax.inject.Provider<InboxItemsChildViewModel> provider) {
    return new InboxItemsChildViewModel.Provider(provider);
  }
}
