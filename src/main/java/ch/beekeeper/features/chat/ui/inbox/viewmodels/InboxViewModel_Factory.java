/*
 * Builds InboxViewModel instances for Dagger from nine providers, one per constructor dependency.
 * Callers enter through either create overload; the two differ only in whether javax.inject
 * providers are first adapted with Providers.asDaggerProvider. get() then resolves every provider
 * and passes the values to newInstance, the only caller of the InboxViewModel constructor here.
 * One dependency is InboxItemsChildViewModel.Provider, the type built by
 * InboxItemsChildViewModel_Provider_Factory, so the inbox view model receives a source of child
 * view models rather than a single child. Nothing is cached, so each get() returns a new
 * InboxViewModel.
 */
package ch.beekeeper.features.chat.ui.inbox.viewmodels;

import android.app.Application;

import ch.beekeeper.features.chat.ui.inbox.usecases.ArchiveUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.FetchInboxUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.MarkChatAsReadUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.MuteUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.UpdateInboxIfNeededUseCase;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class InboxViewModel_Factory implements Factory<InboxViewModel> {
  /**
   * The fields are set once in the constructor and read only in get(). As in the constructor, none
   * of them is checked for null.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Resolving this field yields the InboxItemsChildViewModel.Provider wrapper, not an
   * InboxItemsChildViewModel. How many child view models come to exist is therefore left to the
   * code that uses that wrapper.
   */
  private final Provider<InboxItemsChildViewModel.Provider> inboxItemsChildViewModelProvider;

  private final Provider<UpdateInboxIfNeededUseCase> updateInboxIfNeededUseCaseProvider;

  private final Provider<FetchInboxUseCase> fetchInboxUseCaseProvider;

  private final Provider<ArchiveUseCase> archiveUseCaseProvider;

  private final Provider<MarkChatAsReadUseCase> markChatAsReadUseCaseProvider;

  private final Provider<MuteUseCase> muteUseCaseProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public InboxViewModel_Factory(Provider<Application> applicationProvider,
      Provider<InboxItemsChildViewModel.Provider> inboxItemsChildViewModelProvider,
      Provider<UpdateInboxIfNeededUseCase> updateInboxIfNeededUseCaseProvider,
      Provider<FetchInboxUseCase> fetchInboxUseCaseProvider,
      Provider<ArchiveUseCase> archiveUseCaseProvider,
      Provider<MarkChatAsReadUseCase> markChatAsReadUseCaseProvider,
      Provider<MuteUseCase> muteUseCaseProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.applicationProvider = applicationProvider;
    this.inboxItemsChildViewModelProvider = inboxItemsChildViewModelProvider;
    this.updateInboxIfNeededUseCaseProvider = updateInboxIfNeededUseCaseProvider;
    this.fetchInboxUseCaseProvider = fetchInboxUseCaseProvider;
    this.archiveUseCaseProvider = archiveUseCaseProvider;
    this.markChatAsReadUseCaseProvider = markChatAsReadUseCaseProvider;
    this.muteUseCaseProvider = muteUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public InboxViewModel get() {
    // Each of the nine providers is asked once per call, left to right in parameter order. Two
    // get() calls therefore produce two InboxViewModel objects, and each one gets its own lookup
    // of every dependency.
    return newInstance(applicationProvider.get(), inboxItemsChildViewModelProvider.get(), updateInboxIfNeededUseCaseProvider.get(), fetchInboxUseCaseProvider.get(), archiveUseCaseProvider.get(), markChatAsReadUseCaseProvider.get(), muteUseCaseProvider.get(), schedulerProvider.get(), featureFlagsProvider.get());
  }

  public static InboxViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<InboxItemsChildViewModel.Provider> inboxItemsChildViewModelProvider,
      javax.inject.Provider<UpdateInboxIfNeededUseCase> updateInboxIfNeededUseCaseProvider,
      javax.inject.Provider<FetchInboxUseCase> fetchInboxUseCaseProvider,
      javax.inject.Provider<ArchiveUseCase> archiveUseCaseProvider,
      javax.inject.Provider<MarkChatAsReadUseCase> markChatAsReadUseCaseProvider,
      javax.inject.Provider<MuteUseCase> muteUseCaseProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    // Each javax.inject provider is adapted to dagger.internal.Provider before it is stored, and
    // the constructor's parameter order is kept.
    return new InboxViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(inboxItemsChildViewModelProvider), Providers.asDaggerProvider(updateInboxIfNeededUseCaseProvider), Providers.asDaggerProvider(fetchInboxUseCaseProvider), Providers.asDaggerProvider(archiveUseCaseProvider), Providers.asDaggerProvider(markChatAsReadUseCaseProvider), Providers.asDaggerProvider(muteUseCaseProvider), Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(featureFlagsProvider));
  }

  /**
   * Takes Dagger's own provider type and stores the providers unchanged.
   */
  public static InboxViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<InboxItemsChildViewModel.Provider> inboxItemsChildViewModelProvider,
      Provider<UpdateInboxIfNeededUseCase> updateInboxIfNeededUseCaseProvider,
      Provider<FetchInboxUseCase> fetchInboxUseCaseProvider,
      Provider<ArchiveUseCase> archiveUseCaseProvider,
      Provider<MarkChatAsReadUseCase> markChatAsReadUseCaseProvider,
      Provider<MuteUseCase> muteUseCaseProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new InboxViewModel_Factory(applicationProvider, inboxItemsChildViewModelProvider, updateInboxIfNeededUseCaseProvider, fetchInboxUseCaseProvider, archiveUseCaseProvider, markChatAsReadUseCaseProvider, muteUseCaseProvider, schedulerProvider, featureFlagsProvider);
  }

  /**
   * Constructs the view model from values that are already resolved. It can be called directly
   * with chosen dependencies, and get() reuses it.
   */
  public static InboxViewModel newInstance(Application application,
      InboxItemsChildViewModel.Provider inboxItemsChildViewModelProvider,
      UpdateInboxIfNeededUseCase updateInboxIfNeededUseCase,
      FetchInboxUseCase fetchInboxUseCase, ArchiveUseCase archiveUseCase,
      MarkChatAsReadUseCase markChatAsReadUseCase, MuteUseCase muteUseCase,
      SchedulerProvider schedulerProvider, FeatureFlags featureFlags) {
    // The argument order mirrors the InboxViewModel constructor. Adding or reordering a dependency
    // there requires matching changes to the fields, both create overloads, get() and this call.
    return new InboxViewModel(application, inboxItemsChildViewModelProvider, updateInboxIfNeededUseCase, fetchInboxUseCase, archiveUseCase, markChatAsReadUseCase, muteUseCase, schedulerProvider, featureFlags);
  }
}
