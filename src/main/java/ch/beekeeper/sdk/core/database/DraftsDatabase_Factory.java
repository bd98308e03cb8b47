/*
 * Supplies DraftsDatabase instances through Dagger's Factory interface from a RealmFactory and an
 * AccountRealmTransactionHandler. Both dependencies are pulled from their providers inside get(),
 * so each call yields a new DraftsDatabase built from whatever the providers return at that
 * moment. This factory caches neither dependency nor the result.
 */
package ch.beekeeper.sdk.core.database;

import ch.beekeeper.sdk.core.database.factory.RealmFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DraftsDatabase_Factory implements Factory<DraftsDatabase> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  public DraftsDatabase_Factory(Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
  }

  @Override
  public DraftsDatabase get() {
    // Resolves the RealmFactory first, then the transaction handler, and passes both in that order
    // to the constructor.
    return newInstance(realmFactoryProvider.get(), accountRealmTransactionHandlerProvider.get());
  }

  public static DraftsDatabase_Factory create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider) {
    // Adapts the javax.inject providers with Providers.asDaggerProvider before delegating to the
    // constructor.
    return new DraftsDatabase_Factory(Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider));
  }

  public static DraftsDatabase_Factory create(Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider) {
    return new DraftsDatabase_Factory(realmFactoryProvider, accountRealmTransactionHandlerProvider);
  }

  /**
   * Builds the database straight from ready dependencies, with no provider involved.
   */
  public static DraftsDatabase newInstance(RealmFactory realmFactory,
      AccountRealmTransactionHandler accountRealmTransactionHandler) {
    return new DraftsDatabase(realmFactory, accountRealmTransactionHandler);
  }
}
