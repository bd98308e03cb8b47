/*
 * Supplies UserSuggestionPaginatorUseCase instances to Dagger's graph from a profile repository
 * provider. The provider is stored at construction, resolved on each get() call, and the result is
 * passed through newInstance to the use case constructor.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UserSuggestionPaginatorUseCase_Factory implements Factory<UserSuggestionPaginatorUseCase> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public UserSuggestionPaginatorUseCase_Factory(
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public UserSuggestionPaginatorUseCase get() {
    // Each call builds a separate use case. The profile repository is fetched from its provider
    // each time rather than cached here.
    return newInstance(profileRepositoryProvider.get());
  }

  public static UserSuggestionPaginatorUseCase_Factory create(
      javax.inject.Provider<ProfileRepository> profileRepositoryProvider) {
    // Wraps the javax.inject provider with Providers.asDaggerProvider so it matches the field
    // type.
    return new UserSuggestionPaginatorUseCase_Factory(Providers.asDaggerProvider(profileRepositoryProvider));
  }

  public static UserSuggestionPaginatorUseCase_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new UserSuggestionPaginatorUseCase_Factory(profileRepositoryProvider);
  }

  public static UserSuggestionPaginatorUseCase newInstance(
      ProfileRepository profileRepository) {
    return new UserSuggestionPaginatorUseCase(profileRepository);
  }
}
