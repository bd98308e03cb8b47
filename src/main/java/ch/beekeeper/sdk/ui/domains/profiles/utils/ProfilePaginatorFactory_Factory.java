/*
 * Builds ProfilePaginatorFactory objects for Dagger from a ProfileRepository held behind a
 * provider, which is read only when get() runs and never when this factory is created.
 */
package ch.beekeeper.sdk.ui.domains.profiles.utils;

import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ProfilePaginatorFactory_Factory implements Factory<ProfilePaginatorFactory> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ProfilePaginatorFactory_Factory(Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public ProfilePaginatorFactory get() {
    // Asks the provider for the repository on every call and returns a new ProfilePaginatorFactory
    // each time; whether the repository itself is shared depends on its provider.
    return newInstance(profileRepositoryProvider.get());
  }

  /**
   * Adapts a javax.inject provider with Providers.asDaggerProvider so the field keeps one provider
   * type.
   */
  public static ProfilePaginatorFactory_Factory create(
      javax.inject.Provider<ProfileRepository> profileRepositoryProvider) {
    return new ProfilePaginatorFactory_Factory(Providers.asDaggerProvider(profileRepositoryProvider));
  }

  public static ProfilePaginatorFactory_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ProfilePaginatorFactory_Factory(profileRepositoryProvider);
  }

  public static ProfilePaginatorFactory newInstance(ProfileRepository profileRepository) {
    return new ProfilePaginatorFactory(profileRepository);
  }
}
