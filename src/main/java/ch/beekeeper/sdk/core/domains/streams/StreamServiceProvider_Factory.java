/*
 * Yields a StreamServiceProvider assembled from an APIManager and a BeekeeperClient. The factory
 * keeps one provider per dependency and calls both inside get(), the API manager first and then
 * the client. Construction is delegated to the static newInstance, which can also be called
 * directly when both objects are already available.
 */
package ch.beekeeper.sdk.core.domains.streams;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StreamServiceProvider_Factory implements Factory<StreamServiceProvider> {
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<BeekeeperClient> clientProvider;

  public StreamServiceProvider_Factory(Provider<APIManager> apiManagerProvider,
      Provider<BeekeeperClient> clientProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public StreamServiceProvider get() {
    return newInstance(apiManagerProvider.get(), clientProvider.get());
  }

  public static StreamServiceProvider_Factory create(
      javax.inject.Provider<APIManager> apiManagerProvider,
      javax.inject.Provider<BeekeeperClient> clientProvider) {
    return new StreamServiceProvider_Factory(Providers.asDaggerProvider(apiManagerProvider),
        Providers.asDaggerProvider(clientProvider));
  }

  /**
   * Overload for providers already of the dagger.internal type, stored as they are with no
   * wrapping.
   */
  public static StreamServiceProvider_Factory create(Provider<APIManager> apiManagerProvider,
      Provider<BeekeeperClient> clientProvider) {
    return new StreamServiceProvider_Factory(apiManagerProvider, clientProvider);
  }

  /**
   * Performs no checks on its arguments; it only forwards them to the constructor.
   */
  public static StreamServiceProvider newInstance(APIManager apiManager,
      BeekeeperClient client) {
    return new StreamServiceProvider(apiManager, client);
  }
}
