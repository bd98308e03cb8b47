/*
 * Supplies ArtifactServiceProvider instances to Dagger from two held providers, one for the
 * APIManager and one for the BeekeeperClient. get() resolves both and passes them to newInstance,
 * which calls the constructor. The create overloads differ only in whether the providers must
 * first be adapted.
 */
package ch.beekeeper.sdk.core.domains.artifacts;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ArtifactServiceProvider_Factory implements Factory<ArtifactServiceProvider>
{
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<BeekeeperClient> clientProvider;

  public ArtifactServiceProvider_Factory(Provider<APIManager> apiManagerProvider,
      Provider<BeekeeperClient> clientProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ArtifactServiceProvider get() {
    // Java evaluates arguments left to right, so the APIManager is resolved before the client,
    // matching the constructor's parameter order. Each call builds a new object.
    return newInstance(apiManagerProvider.get(), clientProvider.get());
  }

  public static ArtifactServiceProvider_Factory create(
      javax.inject.Provider<APIManager> apiManagerProvider,
      javax.inject.Provider<BeekeeperClient> clientProvider) {
    return new ArtifactServiceProvider_Factory(Providers.asDaggerProvider(apiManagerProvider),
        Providers.asDaggerProvider(clientProvider));
  }

  public static ArtifactServiceProvider_Factory create(Provider<APIManager> apiManagerProvider,
      Provider<BeekeeperClient> clientProvider) {
    return new ArtifactServiceProvider_Factory(apiManagerProvider, clientProvider);
  }

  public static ArtifactServiceProvider newInstance(APIManager apiManager,
      BeekeeperClient client) {
    return new ArtifactServiceProvider(apiManager, client);
  }
}
