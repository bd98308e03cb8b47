/*
 * Builds SharingViewModel instances through Dagger's Factory interface from three providers: the
 * Application, the nested InboxItemsChildViewModel.Provider and a FetchInboxUseCase. The
 * constructor only stores them, and get() resolves all three and forwards them through newInstance
 * to the view model's constructor. The two create overloads build the factory from either
 * javax.inject or Dagger providers.
 */
package ch.beekeeper.features.chat.ui.sharing.viewmodels;

import android.app.Application;

import ch.beekeeper.features.chat.ui.inbox.usecases.FetchInboxUseCase;
import ch.beekeeper.features.chat.ui.inbox.viewmodels.InboxItemsChildViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SharingViewModel_Factory implements Factory<SharingViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Supplies the nested InboxItemsChildViewModel.Provider type, not a Dagger Provider; it reaches
   * the view model as inboxItemsChildViewModelAssistedFactory.
   */
  private final Provider<InboxItemsChildViewModel.Provider> inboxItemsChildViewModelProvider;

  private final Provider<FetchInboxUseCase> fetchInboxUseCaseProvider;

  public SharingViewModel_Factory(Provider<Application> applicationProvider,
      Provider<InboxItemsChildViewModel.Provider> inboxItemsChildViewModelProvider,
      Provider<FetchInboxUseCase> fetchInboxUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.inboxItemsChildViewModelProvider = inboxItemsChildViewModelProvider;
    this.fetchInboxUseCaseProvider = fetchInboxUseCaseProvider;
  }

  @Override
  public SharingViewModel get() {
    // Each call resolves the three providers once each, left to right, and returns a new
    // SharingViewModel.
    return newInstance(applicationProvider.get(), inboxItemsChildViewModelProvider.get(), fetchInboxUseCaseProvider.get());
  }

  public static SharingViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<InboxItemsChildViewModel.Provider> inboxItemsChildViewModelProvider,
      javax.inject.Provider<FetchInboxUseCase> fetchInboxUseCaseProvider) {
    // Adapts each javax.inject provider with Providers.asDaggerProvider once, before storing it,
    // so get() never wraps anything.
    return new SharingViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(inboxItemsChildViewModelProvider), Providers.asDaggerProvider(fetchInboxUseCaseProvider));
  }

  public static SharingViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<InboxItemsChildViewModel.Provider> inboxItemsChildViewModelProvider,
      Provider<FetchInboxUseCase> fetchInboxUseCaseProvider) {
    // Dagger providers are stored as given, with no adapting step.
    return new SharingViewModel_Factory(applicationProvider, inboxItemsChildViewModelProvider, fetchInboxUseCaseProvider);
  }

  /**
   * Usable without any provider when the three values are already available; get() goes through
   * here as well.
   */
  public static SharingViewModel newInstance(Application application,
      InboxItemsChildViewModel.Provider inboxItemsChildViewModelAssistedFactory,
      FetchInboxUseCase fetchInboxUseCase) {
    return new SharingViewModel(application, inboxItemsChildViewModelAssistedFactory, fetchInboxUseCase);
  }
}
