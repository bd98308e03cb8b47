/*
 * Supplies ConfigServiceProvider instances to Dagger from providers of APIManager and
 * BeekeeperClient, which get() resolves and passes to newInstance. The same two dependency types
 * feed ArtifactServiceProvider_Factory and UserServiceProvider_Factory, but each factory resolves
 * them through its own providers.
 */
package ch.beekeeper.sdk.core.domains.config;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConfigServiceProvider_Factory implements Factory<ConfigServiceProvider>
{
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<BeekeeperClient> clientProvider;

  public ConfigServiceProvider_Factory(Provider<APIManager> apiManagerProvider,
      Provider<BeekeeperClient> clientProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ConfigServiceProvider get() {
    // Resolves the APIManager before the client on each call and builds a new instance every time.
    return newInstance(apiManagerProvider.get(), clientProvider.get());
  }

  public static ConfigServiceProvider_Factory create(
      javax.inject.Provider<APIManager> apiManagerProvider,
      javax.inject.Provider<BeekeeperClient> clientProvider) {
    // Used when the caller holds javax.inject providers; each one is adapted to Dagger's Provider
    // type.
    return new ConfigServiceProvider_Factory(Providers.asDaggerProvider(apiManagerProvider),
        Providers.asDaggerProvider(clientProvider));
  }

  public static ConfigServiceProvider_Factory create(Provider<APIManager> apiManagerProvider,
      Provider<BeekeeperClient> clientProvider) {
    return new ConfigServiceProvider_Factory(apiManagerProvider, clientProvider);
  }

  public static ConfigServiceProvider newInstance(APIManager apiManager, BeekeeperClient client) {
    return new ConfigServiceProvider(apiManager, client);
  }
}
