/*
 * Provides a VideoDAO. get() resolves a RealmFactory, an AccountRealmTransactionHandler and a
 * SchedulerProvider through the stored providers and hands them to provideVideoDAO. That method
 * calls FilesModule.provideVideoDAO and passes on only a non-null result. The factory keeps no
 * state apart from the three providers fixed at construction.
 */
package ch.beekeeper.sdk.core.dagger.modules.domains;

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.videos.VideoDAO;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * The same FilesModule also backs the FileDAO and upload-listener factories; this class covers
 * only the video DAO binding.
 */
public final class FilesModule_ProvideVideoDAOFactory implements Factory<VideoDAO> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  /**
   * This is a provider of a SchedulerProvider, not a scheduler. Its get() returns the
   * SchedulerProvider that the module takes as its last argument.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public FilesModule_ProvideVideoDAOFactory(Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public VideoDAO get() {
    // The arguments are evaluated left to right, so the Realm factory is resolved first and the
    // scheduler provider last. The module is called anew on every get().
    return provideVideoDAO(realmFactoryProvider.get(), accountRealmTransactionHandlerProvider.get(), schedulerProvider.get());
  }

  public static FilesModule_ProvideVideoDAOFactory create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    // Lets callers that hold javax.inject providers build the factory; Providers.asDaggerProvider
    // converts each one to the dagger.internal type.
    return new FilesModule_ProvideVideoDAOFactory(Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static FilesModule_ProvideVideoDAOFactory create(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // The dagger.internal providers are passed through as they are.
    return new FilesModule_ProvideVideoDAOFactory(realmFactoryProvider, accountRealmTransactionHandlerProvider, schedulerProvider);
  }

  public static VideoDAO provideVideoDAO(RealmFactory realmFactory,
      AccountRealmTransactionHandler accountRealmTransactionHandler,
      SchedulerProvider schedulerProvider) {
    // A static path to the module method for callers that already hold the three values. A null
    // VideoDAO from the module raises an exception instead of being returned.
    return Preconditions.checkNotNullFromProvides(FilesModule.provideVideoDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider));
  }
}
