/*
 * Supplies a StatusDAO to the dependency graph. Dagger calls get(), which asks each of the three
 * stored providers for a value and hands them to StatusModule.provideStatusDAO. The factory caches
 * nothing, so every get() runs the providers and the module method again.
 */
package ch.beekeeper.sdk.core.dagger.modules.domains;

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.status.StatusDAO;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StatusModule_ProvideStatusDAOFactory implements Factory<StatusDAO> {
  /**
   * The factory keeps providers rather than values, so each dependency is resolved only when get()
   * runs, not when the factory is built.
   */
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public StatusModule_ProvideStatusDAOFactory(Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public StatusDAO get() {
    // Java evaluates arguments left to right, so the realm factory is fetched first, then the
    // transaction handler, then the scheduler provider.
    return provideStatusDAO(realmFactoryProvider.get(), accountRealmTransactionHandlerProvider.get(), schedulerProvider.get());
  }

  /**
   * Accepts javax.inject providers and wraps each one with Providers.asDaggerProvider, so the
   * constructor only ever stores the dagger Provider type.
   */
  public static StatusModule_ProvideStatusDAOFactory create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new StatusModule_ProvideStatusDAOFactory(Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  /**
   * Takes providers that already have the dagger type and stores them unchanged.
   */
  public static StatusModule_ProvideStatusDAOFactory create(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new StatusModule_ProvideStatusDAOFactory(realmFactoryProvider, accountRealmTransactionHandlerProvider, schedulerProvider);
  }

  public static StatusDAO provideStatusDAO(RealmFactory realmFactory,
      AccountRealmTransactionHandler transactionHandler, SchedulerProvider schedulerProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // DAO never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(StatusModule.provideStatusDAO(realmFactory, transactionHandler, schedulerProvider));
  }
}
