/*
 * Supplies RedDotDAO objects to Dagger. The factory keeps providers for a RealmFactory, an
 * AccountRealmTransactionHandler and a SchedulerProvider. Each get() obtains one value from each
 * and forwards them via provideRedDotDAO to ChatModule.provideRedDotDAO, which must not return
 * null. Because no instance is kept, each get() call asks ChatModule again.
 */
package ch.beekeeper.features.chat.dagger.modules;

import ch.beekeeper.features.chat.data.daos.RedDotDAO;
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatModule_ProvideRedDotDAOFactory implements Factory<RedDotDAO> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ChatModule_ProvideRedDotDAOFactory(Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RedDotDAO get() {
    // The providers are read in argument order, starting with the realm factory. A failure in any
    // of them propagates before ChatModule is called.
    return provideRedDotDAO(realmFactoryProvider.get(), accountRealmTransactionHandlerProvider.get(), schedulerProvider.get());
  }

  /**
   * This variant accepts javax.inject providers and adapts each with Providers.asDaggerProvider,
   * so the constructor always receives Dagger providers.
   */
  public static ChatModule_ProvideRedDotDAOFactory create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new ChatModule_ProvideRedDotDAOFactory(Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static ChatModule_ProvideRedDotDAOFactory create(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ChatModule_ProvideRedDotDAOFactory(realmFactoryProvider, accountRealmTransactionHandlerProvider, schedulerProvider);
  }

  public static RedDotDAO provideRedDotDAO(RealmFactory realmFactory,
      AccountRealmTransactionHandler accountRealmTransactionHandler,
      SchedulerProvider schedulerProvider) {
    // checkNotNullFromProvides turns a null RedDotDAO from ChatModule into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ChatModule.provideRedDotDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider));
  }
}
