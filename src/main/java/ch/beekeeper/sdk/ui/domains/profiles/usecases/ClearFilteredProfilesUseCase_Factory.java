/*
 * Supplies ClearFilteredProfilesUseCase objects to Dagger. Each get() call builds a new use case
 * around the ProfileRepository its provider returns at that moment.
 */
package ch.beekeeper.sdk.ui.domains.profiles.usecases;

import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ClearFilteredProfilesUseCase_Factory implements Factory<ClearFilteredProfilesUseCase> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ClearFilteredProfilesUseCase_Factory(
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public ClearFilteredProfilesUseCase get() {
    // Because the repository is resolved per call, two use cases share a repository only if the
    // provider returns the same instance.
    return newInstance(profileRepositoryProvider.get());
  }

  public static ClearFilteredProfilesUseCase_Factory create(
      javax.inject.Provider<ProfileRepository> profileRepositoryProvider) {
    // Adapts a javax.inject provider through Providers.asDaggerProvider before storing it.
    return new ClearFilteredProfilesUseCase_Factory(Providers.asDaggerProvider(profileRepositoryProvider));
  }

  public static ClearFilteredProfilesUseCase_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ClearFilteredProfilesUseCase_Factory(profileRepositoryProvider);
  }

  /**
   * Constructs the use case directly from a repository the caller has already resolved.
   */
  public static ClearFilteredProfilesUseCase newInstance(ProfileRepository profileRepository) {
    return new ClearFilteredProfilesUseCase(profileRepository);
  }
}
