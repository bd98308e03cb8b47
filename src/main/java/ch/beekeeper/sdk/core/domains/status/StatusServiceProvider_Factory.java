/*
 * Supplies StatusServiceProvider objects built from an APIManager and a BeekeeperClient, each
 * pulled from its own provider at the moment get() runs. The two create overloads differ only in
 * the provider type they accept: the javax.inject one is wrapped with Providers.asDaggerProvider
 * first, so both paths end in the same constructor.
 */
package ch.beekeeper.sdk.core.domains.status;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StatusServiceProvider_Factory implements Factory<StatusServiceProvider> {
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<BeekeeperClient> clientProvider;

  public StatusServiceProvider_Factory(Provider<APIManager> apiManagerProvider,
      Provider<BeekeeperClient> clientProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public StatusServiceProvider get() {
    return newInstance(apiManagerProvider.get(), clientProvider.get());
  }

  public static StatusServiceProvider_Factory create(
      javax.inject.Provider<APIManager> apiManagerProvider,
      javax.inject.Provider<BeekeeperClient> clientProvider) {
    return new StatusServiceProvider_Factory(Providers.asDaggerProvider(apiManagerProvider),
        Providers.asDaggerProvider(clientProvider));
  }

  public static StatusServiceProvider_Factory create(Provider<APIManager> apiManagerProvider,
      Provider<BeekeeperClient> clientProvider) {
    return new StatusServiceProvider_Factory(apiManagerProvider, clientProvider);
  }

  /**
   * Static so callers holding ready instances can build a StatusServiceProvider without a factory;
   * get() routes through here too.
   */
  public static StatusServiceProvider newInstance(APIManager apiManager,
      BeekeeperClient client) {
    return new StatusServiceProvider(apiManager, client);
  }
}
