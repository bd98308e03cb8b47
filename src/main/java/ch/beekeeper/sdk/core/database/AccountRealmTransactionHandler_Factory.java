/*
 * Builds AccountRealmTransactionHandler instances through Dagger's Factory interface, building a
 * new handler on every get(). The two providers are stored at construction and consulted only when
 * get() runs. The RealmFactory provider is handed over as a provider object rather than resolved,
 * so the handler receives a way to obtain a RealmFactory later. The SchedulerProvider is resolved
 * right away.
 */
package ch.beekeeper.sdk.core.database;

import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AccountRealmTransactionHandler_Factory implements Factory<AccountRealmTransactionHandler> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public AccountRealmTransactionHandler_Factory(Provider<RealmFactory> realmFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AccountRealmTransactionHandler get() {
    // Only schedulerProvider.get() is called here; the RealmFactory provider is passed through
    // untouched, so this call builds no RealmFactory.
    return newInstance(realmFactoryProvider, schedulerProvider.get());
  }

  public static AccountRealmTransactionHandler_Factory create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    // Each javax.inject provider is wrapped with Providers.asDaggerProvider, so both create
    // overloads leave the fields holding Dagger providers.
    return new AccountRealmTransactionHandler_Factory(Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static AccountRealmTransactionHandler_Factory create(
      Provider<RealmFactory> realmFactoryProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new AccountRealmTransactionHandler_Factory(realmFactoryProvider, schedulerProvider);
  }

  public static AccountRealmTransactionHandler newInstance(
      javax.inject.Provider<RealmFactory> realmFactoryProvider, SchedulerProvider schedulerProvider) {
    return new AccountRealmTransactionHandler(realmFactoryProvider, schedulerProvider);
  }
}
