/*
 * Builds PushNotificationServiceProvider objects from an APIManager and a BeekeeperClient supplied
 * by two stored providers. get resolves both on every call, APIManager first, and passes them to
 * newInstance, which calls the constructor. The two create overloads differ only in whether they
 * receive Dagger or javax.inject providers, and the latter are wrapped first.
 */
package ch.beekeeper.sdk.core.domains.push.notifications;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PushNotificationServiceProvider_Factory implements Factory<PushNotificationServiceProvider> {
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<BeekeeperClient> clientProvider;

  public PushNotificationServiceProvider_Factory(Provider<APIManager> apiManagerProvider,
      Provider<BeekeeperClient> clientProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public PushNotificationServiceProvider get() {
    // Nothing is cached here, so each call yields a new PushNotificationServiceProvider.
    return newInstance(apiManagerProvider.get(), clientProvider.get());
  }

  public static PushNotificationServiceProvider_Factory create(
      javax.inject.Provider<APIManager> apiManagerProvider,
      javax.inject.Provider<BeekeeperClient> clientProvider) {
    return new PushNotificationServiceProvider_Factory(Providers.asDaggerProvider(apiManagerProvider), Providers.asDaggerProvider(clientProvider));
  }

  public static PushNotificationServiceProvider_Factory create(
      Provider<APIManager> apiManagerProvider, Provider<BeekeeperClient> clientProvider) {
    return new PushNotificationServiceProvider_Factory(apiManagerProvider, clientProvider);
  }

  public static PushNotificationServiceProvider newInstance(APIManager apiManager,
      BeekeeperClient clientProvider) {
    // The second argument is the client itself despite the clientProvider name.
    return new PushNotificationServiceProvider(apiManager, clientProvider);
  }
}
