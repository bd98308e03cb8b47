/*
 * Provides ChatStateAddonDAO instances to Dagger by passing a RealmFactory, an
 * AccountRealmTransactionHandler and a SchedulerProvider to ChatModule.provideChatStateAddonDAO.
 * The three providers are stored at construction. Each get() takes a current value from each one
 * and hands the three to the static provideChatStateAddonDAO, which rejects a null result. No DAO
 * is cached here, so every get() calls ChatModule again.
 */
package ch.beekeeper.features.chat.dagger.modules;

import ch.beekeeper.features.chat.data.daos.ChatStateAddonDAO;
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatModule_ProvideChatStateAddonDAOFactory implements Factory<ChatStateAddonDAO> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ChatModule_ProvideChatStateAddonDAOFactory(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ChatStateAddonDAO get() {
    // Java evaluates the arguments left to right, so the realm factory is requested first. If any
    // provider throws, the exception propagates and no DAO is built.
    return provideChatStateAddonDAO(realmFactoryProvider.get(), accountRealmTransactionHandlerProvider.get(), schedulerProvider.get());
  }

  /**
   * This overload is for javax.inject providers: each one is wrapped with
   * Providers.asDaggerProvider before it is stored, so the fields hold Dagger providers.
   */
  public static ChatModule_ProvideChatStateAddonDAOFactory create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new ChatModule_ProvideChatStateAddonDAOFactory(Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static ChatModule_ProvideChatStateAddonDAOFactory create(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ChatModule_ProvideChatStateAddonDAOFactory(realmFactoryProvider, accountRealmTransactionHandlerProvider, schedulerProvider);
  }

  public static ChatStateAddonDAO provideChatStateAddonDAO(RealmFactory realmFactory,
      AccountRealmTransactionHandler accountRealmTransactionHandler,
      SchedulerProvider schedulerProvider) {
    // If ChatModule returns null, checkNotNullFromProvides throws a NullPointerException, so a
    // null DAO never reaches the caller.
    return Preconditions.checkNotNullFromProvides(ChatModule.provideChatStateAddonDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider));
  }
}
