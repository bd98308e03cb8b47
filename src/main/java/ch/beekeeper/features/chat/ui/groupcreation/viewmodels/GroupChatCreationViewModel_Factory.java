/*
 * Creates GroupChatCreationViewModel objects for Dagger from nine providers, which cover the
 * Android Application, profile lookup and paging, user preferences, group chat creation, file
 * upload, profile list mapping and schedulers. The constructor only stores the providers. Each
 * get() resolves all nine and hands them to newInstance, which calls the view model constructor
 * with them in the same order. The CreateGroupChatUseCase it needs is the type that
 * CreateGroupChatUseCase_Factory.get() returns. The static create overloads build the factory from
 * either javax.inject or Dagger providers.
 */
package ch.beekeeper.features.chat.ui.groupcreation.viewmodels;

import android.app.Application;

import ch.beekeeper.features.chat.ui.groupcreation.usecases.CreateGroupChatUseCase;
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.utils.ProfileListItemsMapper;
import ch.beekeeper.sdk.ui.domains.profiles.utils.ProfilePaginatorFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GroupChatCreationViewModel_Factory implements Factory<GroupChatCreationViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * The held type is the nested SimpleProfileLookupUseCase.Provider, so get() yields that nested
   * provider object rather than a lookup use case; the outer Provider is Dagger's.
   */
  private final Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ProfilePaginatorFactory> profilePaginatorFactoryProvider;

  private final Provider<CreateGroupChatUseCase> createGroupChatUseCaseProvider;

  private final Provider<FileUploadUseCase> fileUploadUseCaseProvider;

  private final Provider<ProfileListItemsMapper> profileListItemsMapperProvider;

  /**
   * This field is a Dagger provider of a SchedulerProvider; calling get() on it returns the
   * SchedulerProvider that is passed to the view model.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public GroupChatCreationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfilePaginatorFactory> profilePaginatorFactoryProvider,
      Provider<CreateGroupChatUseCase> createGroupChatUseCaseProvider,
      Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      Provider<ProfileListItemsMapper> profileListItemsMapperProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Fields are assigned without null checks; a null provider only shows up as a
    // NullPointerException once get() calls it.
    this.applicationProvider = applicationProvider;
    this.simpleProfileLookupUseCaseProvider = simpleProfileLookupUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.profilePaginatorFactoryProvider = profilePaginatorFactoryProvider;
    this.createGroupChatUseCaseProvider = createGroupChatUseCaseProvider;
    this.fileUploadUseCaseProvider = fileUploadUseCaseProvider;
    this.profileListItemsMapperProvider = profileListItemsMapperProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public GroupChatCreationViewModel get() {
    // A new view model is built on each call. Arguments are evaluated left to right, so the
    // providers are called from applicationProvider through schedulerProvider. If one throws, the
    // rest are skipped and no view model is built.
    return newInstance(applicationProvider.get(), simpleProfileLookupUseCaseProvider.get(), preferencesProvider.get(), profileRepositoryProvider.get(), profilePaginatorFactoryProvider.get(), createGroupChatUseCaseProvider.get(), fileUploadUseCaseProvider.get(), profileListItemsMapperProvider.get(), schedulerProvider.get());
  }

  public static GroupChatCreationViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<ProfileRepository> profileRepositoryProvider,
      javax.inject.Provider<ProfilePaginatorFactory> profilePaginatorFactoryProvider,
      javax.inject.Provider<CreateGroupChatUseCase> createGroupChatUseCaseProvider,
      javax.inject.Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      javax.inject.Provider<ProfileListItemsMapper> profileListItemsMapperProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider, keeping the argument
    // order, so it fits the Dagger-typed fields.
    return new GroupChatCreationViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(simpleProfileLookupUseCaseProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(profileRepositoryProvider), Providers.asDaggerProvider(profilePaginatorFactoryProvider), Providers.asDaggerProvider(createGroupChatUseCaseProvider), Providers.asDaggerProvider(fileUploadUseCaseProvider), Providers.asDaggerProvider(profileListItemsMapperProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static GroupChatCreationViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfilePaginatorFactory> profilePaginatorFactoryProvider,
      Provider<CreateGroupChatUseCase> createGroupChatUseCaseProvider,
      Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      Provider<ProfileListItemsMapper> profileListItemsMapperProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Calls made with Dagger providers resolve to this overload and store them unwrapped.
    return new GroupChatCreationViewModel_Factory(applicationProvider, simpleProfileLookupUseCaseProvider, preferencesProvider, profileRepositoryProvider, profilePaginatorFactoryProvider, createGroupChatUseCaseProvider, fileUploadUseCaseProvider, profileListItemsMapperProvider, schedulerProvider);
  }

  public static GroupChatCreationViewModel newInstance(Application application,
      SimpleProfileLookupUseCase.Provider simpleProfileLookupUseCase,
      UserPreferences preferences, ProfileRepository profileRepository,
      ProfilePaginatorFactory profilePaginatorFactory,
      CreateGroupChatUseCase createGroupChatUseCase, FileUploadUseCase fileUploadUseCase,
      ProfileListItemsMapper profileListItemsMapper, SchedulerProvider schedulerProvider) {
    // Code that already holds all nine dependencies can call this directly and skip the providers;
    // get() goes through this same method.
    return new GroupChatCreationViewModel(application, simpleProfileLookupUseCase, preferences, profileRepository, profilePaginatorFactory, createGroupChatUseCase, fileUploadUseCase, profileListItemsMapper, schedulerProvider);
  }
}
