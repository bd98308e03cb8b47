/*
 * Supplies a ConfigDAO to Dagger. get() pulls a RealmFactory, an AccountRealmTransactionHandler
 * and a SchedulerProvider from the stored providers and passes them to the static
 * provideConfigDAO. That method forwards them to ConfigModule.provideConfigDAO and refuses a null
 * result. The two create overloads are the ways to build an instance, from either provider type.
 */
package ch.beekeeper.sdk.core.dagger.modules.domains;

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.config.ConfigDAO;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConfigModule_ProvideConfigDAOFactory implements Factory<ConfigDAO> {
  /**
   * The dependencies are kept as providers rather than values, so nothing is resolved until get()
   * runs. The constructor stores them as given and does not check them for null.
   */
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  /**
   * Despite its name, this field is a Provider of SchedulerProvider; calling get() on it yields
   * the SchedulerProvider object that the module receives.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public ConfigModule_ProvideConfigDAOFactory(Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ConfigDAO get() {
    // Every call resolves all three dependencies again, left to right in argument order, and calls
    // the module again. This factory caches nothing, so any reuse of one ConfigDAO has to come
    // from how the module or binding is scoped.
    return provideConfigDAO(realmFactoryProvider.get(), accountRealmTransactionHandlerProvider.get(), schedulerProvider.get());
  }

  public static ConfigModule_ProvideConfigDAOFactory create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    // Each javax.inject.Provider is adapted with Providers.asDaggerProvider so the fields hold the
    // dagger.internal.Provider type that the constructor expects.
    return new ConfigModule_ProvideConfigDAOFactory(Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static ConfigModule_ProvideConfigDAOFactory create(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Providers that already have the dagger.internal type are stored unchanged, with no adapter
    // around them.
    return new ConfigModule_ProvideConfigDAOFactory(realmFactoryProvider, accountRealmTransactionHandlerProvider, schedulerProvider);
  }

  public static ConfigDAO provideConfigDAO(RealmFactory realmFactory,
      AccountRealmTransactionHandler accountRealmTransactionHandler,
      SchedulerProvider schedulerProvider) {
    // This is static, so a caller that already holds the three values can use it without a
    // factory. checkNotNullFromProvides throws if the module returns null, so get() never hands
    // out a null ConfigDAO.
    return Preconditions.checkNotNullFromProvides(ConfigModule.provideConfigDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider));
  }
}
