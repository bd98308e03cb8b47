/*
 * Assembles a ChatDetailsViewModel from twenty-three dependencies, one provider each for the
 * application, user preferences, feature flags and a set of chat, profile, file-upload and
 * tracking use cases. The constructor only stores the providers. get() resolves every one of them
 * in a single pass and forwards the results, by position, to newInstance, which invokes the view
 * model's constructor in the same order. The two static create overloads are the entry points: one
 * accepts javax.inject providers and adapts them, the other takes dagger.internal providers as
 * they are. Nothing is shared between get() calls except the stored providers, which are final and
 * never reassigned.
 */
package ch.beekeeper.features.chat.ui.chatdetails.viewmodels;

import android.app.Application;

import ch.beekeeper.features.chat.ui.chat.usecases.RemovedFromChatUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackClaimChatAdminRightsButtonClickedUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.AddChatMemberUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ArchiveChatUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.EditGroupChatMemberUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.EditGroupChatUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.FetchAndStoreGroupChatMembersUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.FetchGroupChatUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetAndFetchChatStateUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetMemberMenuOptionsUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetMutingOptionsUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.LeaveChatConfirmationUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.MuteChatUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ObserveGroupChatMembersUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ObserveGroupChatUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.RemoveMemberUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.TrackChatInfoWindowOpenedUseCase;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ShowProfileUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Implements Factory<ChatDetailsViewModel>, so any holder of this object can obtain a view model
 * through get() alone, without knowing the twenty-three inputs.
 */
public final class ChatDetailsViewModel_Factory implements Factory<ChatDetailsViewModel> {
  /**
   * Every provider field is final and set only in the constructor, so a factory instance is fixed
   * once built. Which concrete objects each get() call returns, and whether they are reused across
   * calls, is decided by the providers themselves.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Holds a provider of SimpleProfileLookupUseCase.Provider, a nested type that shares only its
   * simple name with dagger's Provider. get() unwraps the outer provider once and passes the inner
   * object to the view model unchanged, calling nothing on it.
   */
  private final Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider;

  private final Provider<ObserveGroupChatMembersUseCase> observeGroupChatMembersUseCaseProvider;

  /**
   * UserPreferences, Application and FeatureFlags are the only inputs that are not use cases. Like
   * the use cases, they are fetched from their providers again on every get().
   */
  private final Provider<UserPreferences> preferencesProvider;

  /**
   * FeatureFlags is resolved like any other dependency; the factory itself reads no flag and picks
   * no branch from it.
   */
  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ObserveGroupChatUseCase> observeGroupChatUseCaseProvider;

  private final Provider<FetchGroupChatUseCase> fetchGroupChatUseCaseProvider;

  private final Provider<GetAndFetchChatStateUseCase> getAndFetchChatStateUseCaseProvider;

  private final Provider<GetMutingOptionsUseCase> getMutingOptionsUseCaseProvider;

  private final Provider<MuteChatUseCase> muteChatUseCaseProvider;

  private final Provider<ArchiveChatUseCase> archiveChatUseCaseProvider;

  private final Provider<FileUploadUseCase> fileUploadUseCaseProvider;

  private final Provider<EditGroupChatUseCase> editGroupChatUseCaseProvider;

  private final Provider<FetchAndStoreGroupChatMembersUseCase> fetchAndStoreGroupChatMembersUseCaseProvider;

  private final Provider<GetMemberMenuOptionsUseCase> getMemberMenuOptionsUseCaseProvider;

  private final Provider<EditGroupChatMemberUseCase> editGroupChatMemberUseCaseProvider;

  private final Provider<AddChatMemberUseCase> addChatMemberUseCaseProvider;

  private final Provider<RemoveMemberUseCase> removeMemberUseCaseProvider;

  private final Provider<LeaveChatConfirmationUseCase> leaveChatConfirmationUseCaseProvider;

  /**
   * This type and the claim-admin-rights tracking type are imported from the chat usecases
   * package, while the other chat use cases come from chatdetails usecases. The factory treats
   * both sources alike.
   */
  private final Provider<RemovedFromChatUseCase> removedFromChatUseCaseProvider;

  private final Provider<TrackChatInfoWindowOpenedUseCase> trackChatInfoWindowOpenedUseCaseProvider;

  /**
   * The field and parameter are named trackClaimAdminRightsClicked while the type is
   * TrackClaimChatAdminRightsButtonClickedUseCase. Position, not name, ties this provider to the
   * view model's twenty-second constructor argument.
   */
  private final Provider<TrackClaimChatAdminRightsButtonClickedUseCase> trackClaimAdminRightsClickedUseCaseProvider;

  private final Provider<ShowProfileUseCase> showProfileUseCaseProvider;

  /**
   * Parameter order here must match get(), both create overloads and newInstance. Because all
   * twenty-three types are distinct, a mismatch fails to compile instead of silently swapping
   * dependencies. Nothing is validated, so a null provider is stored and surfaces as a
   * NullPointerException only when get() dereferences it.
   */
  public ChatDetailsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      Provider<ObserveGroupChatMembersUseCase> observeGroupChatMembersUseCaseProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<ObserveGroupChatUseCase> observeGroupChatUseCaseProvider,
      Provider<FetchGroupChatUseCase> fetchGroupChatUseCaseProvider,
      Provider<GetAndFetchChatStateUseCase> getAndFetchChatStateUseCaseProvider,
      Provider<GetMutingOptionsUseCase> getMutingOptionsUseCaseProvider,
      Provider<MuteChatUseCase> muteChatUseCaseProvider,
      Provider<ArchiveChatUseCase> archiveChatUseCaseProvider,
      Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      Provider<EditGroupChatUseCase> editGroupChatUseCaseProvider,
      Provider<FetchAndStoreGroupChatMembersUseCase> fetchAndStoreGroupChatMembersUseCaseProvider,
      Provider<GetMemberMenuOptionsUseCase> getMemberMenuOptionsUseCaseProvider,
      Provider<EditGroupChatMemberUseCase> editGroupChatMemberUseCaseProvider,
      Provider<AddChatMemberUseCase> addChatMemberUseCaseProvider,
      Provider<RemoveMemberUseCase> removeMemberUseCaseProvider,
      Provider<LeaveChatConfirmationUseCase> leaveChatConfirmationUseCaseProvider,
      Provider<RemovedFromChatUseCase> removedFromChatUseCaseProvider,
      Provider<TrackChatInfoWindowOpenedUseCase> trackChatInfoWindowOpenedUseCaseProvider,
      Provider<TrackClaimChatAdminRightsButtonClickedUseCase> trackClaimAdminRightsClickedUseCaseProvider,
      Provider<ShowProfileUseCase> showProfileUseCaseProvider) {
    // The providers are only assigned here, never called, so no dependency is created until get()
    // runs.
    this.applicationProvider = applicationProvider;
    this.simpleProfileLookupUseCaseProvider = simpleProfileLookupUseCaseProvider;
    this.observeGroupChatMembersUseCaseProvider = observeGroupChatMembersUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.observeGroupChatUseCaseProvider = observeGroupChatUseCaseProvider;
    this.fetchGroupChatUseCaseProvider = fetchGroupChatUseCaseProvider;
    this.getAndFetchChatStateUseCaseProvider = getAndFetchChatStateUseCaseProvider;
    this.getMutingOptionsUseCaseProvider = getMutingOptionsUseCaseProvider;
    this.muteChatUseCaseProvider = muteChatUseCaseProvider;
    this.archiveChatUseCaseProvider = archiveChatUseCaseProvider;
    this.fileUploadUseCaseProvider = fileUploadUseCaseProvider;
    this.editGroupChatUseCaseProvider = editGroupChatUseCaseProvider;
    this.fetchAndStoreGroupChatMembersUseCaseProvider = fetchAndStoreGroupChatMembersUseCaseProvider;
    this.getMemberMenuOptionsUseCaseProvider = getMemberMenuOptionsUseCaseProvider;
    this.editGroupChatMemberUseCaseProvider = editGroupChatMemberUseCaseProvider;
    this.addChatMemberUseCaseProvider = addChatMemberUseCaseProvider;
    this.removeMemberUseCaseProvider = removeMemberUseCaseProvider;
    this.leaveChatConfirmationUseCaseProvider = leaveChatConfirmationUseCaseProvider;
    this.removedFromChatUseCaseProvider = removedFromChatUseCaseProvider;
    this.trackChatInfoWindowOpenedUseCaseProvider = trackChatInfoWindowOpenedUseCaseProvider;
    this.trackClaimAdminRightsClickedUseCaseProvider = trackClaimAdminRightsClickedUseCaseProvider;
    this.showProfileUseCaseProvider = showProfileUseCaseProvider;
  }

  /**
   * Each call resolves all twenty-three providers again and builds a new ChatDetailsViewModel
   * through newInstance. Java evaluates the arguments left to right, so the providers are queried
   * in declaration order, from application to showProfile. For example, if the ninth, the
   * muting-options provider, throws, the remaining fourteen are never called and no view model is
   * created.
   */
  @Override
  public ChatDetailsViewModel get() {
    // Example: with a provider that returns a shared UserPreferences and another that builds a
    // fresh MuteChatUseCase each time, two get() calls give two view models that share the
    // preferences object but hold different mute use cases.
    return newInstance(applicationProvider.get(), simpleProfileLookupUseCaseProvider.get(), observeGroupChatMembersUseCaseProvider.get(), preferencesProvider.get(), featureFlagsProvider.get(), observeGroupChatUseCaseProvider.get(), fetchGroupChatUseCaseProvider.get(), getAndFetchChatStateUseCaseProvider.get(), getMutingOptionsUseCaseProvider.get(), muteChatUseCaseProvider.get(), archiveChatUseCaseProvider.get(), fileUploadUseCaseProvider.get(), editGroupChatUseCaseProvider.get(), fetchAndStoreGroupChatMembersUseCaseProvider.get(), getMemberMenuOptionsUseCaseProvider.get(), editGroupChatMemberUseCaseProvider.get(), addChatMemberUseCaseProvider.get(), removeMemberUseCaseProvider.get(), leaveChatConfirmationUseCaseProvider.get(), removedFromChatUseCaseProvider.get(), trackChatInfoWindowOpenedUseCaseProvider.get(), trackClaimAdminRightsClickedUseCaseProvider.get(), showProfileUseCaseProvider.get());
  }

  /**
   * Entry point for javax.inject providers. Each of the twenty-three is passed through
   * Providers.asDaggerProvider, in the same order, before the constructor runs, so the factory
   * only ever stores dagger.internal providers.
   */
  public static ChatDetailsViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      javax.inject.Provider<ObserveGroupChatMembersUseCase> observeGroupChatMembersUseCaseProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<ObserveGroupChatUseCase> observeGroupChatUseCaseProvider,
      javax.inject.Provider<FetchGroupChatUseCase> fetchGroupChatUseCaseProvider,
      javax.inject.Provider<GetAndFetchChatStateUseCase> getAndFetchChatStateUseCaseProvider,
      javax.inject.Provider<GetMutingOptionsUseCase> getMutingOptionsUseCaseProvider,
      javax.inject.Provider<MuteChatUseCase> muteChatUseCaseProvider,
      javax.inject.Provider<ArchiveChatUseCase> archiveChatUseCaseProvider,
      javax.inject.Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      javax.inject.Provider<EditGroupChatUseCase> editGroupChatUseCaseProvider,
      javax.inject.Provider<FetchAndStoreGroupChatMembersUseCase> fetchAndStoreGroupChatMembersUseCaseProvider,
      javax.inject.Provider<GetMemberMenuOptionsUseCase> getMemberMenuOptionsUseCaseProvider,
      javax.inject.Provider<EditGroupChatMemberUseCase> editGroupChatMemberUseCaseProvider,
      javax.inject.Provider<AddChatMemberUseCase> addChatMemberUseCaseProvider,
      javax.inject.Provider<RemoveMemberUseCase> removeMemberUseCaseProvider,
      javax.inject.Provider<LeaveChatConfirmationUseCase> leaveChatConfirmationUseCaseProvider,
      javax.inject.Provider<RemovedFromChatUseCase> removedFromChatUseCaseProvider,
      javax.inject.Provider<TrackChatInfoWindowOpenedUseCase> trackChatInfoWindowOpenedUseCaseProvider,
      javax.inject.Provider<TrackClaimChatAdminRightsButtonClickedUseCase> trackClaimAdminRightsClickedUseCaseProvider,
      javax.inject.Provider<ShowProfileUseCase> showProfileUseCaseProvider) {
    // Adapting argument by argument keeps positions aligned with the constructor. Leaving out one
    // wrapper would pass a javax.inject provider where a dagger.internal one is required, so
    // compilation fails rather than the wiring.
    return new ChatDetailsViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(simpleProfileLookupUseCaseProvider), Providers.asDaggerProvider(observeGroupChatMembersUseCaseProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(observeGroupChatUseCaseProvider), Providers.asDaggerProvider(fetchGroupChatUseCaseProvider), Providers.asDaggerProvider(getAndFetchChatStateUseCaseProvider), Providers.asDaggerProvider(getMutingOptionsUseCaseProvider), Providers.asDaggerProvider(muteChatUseCaseProvider), Providers.asDaggerProvider(archiveChatUseCaseProvider), Providers.asDaggerProvider(fileUploadUseCaseProvider), Providers.asDaggerProvider(editGroupChatUseCaseProvider), Providers.asDaggerProvider(fetchAndStoreGroupChatMembersUseCaseProvider), Providers.asDaggerProvider(getMemberMenuOptionsUseCaseProvider), Providers.asDaggerProvider(editGroupChatMemberUseCaseProvider), Providers.asDaggerProvider(addChatMemberUseCaseProvider), Providers.asDaggerProvider(removeMemberUseCaseProvider), Providers.asDaggerProvider(leaveChatConfirmationUseCaseProvider), Providers.asDaggerProvider(removedFromChatUseCaseProvider), Providers.asDaggerProvider(trackChatInfoWindowOpenedUseCaseProvider), Providers.asDaggerProvider(trackClaimAdminRightsClickedUseCaseProvider), Providers.asDaggerProvider(showProfileUseCaseProvider));
  }

  /**
   * Overload for callers that already hold dagger.internal providers. It skips the adaptation and
   * is equivalent to calling the public constructor directly.
   */
  public static ChatDetailsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      Provider<ObserveGroupChatMembersUseCase> observeGroupChatMembersUseCaseProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<ObserveGroupChatUseCase> observeGroupChatUseCaseProvider,
      Provider<FetchGroupChatUseCase> fetchGroupChatUseCaseProvider,
      Provider<GetAndFetchChatStateUseCase> getAndFetchChatStateUseCaseProvider,
      Provider<GetMutingOptionsUseCase> getMutingOptionsUseCaseProvider,
      Provider<MuteChatUseCase> muteChatUseCaseProvider,
      Provider<ArchiveChatUseCase> archiveChatUseCaseProvider,
      Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      Provider<EditGroupChatUseCase> editGroupChatUseCaseProvider,
      Provider<FetchAndStoreGroupChatMembersUseCase> fetchAndStoreGroupChatMembersUseCaseProvider,
      Provider<GetMemberMenuOptionsUseCase> getMemberMenuOptionsUseCaseProvider,
      Provider<EditGroupChatMemberUseCase> editGroupChatMemberUseCaseProvider,
      Provider<AddChatMemberUseCase> addChatMemberUseCaseProvider,
      Provider<RemoveMemberUseCase> removeMemberUseCaseProvider,
      Provider<LeaveChatConfirmationUseCase> leaveChatConfirmationUseCaseProvider,
      Provider<RemovedFromChatUseCase> removedFromChatUseCaseProvider,
      Provider<TrackChatInfoWindowOpenedUseCase> trackChatInfoWindowOpenedUseCaseProvider,
      Provider<TrackClaimChatAdminRightsButtonClickedUseCase> trackClaimAdminRightsClickedUseCaseProvider,
      Provider<ShowProfileUseCase> showProfileUseCaseProvider) {
    // Passes its arguments straight through in identical order, with no wrapping, copying or null
    // check.
    return new ChatDetailsViewModel_Factory(applicationProvider, simpleProfileLookupUseCaseProvider, observeGroupChatMembersUseCaseProvider, preferencesProvider, featureFlagsProvider, observeGroupChatUseCaseProvider, fetchGroupChatUseCaseProvider, getAndFetchChatStateUseCaseProvider, getMutingOptionsUseCaseProvider, muteChatUseCaseProvider, archiveChatUseCaseProvider, fileUploadUseCaseProvider, editGroupChatUseCaseProvider, fetchAndStoreGroupChatMembersUseCaseProvider, getMemberMenuOptionsUseCaseProvider, editGroupChatMemberUseCaseProvider, addChatMemberUseCaseProvider, removeMemberUseCaseProvider, leaveChatConfirmationUseCaseProvider, removedFromChatUseCaseProvider, trackChatInfoWindowOpenedUseCaseProvider, trackClaimAdminRightsClickedUseCaseProvider, showProfileUseCaseProvider);
  }

  /**
   * Can be called with already-resolved objects, bypassing every provider. It adds no logic of its
   * own, so each call yields a distinct view model built from exactly the arguments given,
   * including any nulls, which pass through unchecked.
   */
  public static ChatDetailsViewModel newInstance(Application application,
      SimpleProfileLookupUseCase.Provider simpleProfileLookupUseCaseProvider,
      ObserveGroupChatMembersUseCase observeGroupChatMembersUseCase, UserPreferences preferences,
      FeatureFlags featureFlags, ObserveGroupChatUseCase observeGroupChatUseCase,
      FetchGroupChatUseCase fetchGroupChatUseCase,
      GetAndFetchChatStateUseCase getAndFetchChatStateUseCase,
      GetMutingOptionsUseCase getMutingOptionsUseCase, MuteChatUseCase muteChatUseCase,
      ArchiveChatUseCase archiveChatUseCase, FileUploadUseCase fileUploadUseCase,
      EditGroupChatUseCase editGroupChatUseCase,
      FetchAndStoreGroupChatMembersUseCase fetchAndStoreGroupChatMembersUseCase,
      GetMemberMenuOptionsUseCase getMemberMenuOptionsUseCase,
      EditGroupChatMemberUseCase editGroupChatMemberUseCase,
      AddChatMemberUseCase addChatMemberUseCase, RemoveMemberUseCase removeMemberUseCase,
      LeaveChatConfirmationUseCase leaveChatConfirmationUseCase,
      RemovedFromChatUseCase removedFromChatUseCase,
      TrackChatInfoWindowOpenedUseCase trackChatInfoWindowOpenedUseCase,
      TrackClaimChatAdminRightsButtonClickedUseCase trackClaimAdminRightsClickedUseCase,
      ShowProfileUseCase showProfileUseCase) {
    // The second argument is the SimpleProfileLookupUseCase.Provider object itself, not a
    // SimpleProfileLookupUseCase instance, so no lookup use case is produced at this point.
    return new ChatDetailsViewModel(application, simpleProfileLookupUseCaseProvider, observeGroupChatMembersUseCase, preferences, featureFlags, observeGroupChatUseCase, fetchGroupChatUseCase, getAndFetchChatStateUseCase, getMutingOptionsUseCase, muteChatUseCase, archiveChatUseCase, fileUploadUseCase, editGroupChatUseCase, fetchAndStoreGroupChatMembersUseCase, getMemberMenuOptionsUseCase, editGroupChatMemberUseCase, addChatMemberUseCase, removeMemberUseCase, leaveChatConfirmationUseCase, removedFromChatUseCase, trackChatInfoWindowOpenedUseCase, trackClaimAdminRightsClickedUseCase, showProfileUseCase);
  }
}
