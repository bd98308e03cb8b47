/*
 * Produces PostDraftDAO instances. Dagger invokes get(), which reads the realm factory,
 * transaction handler and scheduler provider from their providers and forwards them to
 * StreamsModule.provideDraftPostDAO. The factory holds no result of its own, so each get() again
 * queries all three providers and the module.
 */
package ch.beekeeper.sdk.core.dagger.modules.domains;

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftDAO;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StreamsModule_ProvideDraftPostDAOFactory implements Factory<PostDraftDAO> {
  /**
   * Providers are stored instead of their values, so each get() resolves the dependencies at that
   * moment.
   */
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public StreamsModule_ProvideDraftPostDAOFactory(Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PostDraftDAO get() {
    // The arguments are evaluated left to right, so the realm factory provider is queried before
    // the other two.
    return provideDraftPostDAO(realmFactoryProvider.get(), accountRealmTransactionHandlerProvider.get(), schedulerProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider, because the fields and
   * constructor accept only dagger's Provider type.
   */
  public static StreamsModule_ProvideDraftPostDAOFactory create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new StreamsModule_ProvideDraftPostDAOFactory(Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static StreamsModule_ProvideDraftPostDAOFactory create(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Providers of the dagger type need no conversion and are stored directly.
    return new StreamsModule_ProvideDraftPostDAOFactory(realmFactoryProvider, accountRealmTransactionHandlerProvider, schedulerProvider);
  }

  /**
   * Lets code outside the graph build the DAO from values it already has, skipping the providers.
   */
  public static PostDraftDAO provideDraftPostDAO(RealmFactory realmFactory,
      AccountRealmTransactionHandler transactionHandler, SchedulerProvider schedulerProvider) {
    // checkNotNullFromProvides raises a NullPointerException when StreamsModule returns null, so
    // the failure shows here rather than at the point of use.
    return Preconditions.checkNotNullFromProvides(StreamsModule.provideDraftPostDAO(realmFactory, transactionHandler, schedulerProvider));
  }
}
