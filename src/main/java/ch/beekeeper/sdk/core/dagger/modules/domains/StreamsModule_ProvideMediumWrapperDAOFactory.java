/*
 * Supplies MediumWrapperDAO to the injection graph. On each get(), the factory fetches a realm
 * factory, a transaction handler and a scheduler provider from its providers, then calls
 * StreamsModule.provideMediumWrapperDAO with them. No instance is kept, so each request runs the
 * providers and the module method afresh.
 */
package ch.beekeeper.sdk.core.dagger.modules.domains;

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.streams.posts.draft.MediumWrapperDAO;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StreamsModule_ProvideMediumWrapperDAOFactory implements Factory<MediumWrapperDAO> {
  /**
   * Dependencies stay behind providers until get() runs, so building the factory does not yet
   * create any of them.
   */
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public StreamsModule_ProvideMediumWrapperDAOFactory(Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MediumWrapperDAO get() {
    // Because Java evaluates arguments left to right, the realm factory is obtained first, then
    // the transaction handler, then the scheduler provider.
    return provideMediumWrapperDAO(realmFactoryProvider.get(), accountRealmTransactionHandlerProvider.get(), schedulerProvider.get());
  }

  /**
   * For javax.inject providers: Providers.asDaggerProvider turns each into dagger's Provider type
   * before construction, so one field type serves both overloads.
   */
  public static StreamsModule_ProvideMediumWrapperDAOFactory create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new StreamsModule_ProvideMediumWrapperDAOFactory(Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static StreamsModule_ProvideMediumWrapperDAOFactory create(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Dagger-typed providers are passed straight to the constructor.
    return new StreamsModule_ProvideMediumWrapperDAOFactory(realmFactoryProvider, accountRealmTransactionHandlerProvider, schedulerProvider);
  }

  /**
   * Static variant that takes the resolved values directly, for callers that already have them.
   */
  public static MediumWrapperDAO provideMediumWrapperDAO(RealmFactory realmFactory,
      AccountRealmTransactionHandler transactionHandler, SchedulerProvider schedulerProvider) {
    // If the module method yields null, checkNotNullFromProvides throws a NullPointerException, so
    // no null MediumWrapperDAO is handed out.
    return Preconditions.checkNotNullFromProvides(StreamsModule.provideMediumWrapperDAO(realmFactory, transactionHandler, schedulerProvider));
  }
}
