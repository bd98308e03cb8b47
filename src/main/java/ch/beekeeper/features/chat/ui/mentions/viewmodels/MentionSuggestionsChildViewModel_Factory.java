/*
 * Builds MentionSuggestionsChildViewModel instances for dependency injection through Dagger. The
 * constructor stores ten providers, one for each view model dependency, and calls none of them.
 * get() asks each provider for a value and hands the ten results to newInstance, which calls the
 * view model constructor. The two static create methods build the factory: one adapts javax.inject
 * providers, and the other takes Dagger's own Provider type unchanged.
 */
package ch.beekeeper.features.chat.ui.mentions.viewmodels;

import android.app.Application;

import ch.beekeeper.features.chat.ui.chat.usecases.ClearFilteredProfilesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.UserSuggestionPaginatorUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.FetchAndStoreGroupChatMembersUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ObserveGroupChatMembersUseCase;
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * The factory keeps no view model of its own, so each get() call produces a fresh
 * MentionSuggestionsChildViewModel. Whether the dependencies passed in are shared between view
 * models is decided by the providers, not here.
 */
public final class MentionSuggestionsChildViewModel_Factory implements Factory<MentionSuggestionsChildViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * This supplies a SimpleProfileLookupUseCase.Provider, a nested type of that use case, not a use
   * case instance. get() takes that Provider object from here and newInstance passes it on to the
   * view model without calling it.
   */
  private final Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  /**
   * Despite the field name, this holds a Provider of SchedulerProvider, so schedulerProvider.get()
   * returns a SchedulerProvider object, not a scheduler.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<FetchAndStoreGroupChatMembersUseCase> fetchAndStoreGroupChatMembersUseCaseProvider;

  private final Provider<ObserveGroupChatMembersUseCase> observeGroupChatMembersUseCaseProvider;

  private final Provider<UserSuggestionPaginatorUseCase> userSuggestionPaginatorUseCaseProvider;

  private final Provider<ClearFilteredProfilesUseCase> clearFilteredProfilesUseCaseProvider;

  public MentionSuggestionsChildViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FetchAndStoreGroupChatMembersUseCase> fetchAndStoreGroupChatMembersUseCaseProvider,
      Provider<ObserveGroupChatMembersUseCase> observeGroupChatMembersUseCaseProvider,
      Provider<UserSuggestionPaginatorUseCase> userSuggestionPaginatorUseCaseProvider,
      Provider<ClearFilteredProfilesUseCase> clearFilteredProfilesUseCaseProvider) {
    // Only the references are kept here. No provider is called, so creating the factory resolves
    // no dependency; that waits until get() runs.
    this.applicationProvider = applicationProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.simpleProfileLookupUseCaseProvider = simpleProfileLookupUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.fetchAndStoreGroupChatMembersUseCaseProvider = fetchAndStoreGroupChatMembersUseCaseProvider;
    this.observeGroupChatMembersUseCaseProvider = observeGroupChatMembersUseCaseProvider;
    this.userSuggestionPaginatorUseCaseProvider = userSuggestionPaginatorUseCaseProvider;
    this.clearFilteredProfilesUseCaseProvider = clearFilteredProfilesUseCaseProvider;
  }

  @Override
  public MentionSuggestionsChildViewModel get() {
    // The ten providers are resolved left to right in constructor parameter order, and the results
    // are passed straight through. All ten parameter types differ, so a provider placed in the
    // wrong slot fails to compile instead of injecting the wrong object.
    return newInstance(applicationProvider.get(), profileRepositoryProvider.get(), simpleProfileLookupUseCaseProvider.get(), preferencesProvider.get(), connectivityServiceProvider.get(), schedulerProvider.get(), fetchAndStoreGroupChatMembersUseCaseProvider.get(), observeGroupChatMembersUseCaseProvider.get(), userSuggestionPaginatorUseCaseProvider.get(), clearFilteredProfilesUseCaseProvider.get());
  }

  /**
   * This overload accepts plain javax.inject providers and wraps each one with
   * Providers.asDaggerProvider so that it fits the dagger.internal.Provider fields. The wrapping
   * happens once, when the factory is created, not on each get().
   */
  public static MentionSuggestionsChildViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<ProfileRepository> profileRepositoryProvider,
      javax.inject.Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<ConnectivityService> connectivityServiceProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<FetchAndStoreGroupChatMembersUseCase> fetchAndStoreGroupChatMembersUseCaseProvider,
      javax.inject.Provider<ObserveGroupChatMembersUseCase> observeGroupChatMembersUseCaseProvider,
      javax.inject.Provider<UserSuggestionPaginatorUseCase> userSuggestionPaginatorUseCaseProvider,
      javax.inject.Provider<ClearFilteredProfilesUseCase> clearFilteredProfilesUseCaseProvider) {
    return new MentionSuggestionsChildViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(profileRepositoryProvider), Providers.asDaggerProvider(simpleProfileLookupUseCaseProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(connectivityServiceProvider), Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(fetchAndStoreGroupChatMembersUseCaseProvider), Providers.asDaggerProvider(observeGroupChatMembersUseCaseProvider), Providers.asDaggerProvider(userSuggestionPaginatorUseCaseProvider), Providers.asDaggerProvider(clearFilteredProfilesUseCaseProvider));
  }

  /**
   * This overload is for callers that already hold dagger.internal.Provider values, which are
   * stored as given with no wrapping.
   */
  public static MentionSuggestionsChildViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FetchAndStoreGroupChatMembersUseCase> fetchAndStoreGroupChatMembersUseCaseProvider,
      Provider<ObserveGroupChatMembersUseCase> observeGroupChatMembersUseCaseProvider,
      Provider<UserSuggestionPaginatorUseCase> userSuggestionPaginatorUseCaseProvider,
      Provider<ClearFilteredProfilesUseCase> clearFilteredProfilesUseCaseProvider) {
    return new MentionSuggestionsChildViewModel_Factory(applicationProvider, profileRepositoryProvider, simpleProfileLookupUseCaseProvider, preferencesProvider, connectivityServiceProvider, schedulerProvider, fetchAndStoreGroupChatMembersUseCaseProvider, observeGroupChatMembersUseCaseProvider, userSuggestionPaginatorUseCaseProvider, clearFilteredProfilesUseCaseProvider);
  }

  /**
   * This builds a view model from values that are already resolved, with no providers involved, so
   * it can be called directly.
   */
  public static MentionSuggestionsChildViewModel newInstance(Application application,
      ProfileRepository profileRepository,
      SimpleProfileLookupUseCase.Provider simpleProfileLookupUseCaseProvider,
      UserPreferences preferences, ConnectivityService connectivityService,
      SchedulerProvider schedulerProvider,
      FetchAndStoreGroupChatMembersUseCase fetchAndStoreGroupChatMembersUseCase,
      ObserveGroupChatMembersUseCase observeGroupChatMembersUseCase,
      UserSuggestionPaginatorUseCase userSuggestionPaginatorUseCase,
      ClearFilteredProfilesUseCase clearFilteredProfilesUseCase) {
    // The argument order mirrors the view model constructor, and this is the only call to that
    // constructor in the factory. A change to the constructor's parameters therefore needs
    // matching edits here, in get(), in the fields and in both create methods.
    return new MentionSuggestionsChildViewModel(application, profileRepository, simpleProfileLookupUseCaseProvider, preferences, connectivityService, schedulerProvider, fetchAndStoreGroupChatMembersUseCase, observeGroupChatMembersUseCase, userSuggestionPaginatorUseCase, clearFilteredProfilesUseCase);
  }
}
