/*
 * Builds ArchiveViewModel instances for Dagger from nine injected providers. get() resolves each
 * provider and forwards the values to newInstance, which calls the view model constructor. Among
 * the inputs is ArchiveItemsChildViewModel.Provider, the object produced by
 * ArchiveItemsChildViewModel_Provider_Factory. The archive view model therefore receives a means
 * of obtaining child view models rather than a finished child. The create overloads wire the
 * factory from either javax.inject or dagger.internal providers.
 */
package ch.beekeeper.features.chat.ui.inbox.viewmodels;

import android.app.Application;

import ch.beekeeper.features.chat.ui.inbox.usecases.ArchiveUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.FetchArchiveUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.MarkChatAsReadUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.MuteUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.UpdateInboxIfNeededUseCase;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * No instance is cached here, so every get() returns a newly constructed ArchiveViewModel.
 */
public final class ArchiveViewModel_Factory implements Factory<ArchiveViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Yields the child view model wrapper, resolved once per get() call. Any child view models are
   * built later by that wrapper, not by this factory.
   */
  private final Provider<ArchiveItemsChildViewModel.Provider> archiveItemsChildViewModelProvider;

  private final Provider<UpdateInboxIfNeededUseCase> updateInboxIfNeededUseCaseProvider;

  private final Provider<FetchArchiveUseCase> fetchArchiveUseCaseProvider;

  private final Provider<ArchiveUseCase> archiveUseCaseProvider;

  private final Provider<MarkChatAsReadUseCase> markChatAsReadUseCaseProvider;

  private final Provider<MuteUseCase> muteUseCaseProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * Stores the providers without calling them, so constructing the factory triggers no dependency
   * creation.
   */
  public ArchiveViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ArchiveItemsChildViewModel.Provider> archiveItemsChildViewModelProvider,
      Provider<UpdateInboxIfNeededUseCase> updateInboxIfNeededUseCaseProvider,
      Provider<FetchArchiveUseCase> fetchArchiveUseCaseProvider,
      Provider<ArchiveUseCase> archiveUseCaseProvider,
      Provider<MarkChatAsReadUseCase> markChatAsReadUseCaseProvider,
      Provider<MuteUseCase> muteUseCaseProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.applicationProvider = applicationProvider;
    this.archiveItemsChildViewModelProvider = archiveItemsChildViewModelProvider;
    this.updateInboxIfNeededUseCaseProvider = updateInboxIfNeededUseCaseProvider;
    this.fetchArchiveUseCaseProvider = fetchArchiveUseCaseProvider;
    this.archiveUseCaseProvider = archiveUseCaseProvider;
    this.markChatAsReadUseCaseProvider = markChatAsReadUseCaseProvider;
    this.muteUseCaseProvider = muteUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public ArchiveViewModel get() {
    // Queries the nine providers left to right in declaration order. An exception from any of them
    // stops construction before the ArchiveViewModel constructor runs.
    return newInstance(applicationProvider.get(), archiveItemsChildViewModelProvider.get(), updateInboxIfNeededUseCaseProvider.get(), fetchArchiveUseCaseProvider.get(), archiveUseCaseProvider.get(), markChatAsReadUseCaseProvider.get(), muteUseCaseProvider.get(), schedulerProvider.get(), featureFlagsProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider before storing it. This lets
   * code that knows only the standard interface create this factory.
   */
  public static ArchiveViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<ArchiveItemsChildViewModel.Provider> archiveItemsChildViewModelProvider,
      javax.inject.Provider<UpdateInboxIfNeededUseCase> updateInboxIfNeededUseCaseProvider,
      javax.inject.Provider<FetchArchiveUseCase> fetchArchiveUseCaseProvider,
      javax.inject.Provider<ArchiveUseCase> archiveUseCaseProvider,
      javax.inject.Provider<MarkChatAsReadUseCase> markChatAsReadUseCaseProvider,
      javax.inject.Provider<MuteUseCase> muteUseCaseProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    return new ArchiveViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(archiveItemsChildViewModelProvider), Providers.asDaggerProvider(updateInboxIfNeededUseCaseProvider), Providers.asDaggerProvider(fetchArchiveUseCaseProvider), Providers.asDaggerProvider(archiveUseCaseProvider), Providers.asDaggerProvider(markChatAsReadUseCaseProvider), Providers.asDaggerProvider(muteUseCaseProvider), Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(featureFlagsProvider));
  }

  /**
   * Stores dagger.internal providers as given; otherwise the same as the overload above.
   */
  public static ArchiveViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<ArchiveItemsChildViewModel.Provider> archiveItemsChildViewModelProvider,
      Provider<UpdateInboxIfNeededUseCase> updateInboxIfNeededUseCaseProvider,
      Provider<FetchArchiveUseCase> fetchArchiveUseCaseProvider,
      Provider<ArchiveUseCase> archiveUseCaseProvider,
      Provider<MarkChatAsReadUseCase> markChatAsReadUseCaseProvider,
      Provider<MuteUseCase> muteUseCaseProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new ArchiveViewModel_Factory(applicationProvider, archiveItemsChildViewModelProvider, updateInboxIfNeededUseCaseProvider, fetchArchiveUseCaseProvider, archiveUseCaseProvider, markChatAsReadUseCaseProvider, muteUseCaseProvider, schedulerProvider, featureFlagsProvider);
  }

  /**
   * Constructs the view model directly from resolved values and bypasses the providers. get()
   * delegates here, so the constructor call lives in a single place.
   */
  public static ArchiveViewModel newInstance(Application application,
      ArchiveItemsChildViewModel.Provider archiveItemsChildViewModelProvider,
      UpdateInboxIfNeededUseCase updateInboxIfNeededUseCase,
      FetchArchiveUseCase fetchArchiveUseCase, ArchiveUseCase archiveUseCase,
      MarkChatAsReadUseCase markChatAsReadUseCase, MuteUseCase muteUseCase,
      SchedulerProvider schedulerProvider, FeatureFlags featureFlags) {
    return new ArchiveViewModel(application, archiveItemsChildViewModelProvider, updateInboxIfNeededUseCase, fetchArchiveUseCase, archiveUseCase, markChatAsReadUseCase, muteUseCase, schedulerProvider, featureFlags);
  }
}
