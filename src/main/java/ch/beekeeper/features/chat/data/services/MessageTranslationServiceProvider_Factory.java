/*
 * Supplies MessageTranslationServiceProvider objects to Dagger from an APIManager provider and a
 * BeekeeperClient provider. Either create overload builds the factory, and get() resolves both
 * providers on every call. newInstance does the construction for get() and also serves callers
 * that already hold both dependencies.
 */
package ch.beekeeper.features.chat.data.services;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings("QualifierWithTypeUse")
public final class MessageTranslationServiceProvider_Factory implements Factory<MessageTranslationServiceProvider> {
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<BeekeeperClient> clientProvider;

  public MessageTranslationServiceProvider_Factory(Provider<APIManager> apiManagerProvider,
      Provider<BeekeeperClient> clientProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public MessageTranslationServiceProvider get() {
    // Dependencies are passed in constructor order, apiManager first and client second, and a new
    // object is returned each time.
    return newInstance(apiManagerProvider.get(), clientProvider.get());
  }

  public static MessageTranslationServiceProvider_Factory create(
      javax.inject.Provider<APIManager> apiManagerProvider,
      javax.inject.Provider<BeekeeperClient> clientProvider) {
    // Adapts each javax.inject provider with Providers.asDaggerProvider, so this overload yields
    // the same kind of factory as the one below, which stores dagger.internal providers as given.
    return new MessageTranslationServiceProvider_Factory(Providers.asDaggerProvider(apiManagerProvider),
        Providers.asDaggerProvider(clientProvider));
  }

  public static MessageTranslationServiceProvider_Factory create(
      Provider<APIManager> apiManagerProvider, Provider<BeekeeperClient> clientProvider) {
    return new MessageTranslationServiceProvider_Factory(apiManagerProvider, clientProvider);
  }

  public static MessageTranslationServiceProvider newInstance(APIManager apiManager,
      BeekeeperClient client) {
    return new MessageTranslationServiceProvider(apiManager, client);
  }
}
