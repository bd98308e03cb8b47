/*
 * Supplies ClearFilteredProfilesUseCase from a ProfileRepository provider, deferring the
 * repository lookup to each get() call, which returns a new use case every time.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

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
    // The repository is fetched per call, so one factory can serve many use cases with whatever
    // repository the provider returns each time.
    return newInstance(profileRepositoryProvider.get());
  }

  public static ClearFilteredProfilesUseCase_Factory create(
      javax.inject.Provider<ProfileRepository> profileRepositoryProvider) {
    // The javax.inject overload adapts its argument; the other create passes a dagger provider
    // straight through.
    return new ClearFilteredProfilesUseCase_Factory(Providers.asDaggerProvider(profileRepositoryProvider));
  }

  public static ClearFilteredProfilesUseCase_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ClearFilteredProfilesUseCase_Factory(profileRepositoryProvider);
  }

  public static ClearFilteredProfilesUseCase newInstance(ProfileRepository profileRepository) {
    return new ClearFilteredProfilesUseCase(profileRepository);
  }
}
