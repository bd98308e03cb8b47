/*
 * Builds CommentDAO instances for injection. get() pulls a realm factory, a transaction handler
 * and a scheduler provider from the stored providers and passes them to
 * StreamsModule.provideCommentDAO. Nothing is cached here, so each call repeats the lookups and
 * the module call.
 */
package ch.beekeeper.sdk.core.dagger.modules.domains;

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.streams.comments.CommentDAO;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StreamsModule_ProvideCommentDAOFactory implements Factory<CommentDAO> {
  /**
   * Each dependency is held as a provider and is resolved on every get() rather than once at
   * construction.
   */
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public StreamsModule_ProvideCommentDAOFactory(Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CommentDAO get() {
    // The provider lookups run in argument order, realm factory first, because Java evaluates call
    // arguments left to right.
    return provideCommentDAO(realmFactoryProvider.get(), accountRealmTransactionHandlerProvider.get(), schedulerProvider.get());
  }

  /**
   * Converts javax.inject providers through Providers.asDaggerProvider so both create overloads
   * end in the same constructor with dagger Provider fields.
   */
  public static StreamsModule_ProvideCommentDAOFactory create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new StreamsModule_ProvideCommentDAOFactory(Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static StreamsModule_ProvideCommentDAOFactory create(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // The dagger-typed providers are stored as given, with no wrapping.
    return new StreamsModule_ProvideCommentDAOFactory(realmFactoryProvider, accountRealmTransactionHandlerProvider, schedulerProvider);
  }

  /**
   * Static route to the module method for callers that already hold the three values and need no
   * providers.
   */
  public static CommentDAO provideCommentDAO(RealmFactory realmFactory,
      AccountRealmTransactionHandler transactionHandler, SchedulerProvider schedulerProvider) {
    // A null returned by the module method is rejected here with a NullPointerException instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(StreamsModule.provideCommentDAO(realmFactory, transactionHandler, schedulerProvider));
  }
}
