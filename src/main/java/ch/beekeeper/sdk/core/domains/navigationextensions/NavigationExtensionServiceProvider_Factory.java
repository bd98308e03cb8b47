/*
 * Supplies NavigationExtensionServiceProvider instances to Dagger by combining an APIManager and a
 * BeekeeperClient taken from two providers. get resolves both and delegates to newInstance, which
 * calls the constructor with the arguments in that order.
 */
package ch.beekeeper.sdk.core.domains.navigationextensions;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NavigationExtensionServiceProvider_Factory implements Factory<NavigationExtensionServiceProvider> {
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<BeekeeperClient> clientProvider;

  public NavigationExtensionServiceProvider_Factory(Provider<APIManager> apiManagerProvider,
      Provider<BeekeeperClient> clientProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public NavigationExtensionServiceProvider get() {
    // Each call pulls values from both providers and builds a new object, and the factory keeps no
    // instance of its own.
    return newInstance(apiManagerProvider.get(), clientProvider.get());
  }

  public static NavigationExtensionServiceProvider_Factory create(
      javax.inject.Provider<APIManager> apiManagerProvider,
      javax.inject.Provider<BeekeeperClient> clientProvider) {
    return new NavigationExtensionServiceProvider_Factory(Providers.asDaggerProvider(apiManagerProvider), Providers.asDaggerProvider(clientProvider));
  }

  public static NavigationExtensionServiceProvider_Factory create(
      Provider<APIManager> apiManagerProvider, Provider<BeekeeperClient> clientProvider) {
    return new NavigationExtensionServiceProvider_Factory(apiManagerProvider, clientProvider);
  }

  /**
   * Builds the object from dependencies that are already resolved, with no provider involved. get
   * funnels through here, so any change to construction belongs in this method.
   */
  public static NavigationExtensionServiceProvider newInstance(APIManager apiManager,
      BeekeeperClient client) {
    return new NavigationExtensionServiceProvider(apiManager, client);
  }
}
