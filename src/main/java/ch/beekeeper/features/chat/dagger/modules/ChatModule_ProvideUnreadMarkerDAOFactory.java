/*
 * Builds UnreadMarkerDAO instances for dependency injection by passing a RealmFactory, an
 * AccountRealmTransactionHandler and a SchedulerProvider to ChatModule.provideUnreadMarkerDAO. The
 * constructor only stores the three providers, and nothing is resolved until get() runs. Each
 * get() resolves all three again and calls the module method anew, so this class keeps no DAO
 * between calls. Both create overloads end in the same constructor, and the static provide method
 * is where the module result is checked for null.
 */
package ch.beekeeper.features.chat.dagger.modules;

import ch.beekeeper.features.chat.data.daos.UnreadMarkerDAO;
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatModule_ProvideUnreadMarkerDAOFactory implements Factory<UnreadMarkerDAO> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ChatModule_ProvideUnreadMarkerDAOFactory(Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public UnreadMarkerDAO get() {
    // Java evaluates arguments left to right, so the realm factory is resolved before the
    // transaction handler and the scheduler provider. If an earlier provider throws, the later
    // ones are never asked.
    return provideUnreadMarkerDAO(realmFactoryProvider.get(), accountRealmTransactionHandlerProvider.get(), schedulerProvider.get());
  }

  public static ChatModule_ProvideUnreadMarkerDAOFactory create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    // Each javax.inject.Provider is adapted with Providers.asDaggerProvider, so the fields keep a
    // single provider type whichever overload is used.
    return new ChatModule_ProvideUnreadMarkerDAOFactory(Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static ChatModule_ProvideUnreadMarkerDAOFactory create(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ChatModule_ProvideUnreadMarkerDAOFactory(realmFactoryProvider, accountRealmTransactionHandlerProvider, schedulerProvider);
  }

  public static UnreadMarkerDAO provideUnreadMarkerDAO(RealmFactory realmFactory,
      AccountRealmTransactionHandler accountRealmTransactionHandler,
      SchedulerProvider schedulerProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands a null DAO to the injected class.
    return Preconditions.checkNotNullFromProvides(ChatModule.provideUnreadMarkerDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider));
  }
}
