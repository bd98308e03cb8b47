/*
 * Creates PostDAO instances for injection. Unlike the sibling factories, it needs four inputs: a
 * realm factory, a transaction handler, app preferences and a scheduler provider. get() pulls all
 * four from their providers and passes them, in that order, to StreamsModule.providePostDAO. The
 * factory caches nothing, so each get() repeats the lookups and the module call.
 */
package ch.beekeeper.sdk.core.dagger.modules.domains;

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.streams.posts.PostDAO;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StreamsModule_ProvidePostDAOFactory implements Factory<PostDAO> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  /**
   * This is the one extra dependency compared with the other stream DAO factories; it sits third
   * in every parameter list here, between the transaction handler and the scheduler provider.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public StreamsModule_ProvidePostDAOFactory(Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PostDAO get() {
    // The four providers are queried left to right, so app preferences are resolved after the
    // transaction handler and before the scheduler provider.
    return providePostDAO(realmFactoryProvider.get(), accountRealmTransactionHandlerProvider.get(), appPreferencesProvider.get(), schedulerProvider.get());
  }

  /**
   * Adapts four javax.inject providers with Providers.asDaggerProvider so the constructor receives
   * only dagger Provider instances.
   */
  public static StreamsModule_ProvidePostDAOFactory create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<AppPreferences> appPreferencesProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new StreamsModule_ProvidePostDAOFactory(Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(appPreferencesProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  /**
   * Accepts dagger-typed providers and stores them as they are. The parameter order must match the
   * constructor, which puts app preferences third.
   */
  public static StreamsModule_ProvidePostDAOFactory create(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new StreamsModule_ProvidePostDAOFactory(realmFactoryProvider, accountRealmTransactionHandlerProvider, appPreferencesProvider, schedulerProvider);
  }

  /**
   * Static path to the module method for callers that hold all four values already, with no
   * providers involved.
   */
  public static PostDAO providePostDAO(RealmFactory realmFactory,
      AccountRealmTransactionHandler transactionHandler, AppPreferences appPreferences,
      SchedulerProvider schedulerProvider) {
    // checkNotNullFromProvides throws a NullPointerException if providePostDAO returns null,
    // keeping null out of the graph.
    return Preconditions.checkNotNullFromProvides(StreamsModule.providePostDAO(realmFactory, transactionHandler, appPreferences, schedulerProvider));
  }
}
