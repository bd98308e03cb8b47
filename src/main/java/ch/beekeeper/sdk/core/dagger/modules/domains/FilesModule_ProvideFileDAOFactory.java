/*
 * Produces a FileDAO for injection. get() asks each of the three stored providers for its value:
 * the Realm factory, the account transaction handler and the scheduler provider. It then routes
 * them through provideFileDAO to FilesModule.provideFileDAO. A null result from the module is
 * turned into an exception instead of being returned.
 */
package ch.beekeeper.sdk.core.dagger.modules.domains;

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.files.FileDAO;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Has the same shape as the other DAO factories in this package: three providers in, one DAO out,
 * and no state besides the providers.
 */
public final class FilesModule_ProvideFileDAOFactory implements Factory<FileDAO> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  /**
   * Holds a provider whose value is itself a SchedulerProvider; the value is only fetched inside
   * get().
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public FilesModule_ProvideFileDAOFactory(Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FileDAO get() {
    // The provider lookups and the module call are repeated on each invocation, so two calls can
    // yield different FileDAO objects unless the module returns a shared one.
    return provideFileDAO(realmFactoryProvider.get(), accountRealmTransactionHandlerProvider.get(), schedulerProvider.get());
  }

  public static FilesModule_ProvideFileDAOFactory create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    // Overload for plain javax.inject providers. Each one is wrapped by Providers.asDaggerProvider
    // before it reaches the constructor.
    return new FilesModule_ProvideFileDAOFactory(Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static FilesModule_ProvideFileDAOFactory create(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Overload for dagger.internal providers, which need no wrapping and go straight into the
    // fields.
    return new FilesModule_ProvideFileDAOFactory(realmFactoryProvider, accountRealmTransactionHandlerProvider, schedulerProvider);
  }

  public static FileDAO provideFileDAO(RealmFactory realmFactory,
      AccountRealmTransactionHandler accountRealmTransactionHandler,
      SchedulerProvider schedulerProvider) {
    // Checks the module's return value with checkNotNullFromProvides, so a null FileDAO fails here
    // rather than surfacing later at a use site.
    return Preconditions.checkNotNullFromProvides(FilesModule.provideFileDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider));
  }
}
