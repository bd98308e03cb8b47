/*
 * Produces NotificationServiceProvider objects for Dagger from an APIManager provider and a
 * BeekeeperClient provider. get resolves both on each call and forwards them to newInstance, which
 * runs the constructor.
 */
package ch.beekeeper.sdk.core.domains.notifications;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NotificationServiceProvider_Factory implements Factory<NotificationServiceProvider> {
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<BeekeeperClient> clientProvider;

  public NotificationServiceProvider_Factory(Provider<APIManager> apiManagerProvider,
      Provider<BeekeeperClient> clientProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public NotificationServiceProvider get() {
    // No caching takes place here: every get constructs a fresh service provider from freshly
    // resolved dependencies.
    return newInstance(apiManagerProvider.get(), clientProvider.get());
  }

  public static NotificationServiceProvider_Factory create(
      javax.inject.Provider<APIManager> apiManagerProvider,
      javax.inject.Provider<BeekeeperClient> clientProvider) {
    // Lets callers holding javax.inject providers use the factory; each one is wrapped with
    // Providers.asDaggerProvider first.
    return new NotificationServiceProvider_Factory(Providers.asDaggerProvider(apiManagerProvider), Providers.asDaggerProvider(clientProvider));
  }

  public static NotificationServiceProvider_Factory create(
      Provider<APIManager> apiManagerProvider, Provider<BeekeeperClient> clientProvider) {
    return new NotificationServiceProvider_Factory(apiManagerProvider, clientProvider);
  }

  public static NotificationServiceProvider newInstance(APIManager apiManager,
      BeekeeperClient client) {
    return new NotificationServiceProvider(apiManager, client);
  }
}
