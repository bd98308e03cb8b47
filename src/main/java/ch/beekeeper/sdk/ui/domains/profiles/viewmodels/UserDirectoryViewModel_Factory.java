/*
 * Builds UserDirectoryViewModel objects for Dagger from six dependencies: the Application, three
 * use cases, the list items mapper and the paginator factory. Providers are stored when the
 * factory is built and resolved only inside get(), which passes their values to newInstance in the
 * order the view model constructor expects. Each get() call yields a separate view model, and any
 * sharing of the underlying dependencies is left to their own providers.
 */
package ch.beekeeper.sdk.ui.domains.profiles.viewmodels;

import android.app.Application;

import ch.beekeeper.sdk.ui.domains.profiles.usecases.ClearFilteredProfilesUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ObserveProfilesUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ShowInviteButtonUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.utils.ProfileListItemsMapper;
import ch.beekeeper.sdk.ui.domains.profiles.utils.ProfilePaginatorFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Its only state is the six final provider fields, so one factory can serve any number of get()
 * calls.
 */
public final class UserDirectoryViewModel_Factory implements Factory<UserDirectoryViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ObserveProfilesUseCase> observeProfilesUseCaseProvider;

  private final Provider<ProfileListItemsMapper> profileListItemsMapperProvider;

  private final Provider<ProfilePaginatorFactory> profilePaginatorFactoryProvider;

  private final Provider<ClearFilteredProfilesUseCase> clearFilteredProfilesUseCaseProvider;

  private final Provider<ShowInviteButtonUseCase> showInviteButtonUseCaseProvider;

  /**
   * Keeps the six providers without calling them, so no dependency is created before get(); both
   * create overloads end here.
   */
  public UserDirectoryViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ObserveProfilesUseCase> observeProfilesUseCaseProvider,
      Provider<ProfileListItemsMapper> profileListItemsMapperProvider,
      Provider<ProfilePaginatorFactory> profilePaginatorFactoryProvider,
      Provider<ClearFilteredProfilesUseCase> clearFilteredProfilesUseCaseProvider,
      Provider<ShowInviteButtonUseCase> showInviteButtonUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.observeProfilesUseCaseProvider = observeProfilesUseCaseProvider;
    this.profileListItemsMapperProvider = profileListItemsMapperProvider;
    this.profilePaginatorFactoryProvider = profilePaginatorFactoryProvider;
    this.clearFilteredProfilesUseCaseProvider = clearFilteredProfilesUseCaseProvider;
    this.showInviteButtonUseCaseProvider = showInviteButtonUseCaseProvider;
  }

  @Override
  public UserDirectoryViewModel get() {
    // Resolves each provider exactly once per call, left to right, then builds the view model; if
    // any provider throws, the later providers are not asked and no view model is returned.
    return newInstance(applicationProvider.get(), observeProfilesUseCaseProvider.get(), profileListItemsMapperProvider.get(), profilePaginatorFactoryProvider.get(), clearFilteredProfilesUseCaseProvider.get(), showInviteButtonUseCaseProvider.get());
  }

  /**
   * For javax.inject providers: each is wrapped with Providers.asDaggerProvider before reaching
   * the constructor, so both overloads produce the same kind of factory.
   */
  public static UserDirectoryViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<ObserveProfilesUseCase> observeProfilesUseCaseProvider,
      javax.inject.Provider<ProfileListItemsMapper> profileListItemsMapperProvider,
      javax.inject.Provider<ProfilePaginatorFactory> profilePaginatorFactoryProvider,
      javax.inject.Provider<ClearFilteredProfilesUseCase> clearFilteredProfilesUseCaseProvider,
      javax.inject.Provider<ShowInviteButtonUseCase> showInviteButtonUseCaseProvider) {
    return new UserDirectoryViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(observeProfilesUseCaseProvider), Providers.asDaggerProvider(profileListItemsMapperProvider), Providers.asDaggerProvider(profilePaginatorFactoryProvider), Providers.asDaggerProvider(clearFilteredProfilesUseCaseProvider), Providers.asDaggerProvider(showInviteButtonUseCaseProvider));
  }

  /**
   * For providers that are already dagger.internal.Provider instances, which are passed through
   * unwrapped.
   */
  public static UserDirectoryViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<ObserveProfilesUseCase> observeProfilesUseCaseProvider,
      Provider<ProfileListItemsMapper> profileListItemsMapperProvider,
      Provider<ProfilePaginatorFactory> profilePaginatorFactoryProvider,
      Provider<ClearFilteredProfilesUseCase> clearFilteredProfilesUseCaseProvider,
      Provider<ShowInviteButtonUseCase> showInviteButtonUseCaseProvider) {
    return new UserDirectoryViewModel_Factory(applicationProvider, observeProfilesUseCaseProvider, profileListItemsMapperProvider, profilePaginatorFactoryProvider, clearFilteredProfilesUseCaseProvider, showInviteButtonUseCaseProvider);
  }

  /**
   * Lets code that already holds the six values build the view model without providers; every
   * parameter has a distinct type, so swapping two arguments fails to compile rather than
   * miswiring the view model.
   */
  public static UserDirectoryViewModel newInstance(Application application,
      ObserveProfilesUseCase observeProfilesUseCase, ProfileListItemsMapper profileListItemsMapper,
      ProfilePaginatorFactory profilePaginatorFactory,
      ClearFilteredProfilesUseCase clearFilteredProfilesUseCase,
      ShowInviteButtonUseCase showInviteButtonUseCase) {
    return new UserDirectoryViewModel(application, observeProfilesUseCase, profileListItemsMapper, profilePaginatorFactory, clearFilteredProfilesUseCase, showInviteButtonUseCase);
  }
}
