/*
 * Yields a NotificationDAO whenever Dagger asks. The three stored providers supply a RealmFactory,
 * an AccountRealmTransactionHandler and a SchedulerProvider. provideNotificationDAO passes these
 * to NotificationsModule.provideNotificationDAO and returns the result only if it is non-null.
 * Construction goes through one of the create overloads or the public constructor.
 */
package ch.beekeeper.sdk.core.dagger.modules.domains;

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.notifications.NotificationDAO;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Follows the same three-dependency pattern as the other DAO factories here, so a change to the
 * module method's parameters must be mirrored in the fields, the constructor, get() and both
 * create methods.
 */
public final class NotificationsModule_ProvideNotificationDAOFactory implements Factory<NotificationDAO> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  /**
   * This provider yields a SchedulerProvider object; it is not a scheduler itself.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public NotificationsModule_ProvideNotificationDAOFactory(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public NotificationDAO get() {
    // Resolves each dependency at call time, not at construction, so a provider that cannot
    // produce its value only fails when get() is first called.
    return provideNotificationDAO(realmFactoryProvider.get(), accountRealmTransactionHandlerProvider.get(), schedulerProvider.get());
  }

  public static NotificationsModule_ProvideNotificationDAOFactory create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    // The javax.inject overload adapts each provider with Providers.asDaggerProvider before
    // construction.
    return new NotificationsModule_ProvideNotificationDAOFactory(Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static NotificationsModule_ProvideNotificationDAOFactory create(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // The dagger.internal overload hands the providers to the constructor unchanged.
    return new NotificationsModule_ProvideNotificationDAOFactory(realmFactoryProvider, accountRealmTransactionHandlerProvider, schedulerProvider);
  }

  public static NotificationDAO provideNotificationDAO(RealmFactory realmFactory,
      AccountRealmTransactionHandler accountRealmTransactionHandler,
      SchedulerProvider schedulerProvider) {
    // Rejects a null NotificationDAO from the module through checkNotNullFromProvides, which
    // throws rather than letting null reach injected fields.
    return Preconditions.checkNotNullFromProvides(NotificationsModule.provideNotificationDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider));
  }
}
