/*
 * Supplies UserServiceProvider instances to Dagger from providers of APIManager and
 * BeekeeperClient. get() resolves both, APIManager first, and passes them to newInstance, which
 * calls the constructor. The two create overloads produce the same factory from either provider
 * type.
 */
package ch.beekeeper.sdk.core.domains.config;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UserServiceProvider_Factory implements Factory<UserServiceProvider> {
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<BeekeeperClient> clientProvider;

  public UserServiceProvider_Factory(Provider<APIManager> apiManagerProvider,
      Provider<BeekeeperClient> clientProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public UserServiceProvider get() {
    // No instance is kept, so every call builds a new UserServiceProvider.
    return newInstance(apiManagerProvider.get(), clientProvider.get());
  }

  public static UserServiceProvider_Factory create(Provider<APIManager> apiManagerProvider,
      Provider<BeekeeperClient> clientProvider) {
    return new UserServiceProvider_Factory(apiManagerProvider, clientProvider);
  }

  public static UserServiceProvider_Factory create(
      javax.inject.Provider<APIManager> apiManagerProvider,
      javax.inject.Provider<BeekeeperClient> clientProvider) {
    // Adapts both javax.inject providers; the explicit BeekeeperClient type argument matches what
    // inference would pick.
    return new UserServiceProvider_Factory(Providers.asDaggerProvider(apiManagerProvider), Providers.<BeekeeperClient>asDaggerProvider(clientProvider));

  }

  public static UserServiceProvider newInstance(APIManager apiManager, BeekeeperClient client) {
    return new UserServiceProvider(apiManager, client);
  }
}
