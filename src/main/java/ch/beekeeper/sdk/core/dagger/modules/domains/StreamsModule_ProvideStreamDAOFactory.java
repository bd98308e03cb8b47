/*
 * Provides StreamDAO instances to the dependency graph. get() asks its three providers for a realm
 * factory, a transaction handler and a scheduler provider, then delegates to
 * StreamsModule.provideStreamDAO. The factory keeps no previous result, so each get() queries the
 * providers and the module again.
 */
package ch.beekeeper.sdk.core.dagger.modules.domains;

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.streams.StreamDAO;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StreamsModule_ProvideStreamDAOFactory implements Factory<StreamDAO> {
  /**
   * Holding providers delays creating each dependency until get() is called.
   */
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public StreamsModule_ProvideStreamDAOFactory(Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public StreamDAO get() {
    // The arguments are evaluated left to right, so the realm factory is requested before the
    // transaction handler and the scheduler provider.
    return provideStreamDAO(realmFactoryProvider.get(), accountRealmTransactionHandlerProvider.get(), schedulerProvider.get());
  }

  /**
   * Each javax.inject provider is wrapped with Providers.asDaggerProvider to match the dagger
   * Provider fields.
   */
  public static StreamsModule_ProvideStreamDAOFactory create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new StreamsModule_ProvideStreamDAOFactory(Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static StreamsModule_ProvideStreamDAOFactory create(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Dagger-typed providers are stored without wrapping.
    return new StreamsModule_ProvideStreamDAOFactory(realmFactoryProvider, accountRealmTransactionHandlerProvider, schedulerProvider);
  }

  /**
   * Usable without providers when the three values are already resolved.
   */
  public static StreamDAO provideStreamDAO(RealmFactory realmFactory,
      AccountRealmTransactionHandler transactionHandler, SchedulerProvider schedulerProvider) {
    // A null from StreamsModule.provideStreamDAO makes checkNotNullFromProvides throw a
    // NullPointerException, so no null StreamDAO is injected.
    return Preconditions.checkNotNullFromProvides(StreamsModule.provideStreamDAO(realmFactory, transactionHandler, schedulerProvider));
  }
}
