/*
 * Supplies ConfigRepository instances to Dagger by combining a ConfigDAO with a
 * ConfigServiceProvider. get() resolves both held providers, DAO first, and hands them to
 * newInstance for construction.
 */
package ch.beekeeper.sdk.core.domains.config;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConfigRepository_Factory implements Factory<ConfigRepository>
{
  private final Provider<ConfigDAO> configDAOProvider;

  private final Provider<ConfigServiceProvider> configServiceProvider;

  public ConfigRepository_Factory(Provider<ConfigDAO> configDAOProvider,
      Provider<ConfigServiceProvider> configServiceProvider) {
    this.configDAOProvider = configDAOProvider;
    this.configServiceProvider = configServiceProvider;
  }

  @Override
  public ConfigRepository get() {
    // A new repository is built on every call; this class keeps no instance between calls.
    return newInstance(configDAOProvider.get(), configServiceProvider.get());
  }

  public static ConfigRepository_Factory create(
      javax.inject.Provider<ConfigDAO> configDAOProvider,
      javax.inject.Provider<ConfigServiceProvider> configServiceProvider) {
    // Adapts each javax.inject provider so the fields keep Dagger's Provider type.
    return new ConfigRepository_Factory(Providers.asDaggerProvider(configDAOProvider),
        Providers.asDaggerProvider(configServiceProvider));
  }

  public static ConfigRepository_Factory create(Provider<ConfigDAO> configDAOProvider,
      Provider<ConfigServiceProvider> configServiceProvider) {
    return new ConfigRepository_Factory(configDAOProvider, configServiceProvider);
  }

  /**
   * Argument order follows the constructor: DAO first, then service provider.
   */
  public static ConfigRepository newInstance(ConfigDAO configDAO,
      ConfigServiceProvider configServiceProvider) {
    return new ConfigRepository(configDAO, configServiceProvider);
  }
}
