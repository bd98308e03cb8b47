/*
 * Supplies UserRepository instances to Dagger from a UserServiceProvider and a ConfigDAO. get()
 * resolves both providers, service first, and passes them to newInstance. Unlike
 * ConfigRepository_Factory, the service dependency comes before the DAO here.
 */
package ch.beekeeper.sdk.core.domains.config;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<UserServiceProvider> userServiceProvider;

  private final Provider<ConfigDAO> configDAOProvider;

  public UserRepository_Factory(Provider<UserServiceProvider> userServiceProvider,
      Provider<ConfigDAO> configDAOProvider) {
    this.userServiceProvider = userServiceProvider;
    this.configDAOProvider = configDAOProvider;
  }

  @Override
  public UserRepository get() {
    // Each call yields a new repository built from freshly resolved dependencies.
    return newInstance(userServiceProvider.get(), configDAOProvider.get());
  }

  public static UserRepository_Factory create(Provider<UserServiceProvider> userServiceProvider,
      Provider<ConfigDAO> configDAOProvider) {
    return new UserRepository_Factory(userServiceProvider, configDAOProvider);
  }

  public static UserRepository_Factory create(
      javax.inject.Provider<UserServiceProvider> userServiceProvider,
      javax.inject.Provider<ConfigDAO> configDAOProvider) {
    // Both javax.inject providers are adapted; the explicit type argument on the second call only
    // restates the type inference would choose.
    return new UserRepository_Factory(Providers.asDaggerProvider(userServiceProvider), Providers.<ConfigDAO>asDaggerProvider(configDAOProvider));

  }

  public static UserRepository newInstance(UserServiceProvider userServiceProvider,
      ConfigDAO configDAO) {
    return new UserRepository(userServiceProvider, configDAO);
  }
}
