/*
 * Fills the injectable fields of an already constructed StreamController from six providers,
 * following Dagger's MembersInjector contract. The providers come in through the constructor or
 * either create overload and are stored unchanged. Each injectMembers call then pulls one value
 * from every provider and writes it into the instance. The five fields the controller shares with
 * BaseController are set through BaseController_MembersInjector's static helpers first. The
 * controller's own stream repository is set last, through injectStreamRepository, which other code
 * can also call on its own to set just that field.
 */
package ch.beekeeper.sdk.ui.controllers;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.streams.StreamRepository;
import ch.beekeeper.sdk.core.network.ConnectivityService;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Keeps no state besides the provider references, so one injector can be applied to any number of
 * StreamController instances; whether they share values depends only on what each provider
 * returns.
 */
public final class StreamController_MembersInjector implements MembersInjector<StreamController> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<BeekeeperClient> clientProvider;

  private final Provider<APIManager> apiManagerProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  private final Provider<StreamRepository> streamRepositoryProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until injectMembers
   * runs.
   */
  public StreamController_MembersInjector(Provider<RealmFactory> realmFactoryProvider,
      Provider<BeekeeperClient> clientProvider, Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<StreamRepository> streamRepositoryProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.clientProvider = clientProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
    this.streamRepositoryProvider = streamRepositoryProvider;
  }

  /**
   * Pass-through overload for callers that already hold dagger.internal providers; nothing is
   * wrapped or copied.
   */
  public static MembersInjector<StreamController> create(
      Provider<RealmFactory> realmFactoryProvider, Provider<BeekeeperClient> clientProvider,
      Provider<APIManager> apiManagerProvider, Provider<ConnectivityService> connectivityServiceProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<StreamRepository> streamRepositoryProvider) {
    return new StreamController_MembersInjector(realmFactoryProvider, clientProvider, apiManagerProvider, connectivityServiceProvider, accountRealmTransactionHandlerProvider, streamRepositoryProvider);
  }

  /**
   * Overload for javax.inject providers: each one is wrapped by Providers.asDaggerProvider, so
   * every stored field has the same dagger.internal.Provider type and injectMembers needs only one
   * code path.
   */
  public static MembersInjector<StreamController> create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<BeekeeperClient> clientProvider,
      javax.inject.Provider<APIManager> apiManagerProvider,
      javax.inject.Provider<ConnectivityService> connectivityServiceProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<StreamRepository> streamRepositoryProvider) {
    return new StreamController_MembersInjector(Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(clientProvider), Providers.asDaggerProvider(apiManagerProvider), Providers.asDaggerProvider(connectivityServiceProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(streamRepositoryProvider));
  }

  @Override
  public void injectMembers(StreamController instance) {
    // Calls get() once per provider on every injection, base-class fields first and the stream
    // repository last; a provider that builds a new object per call gives each controller its own
    // copy.
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactoryProvider.get());
    BaseController_MembersInjector.injectClient(instance, clientProvider.get());
    BaseController_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    BaseController_MembersInjector.injectConnectivityService(instance, connectivityServiceProvider.get());
    BaseController_MembersInjector.injectAccountRealmTransactionHandler(instance, accountRealmTransactionHandlerProvider.get());
    injectStreamRepository(instance, streamRepositoryProvider.get());
  }

  public static void injectStreamRepository(StreamController instance,
      StreamRepository streamRepository) {
    // Plain field assignment, which the language only allows if streamRepository is not private;
    // it replaces whatever value the field held before.
    instance.streamRepository = streamRepository;
  }
}
