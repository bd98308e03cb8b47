/*
 * Supplies PostServiceProvider instances to Dagger by combining an APIManager and a
 * BeekeeperClient, each read from a stored provider. get() fetches both in argument order, API
 * manager first, and passes them to newInstance, which calls the constructor. The two create
 * overloads differ only in provider type. javax.inject providers are adapted with
 * Providers.asDaggerProvider before they reach the factory constructor.
 */
package ch.beekeeper.sdk.core.domains.streams.posts;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PostServiceProvider_Factory implements Factory<PostServiceProvider> {
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<BeekeeperClient> clientProvider;

  public PostServiceProvider_Factory(Provider<APIManager> apiManagerProvider,
      Provider<BeekeeperClient> clientProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public PostServiceProvider get() {
    return newInstance(apiManagerProvider.get(), clientProvider.get());
  }

  public static PostServiceProvider_Factory create(
      javax.inject.Provider<APIManager> apiManagerProvider,
      javax.inject.Provider<BeekeeperClient> clientProvider) {
    return new PostServiceProvider_Factory(Providers.asDaggerProvider(apiManagerProvider), Providers.asDaggerProvider(clientProvider));
  }

  public static PostServiceProvider_Factory create(Provider<APIManager> apiManagerProvider,
      Provider<BeekeeperClient> clientProvider) {
    return new PostServiceProvider_Factory(apiManagerProvider, clientProvider);
  }

  /**
   * Builds the object from ready values and bypasses the stored providers; get() also ends here.
   */
  public static PostServiceProvider newInstance(APIManager apiManager, BeekeeperClient client) {
    return new PostServiceProvider(apiManager, client);
  }
}
