/*
 * Builds PromptServiceProvider objects from an APIManager and a BeekeeperClient held behind two
 * providers. Each get call resolves both, in that order, and passes them to newInstance, returning
 * a new PromptServiceProvider. The create overloads take Dagger or javax.inject providers and wrap
 * the latter with asDaggerProvider.
 */
package ch.beekeeper.sdk.core.domains.prompts;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PromptServiceProvider_Factory implements Factory<PromptServiceProvider> {
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<BeekeeperClient> clientProvider;

  public PromptServiceProvider_Factory(Provider<APIManager> apiManagerProvider,
      Provider<BeekeeperClient> clientProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public PromptServiceProvider get() {
    return newInstance(apiManagerProvider.get(), clientProvider.get());
  }

  public static PromptServiceProvider_Factory create(
      javax.inject.Provider<APIManager> apiManagerProvider,
      javax.inject.Provider<BeekeeperClient> clientProvider) {
    // Both arguments are wrapped so this overload ends in the same constructor as the one below.
    return new PromptServiceProvider_Factory(Providers.asDaggerProvider(apiManagerProvider), Providers.asDaggerProvider(clientProvider));
  }

  public static PromptServiceProvider_Factory create(Provider<APIManager> apiManagerProvider,
      Provider<BeekeeperClient> clientProvider) {
    return new PromptServiceProvider_Factory(apiManagerProvider, clientProvider);
  }

  /**
   * The clientProvider parameter holds the resolved BeekeeperClient, not a provider of one.
   */
  public static PromptServiceProvider newInstance(APIManager apiManager,
      BeekeeperClient clientProvider) {
    return new PromptServiceProvider(apiManager, clientProvider);
  }
}
