/*
 * Injects a CommentController's six fields. The five inherited from BaseController are set through
 * BaseController_MembersInjector's static setters, then the class's own streamsAnalytics field is
 * set. The providers are held from construction and read only inside injectMembers, with one get
 * per field per call. Because those setters take a BaseController, CommentController must be a
 * subtype of it.
 */
package ch.beekeeper.sdk.ui.controllers;

import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics;
import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.network.ConnectivityService;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Keeps its own copies of the five base providers instead of holding a
 * BaseController_MembersInjector instance.
 */
public final class CommentController_MembersInjector implements MembersInjector<CommentController> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<BeekeeperClient> clientProvider;

  private final Provider<APIManager> apiManagerProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  /**
   * The only provider beyond the base five; it feeds the streamsAnalytics field.
   */
  private final Provider<StreamsAnalytics> streamsAnalyticsProvider;

  /**
   * Six providers: the first five match those of BaseController_MembersInjector, and the last
   * supplies StreamsAnalytics. They are stored unchanged.
   */
  public CommentController_MembersInjector(Provider<RealmFactory> realmFactoryProvider,
      Provider<BeekeeperClient> clientProvider, Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.clientProvider = clientProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
    this.streamsAnalyticsProvider = streamsAnalyticsProvider;
  }

  public static MembersInjector<CommentController> create(
      Provider<RealmFactory> realmFactoryProvider, Provider<BeekeeperClient> clientProvider,
      Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider) {
    return new CommentController_MembersInjector(realmFactoryProvider, clientProvider, apiManagerProvider, connectivityServiceProvider, accountRealmTransactionHandlerProvider, streamsAnalyticsProvider);
  }

  /**
   * javax.inject overload. Each provider is wrapped by Providers.asDaggerProvider at the same
   * position before the constructor runs.
   */
  public static MembersInjector<CommentController> create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<BeekeeperClient> clientProvider,
      javax.inject.Provider<APIManager> apiManagerProvider,
      javax.inject.Provider<ConnectivityService> connectivityServiceProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<StreamsAnalytics> streamsAnalyticsProvider) {
    return new CommentController_MembersInjector(Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(clientProvider), Providers.asDaggerProvider(apiManagerProvider), Providers.asDaggerProvider(connectivityServiceProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(streamsAnalyticsProvider));
  }

  @Override
  public void injectMembers(CommentController instance) {
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactoryProvider.get());
    BaseController_MembersInjector.injectClient(instance, clientProvider.get());
    BaseController_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    BaseController_MembersInjector.injectConnectivityService(instance, connectivityServiceProvider.get());
    BaseController_MembersInjector.injectAccountRealmTransactionHandler(instance, accountRealmTransactionHandlerProvider.get());
    // Runs after all inherited fields. A get that throws in any earlier line leaves
    // streamsAnalytics at its prior value.
    injectStreamsAnalytics(instance, streamsAnalyticsProvider.get());
  }

  /**
   * Being public and static, this can set the field on any CommentController without an injector
   * instance. It makes one assignment and no checks.
   */
  public static void injectStreamsAnalytics(CommentController instance,
      StreamsAnalytics streamsAnalytics) {
    instance.streamsAnalytics = streamsAnalytics;
  }
}
