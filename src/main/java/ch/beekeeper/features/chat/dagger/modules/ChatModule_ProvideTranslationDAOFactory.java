/*
 * Provides MessageTranslationDAO instances to Dagger. It stores providers for a RealmFactory, an
 * AccountRealmTransactionHandler and a SchedulerProvider. On each get() it resolves the three and
 * passes them through the static provideTranslationDAO to ChatModule.provideTranslationDAO, which
 * is checked for a null return. Nothing is cached, so each get() call results in a fresh
 * delegation to ChatModule.
 */
package ch.beekeeper.features.chat.dagger.modules;

import ch.beekeeper.features.chat.data.daos.MessageTranslationDAO;
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatModule_ProvideTranslationDAOFactory implements Factory<MessageTranslationDAO> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ChatModule_ProvideTranslationDAOFactory(Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MessageTranslationDAO get() {
    // Java evaluates the arguments left to right: realm factory, transaction handler, scheduler.
    // An exception in any provider ends the call, and no DAO is returned.
    return provideTranslationDAO(realmFactoryProvider.get(), accountRealmTransactionHandlerProvider.get(), schedulerProvider.get());
  }

  /**
   * Accepts javax.inject providers and wraps each with Providers.asDaggerProvider before calling
   * the constructor, so both create overloads yield identically typed fields.
   */
  public static ChatModule_ProvideTranslationDAOFactory create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new ChatModule_ProvideTranslationDAOFactory(Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static ChatModule_ProvideTranslationDAOFactory create(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ChatModule_ProvideTranslationDAOFactory(realmFactoryProvider, accountRealmTransactionHandlerProvider, schedulerProvider);
  }

  public static MessageTranslationDAO provideTranslationDAO(RealmFactory realmFactory,
      AccountRealmTransactionHandler accountRealmTransactionHandler,
      SchedulerProvider schedulerProvider) {
    // If ChatModule gives back null, checkNotNullFromProvides throws a NullPointerException
    // instead of passing null on to the caller.
    return Preconditions.checkNotNullFromProvides(ChatModule.provideTranslationDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider));
  }
}
