/*
 * Builds AddChatMemberViewModel instances from four injected dependencies: the application, user
 * preferences, a profile paginator factory and the profile repository. The constructor stores one
 * provider for each. get() pulls one value from each provider, in a fixed order, and hands them to
 * newInstance, which calls the view model's constructor. The two create methods are alternative
 * entry points that differ only in the provider type they accept; the javax.inject form is wrapped
 * before it is stored.
 */
package ch.beekeeper.features.chat.ui.chatdetails.viewmodels;

import android.app.Application;

import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.ui.domains.profiles.utils.ProfilePaginatorFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AddChatMemberViewModel_Factory implements Factory<AddChatMemberViewModel> {
  /**
   * Each provider field is read only in get(), once per call, so the view model gets whatever that
   * provider returns at that moment.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<ProfilePaginatorFactory> profilePaginatorFactoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public AddChatMemberViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<ProfilePaginatorFactory> profilePaginatorFactoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.profilePaginatorFactoryProvider = profilePaginatorFactoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers run in declaration order. If one
   * throws, the rest are skipped and no view model is built.
   */
  @Override
  public AddChatMemberViewModel get() {
    return newInstance(applicationProvider.get(), preferencesProvider.get(), profilePaginatorFactoryProvider.get(), profileRepositoryProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider, so the constructor only ever
   * holds the dagger type.
   */
  public static AddChatMemberViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<ProfilePaginatorFactory> profilePaginatorFactoryProvider,
      javax.inject.Provider<ProfileRepository> profileRepositoryProvider) {
    return new AddChatMemberViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(profilePaginatorFactoryProvider), Providers.asDaggerProvider(profileRepositoryProvider));
  }

  public static AddChatMemberViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<UserPreferences> preferencesProvider,
      Provider<ProfilePaginatorFactory> profilePaginatorFactoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new AddChatMemberViewModel_Factory(applicationProvider, preferencesProvider, profilePaginatorFactoryProvider, profileRepositoryProvider);
  }

  /**
   * Takes ready values and bypasses every provider. Each call builds a new view model.
   */
  public static AddChatMemberViewModel newInstance(Application application,
      UserPreferences preferences, ProfilePaginatorFactory profilePaginatorFactory,
      ProfileRepository profileRepository) {
    return new AddChatMemberViewModel(application, preferences, profilePaginatorFactory, profileRepository);
  }
}
