/*
 * Supplies ShowProfileUseCase objects to Dagger. Each get() call builds a new use case around the
 * ProfileRepository that the stored provider returns.
 */
package ch.beekeeper.sdk.ui.domains.profiles.usecases;

import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ShowProfileUseCase_Factory implements Factory<ShowProfileUseCase> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ShowProfileUseCase_Factory(Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public ShowProfileUseCase get() {
    // The repository is resolved lazily, at the moment the use case is requested, not when the
    // factory is created.
    return newInstance(profileRepositoryProvider.get());
  }

  public static ShowProfileUseCase_Factory create(
      javax.inject.Provider<ProfileRepository> profileRepositoryProvider) {
    // Converts a javax.inject provider with Providers.asDaggerProvider.
    return new ShowProfileUseCase_Factory(Providers.asDaggerProvider(profileRepositoryProvider));
  }

  public static ShowProfileUseCase_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ShowProfileUseCase_Factory(profileRepositoryProvider);
  }

  /**
   * Constructs the use case directly from a repository the caller has already resolved.
   */
  public static ShowProfileUseCase newInstance(ProfileRepository profileRepository) {
    return new ShowProfileUseCase(profileRepository);
  }
}
