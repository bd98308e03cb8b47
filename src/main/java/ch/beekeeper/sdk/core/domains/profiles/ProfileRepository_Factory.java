/*
 * Builds ProfileRepository objects from a ProfileDAO and a ProfileServiceProvider, each taken from
 * a stored provider. get asks both providers on every call and forwards the results to
 * newInstance, the only place the constructor is called. The two create overloads differ only in
 * taking Dagger or javax.inject providers, and the latter are wrapped first.
 */
package ch.beekeeper.sdk.core.domains.profiles;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final Provider<ProfileDAO> profileDAOProvider;

  private final Provider<ProfileServiceProvider> profileServiceProvider;

  public ProfileRepository_Factory(Provider<ProfileDAO> profileDAOProvider,
      Provider<ProfileServiceProvider> profileServiceProvider) {
    this.profileDAOProvider = profileDAOProvider;
    this.profileServiceProvider = profileServiceProvider;
  }

  @Override
  public ProfileRepository get() {
    return newInstance(profileDAOProvider.get(), profileServiceProvider.get());
  }

  public static ProfileRepository_Factory create(
      javax.inject.Provider<ProfileDAO> profileDAOProvider,
      javax.inject.Provider<ProfileServiceProvider> profileServiceProvider) {
    // Wrapping with asDaggerProvider lets javax.inject callers reach the same constructor as
    // Dagger ones.
    return new ProfileRepository_Factory(Providers.asDaggerProvider(profileDAOProvider), Providers.asDaggerProvider(profileServiceProvider));
  }

  public static ProfileRepository_Factory create(Provider<ProfileDAO> profileDAOProvider,
      Provider<ProfileServiceProvider> profileServiceProvider) {
    return new ProfileRepository_Factory(profileDAOProvider, profileServiceProvider);
  }

  public static ProfileRepository newInstance(ProfileDAO profileDAO,
      ProfileServiceProvider profileServiceProvider) {
    return new ProfileRepository(profileDAO, profileServiceProvider);
  }
}
