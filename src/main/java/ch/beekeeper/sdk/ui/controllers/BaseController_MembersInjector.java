/*
 * Fills the five dependency fields of an existing BaseController by plain field assignment rather
 * than through a constructor. injectMembers pulls one value from each stored provider and passes
 * it to the matching static setter. Those setters are public and static, so injectors for
 * BaseController subtypes call them for the inherited fields before setting their own. Each setter
 * writes its field directly, so the fields must stay visible to this package.
 */
package ch.beekeeper.sdk.ui.controllers;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.network.ConnectivityService;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BaseController_MembersInjector implements MembersInjector<BaseController> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<BeekeeperClient> clientProvider;

  private final Provider<APIManager> apiManagerProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  /**
   * Stores providers, not values: nothing is resolved when the injector is built, and every
   * injectMembers call asks each provider again.
   */
  public BaseController_MembersInjector(Provider<RealmFactory> realmFactoryProvider,
      Provider<BeekeeperClient> clientProvider, Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.clientProvider = clientProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
  }

  /**
   * Takes Dagger providers as they are and only calls the constructor.
   */
  public static MembersInjector<BaseController> create(
      Provider<RealmFactory> realmFactoryProvider, Provider<BeekeeperClient> clientProvider,
      Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider) {
    return new BaseController_MembersInjector(realmFactoryProvider, clientProvider, apiManagerProvider, connectivityServiceProvider, accountRealmTransactionHandlerProvider);
  }

  /**
   * Overload for javax.inject providers. Each one is wrapped with Providers.asDaggerProvider in
   * the same position, so the injector behaves exactly like one from the other create.
   */
  public static MembersInjector<BaseController> create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<BeekeeperClient> clientProvider,
      javax.inject.Provider<APIManager> apiManagerProvider,
      javax.inject.Provider<ConnectivityService> connectivityServiceProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider) {
    return new BaseController_MembersInjector(Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(clientProvider), Providers.asDaggerProvider(apiManagerProvider), Providers.asDaggerProvider(connectivityServiceProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider));
  }

  @Override
  public void injectMembers(BaseController instance) {
    injectRealmFactory(instance, realmFactoryProvider.get());
    injectClient(instance, clientProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
    injectConnectivityService(instance, connectivityServiceProvider.get());
    injectAccountRealmTransactionHandler(instance, accountRealmTransactionHandlerProvider.get());
  }

  /**
   * A single assignment with no check, so whatever the provider returned, null included, is stored
   * as is.
   */
  public static void injectRealmFactory(BaseController instance, RealmFactory realmFactory) {
    instance.realmFactory = realmFactory;
  }

  public static void injectClient(BaseController instance, BeekeeperClient client) {
    instance.client = client;
  }

  public static void injectApiManager(BaseController instance, APIManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectConnectivityService(BaseController instance,
      ConnectivityService connectivityService) {
    instance.connectivityService = connectivityService;
  }

  /**
   * Last of the five base setters; subclass injectors also call it last among the inherited
   * fields.
   */
  public static void injectAccountRealmTransactionHandler(BaseController instance,
      AccountRealmTransactionHandler accountRealmTransactionHandler) {
    instance.accountRealmTransactionHandler = accountRealmTransactionHandler;
  }
}
