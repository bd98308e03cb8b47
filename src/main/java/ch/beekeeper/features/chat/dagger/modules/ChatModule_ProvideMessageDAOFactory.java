/*
 * Produces MessageDAO instances for Dagger. A RealmFactory, an AccountRealmTransactionHandler and
 * a SchedulerProvider are held as providers from construction. On every get() their current values
 * are fetched and passed through the static provideMessageDAO to ChatModule.provideMessageDAO,
 * whose result must be non-null. The factory caches nothing, so each get() call delegates to
 * ChatModule again.
 */
package ch.beekeeper.features.chat.dagger.modules;

import ch.beekeeper.features.chat.data.daos.MessageDAO;
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatModule_ProvideMessageDAOFactory implements Factory<MessageDAO> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ChatModule_ProvideMessageDAOFactory(Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MessageDAO get() {
    // Java evaluates the arguments left to right, so the realm factory is requested first. Any
    // provider exception propagates, and no MessageDAO is created.
    return provideMessageDAO(realmFactoryProvider.get(), accountRealmTransactionHandlerProvider.get(), schedulerProvider.get());
  }

  /**
   * Wraps javax.inject providers with Providers.asDaggerProvider, so the stored fields match those
   * of the other create overload.
   */
  public static ChatModule_ProvideMessageDAOFactory create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new ChatModule_ProvideMessageDAOFactory(Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static ChatModule_ProvideMessageDAOFactory create(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ChatModule_ProvideMessageDAOFactory(realmFactoryProvider, accountRealmTransactionHandlerProvider, schedulerProvider);
  }

  public static MessageDAO provideMessageDAO(RealmFactory realmFactory,
      AccountRealmTransactionHandler accountRealmTransactionHandler,
      SchedulerProvider schedulerProvider) {
    // checkNotNullFromProvides throws a NullPointerException on a null result from ChatModule.
    // Otherwise it returns the DAO as is.
    return Preconditions.checkNotNullFromProvides(ChatModule.provideMessageDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider));
  }
}
