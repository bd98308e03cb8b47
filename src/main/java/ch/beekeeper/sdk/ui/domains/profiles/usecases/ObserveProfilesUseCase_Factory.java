/*
 * Supplies ObserveProfilesUseCase objects to Dagger. Each get() call wraps the ProfileRepository
 * currently returned by the stored provider in a new use case.
 */
package ch.beekeeper.sdk.ui.domains.profiles.usecases;

import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ObserveProfilesUseCase_Factory implements Factory<ObserveProfilesUseCase> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ObserveProfilesUseCase_Factory(Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public ObserveProfilesUseCase get() {
    // Every call creates a new use case; whether the repository is shared is decided by the
    // provider.
    return newInstance(profileRepositoryProvider.get());
  }

  public static ObserveProfilesUseCase_Factory create(
      javax.inject.Provider<ProfileRepository> profileRepositoryProvider) {
    // The javax.inject variant is adapted through Providers.asDaggerProvider first.
    return new ObserveProfilesUseCase_Factory(Providers.asDaggerProvider(profileRepositoryProvider));
  }

  public static ObserveProfilesUseCase_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ObserveProfilesUseCase_Factory(profileRepositoryProvider);
  }

  /**
   * Lets a caller construct the use case from an already-resolved repository.
   */
  public static ObserveProfilesUseCase newInstance(ProfileRepository profileRepository) {
    return new ObserveProfilesUseCase(profileRepository);
  }
}
