/*
 * Builds ProfileServiceProvider objects from an APIManager and a BeekeeperClient drawn from two
 * stored providers. get resolves both on each call, APIManager first, and hands them to
 * newInstance. The create overloads take Dagger or javax.inject providers, wrapping the latter so
 * both reach one constructor.
 */
package ch.beekeeper.sdk.core.domains.profiles;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ProfileServiceProvider_Factory implements Factory<ProfileServiceProvider> {
  private final Provider<APIManager> apiManagerProvider;

  /**
   * Supplies the BeekeeperClient passed as the constructor's second argument.
   */
  private final Provider<BeekeeperClient> clientProvider;

  public ProfileServiceProvider_Factory(Provider<APIManager> apiManagerProvider,
      Provider<BeekeeperClient> clientProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ProfileServiceProvider get() {
    return newInstance(apiManagerProvider.get(), clientProvider.get());
  }

  public static ProfileServiceProvider_Factory create(
      javax.inject.Provider<APIManager> apiManagerProvider,
      javax.inject.Provider<BeekeeperClient> clientProvider) {
    return new ProfileServiceProvider_Factory(Providers.asDaggerProvider(apiManagerProvider), Providers.asDaggerProvider(clientProvider));
  }

  public static ProfileServiceProvider_Factory create(Provider<APIManager> apiManagerProvider,
      Provider<BeekeeperClient> clientProvider) {
    return new ProfileServiceProvider_Factory(apiManagerProvider, clientProvider);
  }

  /**
   * Despite its name, the clientProvider parameter is the BeekeeperClient itself, already
   * resolved, not a provider.
   */
  public static ProfileServiceProvider newInstance(APIManager apiManager,
      BeekeeperClient clientProvider) {
    return new ProfileServiceProvider(apiManager, clientProvider);
  }
}
