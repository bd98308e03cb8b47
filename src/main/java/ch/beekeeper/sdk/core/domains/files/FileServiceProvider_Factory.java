/*
 * Produces FileServiceProvider instances from an APIManager and a BeekeeperClient. get() fetches
 * both from their providers, in that order, on every call and builds a new object through
 * newInstance.
 */
package ch.beekeeper.sdk.core.domains.files;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FileServiceProvider_Factory implements Factory<FileServiceProvider> {
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<BeekeeperClient> clientProvider;

  public FileServiceProvider_Factory(Provider<APIManager> apiManagerProvider,
      Provider<BeekeeperClient> clientProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public FileServiceProvider get() {
    // Nothing is cached here, so two get() calls give two distinct FileServiceProvider objects
    // even if the underlying providers return the same dependencies.
    return newInstance(apiManagerProvider.get(), clientProvider.get());
  }

  public static FileServiceProvider_Factory create(
      javax.inject.Provider<APIManager> apiManagerProvider,
      javax.inject.Provider<BeekeeperClient> clientProvider) {
    // Converts both javax.inject providers with Providers.asDaggerProvider to fit the
    // constructor's parameter types.
    return new FileServiceProvider_Factory(Providers.asDaggerProvider(apiManagerProvider), Providers.asDaggerProvider(clientProvider));
  }

  public static FileServiceProvider_Factory create(Provider<APIManager> apiManagerProvider,
      Provider<BeekeeperClient> clientProvider) {
    return new FileServiceProvider_Factory(apiManagerProvider, clientProvider);
  }

  public static FileServiceProvider newInstance(APIManager apiManager, BeekeeperClient client) {
    return new FileServiceProvider(apiManager, client);
  }
}
