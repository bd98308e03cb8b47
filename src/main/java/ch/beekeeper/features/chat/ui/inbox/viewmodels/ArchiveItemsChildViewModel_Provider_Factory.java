/*
 * Supplies ArchiveItemsChildViewModel.Provider objects, each wrapping a provider of the child view
 * model, so any view model construction is left to that wrapper rather than done here.
 */
package ch.beekeeper.features.chat.ui.inbox.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ArchiveItemsChildViewModel_Provider_Factory implements Factory<ArchiveItemsChildViewModel.Provider> {
  private final Provider<ArchiveItemsChildViewModel> provider;

  public ArchiveItemsChildViewModel_Provider_Factory(Provider<ArchiveItemsChildViewModel> provider) {
    this.provider = provider;
  }

  @Override
  public ArchiveItemsChildViewModel.Provider get() {
    // Passes the provider itself, not provider.get(), so this call creates no
    // ArchiveItemsChildViewModel.
    return newInstance(provider);
  }

  public static ArchiveItemsChildViewModel_Provider_Factory create(
      javax.inject.Provider<ArchiveItemsChildViewModel> provider) {
    return new ArchiveItemsChildViewModel_Provider_Factory(Providers.asDaggerProvider(provider));
  }

  public static ArchiveItemsChildViewModel_Provider_Factory create(
      Provider<ArchiveItemsChildViewModel> provider) {
    return new ArchiveItemsChildViewModel_Provider_Factory(provider);
  }

  public static ArchiveItemsChildViewModel.Provider newInstance(
      javax.inject.Provider<ArchiveItemsChildViewModel> provider) {
    return new ArchiveItemsChildViewModel.Provider(provider);
  }
}
