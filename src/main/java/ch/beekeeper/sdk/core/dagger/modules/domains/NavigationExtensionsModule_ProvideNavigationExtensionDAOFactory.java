/*
 * Makes NavigationExtensionDAO injectable. get() fetches the Realm factory, the account
 * transaction handler and the scheduler provider from three stored providers, in that order. It
 * gives them to provideNavigationExtensionDAO, which delegates to
 * NavigationExtensionsModule.provideNavigationExtensionDAO and guards against a null return. The
 * create overloads differ only in whether the incoming providers have to be adapted to the
 * dagger.internal type first.
 */
package ch.beekeeper.sdk.core.dagger.modules.domains;

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionDAO;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NavigationExtensionsModule_ProvideNavigationExtensionDAOFactory implements Factory<NavigationExtensionDAO> {
  /**
   * All three provider fields are final and set once in the constructor; the factory has no other
   * state.
   */
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  /**
   * The field is named after the value type, but it is a Provider, and get() on it yields the
   * SchedulerProvider itself.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public NavigationExtensionsModule_ProvideNavigationExtensionDAOFactory(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public NavigationExtensionDAO get() {
    // No caching happens here: the three lookups and the module call run on every invocation, so
    // object identity across calls depends entirely on the module.
    return provideNavigationExtensionDAO(realmFactoryProvider.get(), accountRealmTransactionHandlerProvider.get(), schedulerProvider.get());
  }

  public static NavigationExtensionsModule_ProvideNavigationExtensionDAOFactory create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    // Each javax.inject.Provider is wrapped with Providers.asDaggerProvider, because the
    // constructor accepts only dagger.internal.Provider.
    return new NavigationExtensionsModule_ProvideNavigationExtensionDAOFactory(Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static NavigationExtensionsModule_ProvideNavigationExtensionDAOFactory create(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Providers of the dagger.internal type need no conversion and are stored directly.
    return new NavigationExtensionsModule_ProvideNavigationExtensionDAOFactory(realmFactoryProvider, accountRealmTransactionHandlerProvider, schedulerProvider);
  }

  public static NavigationExtensionDAO provideNavigationExtensionDAO(RealmFactory realmFactory,
      AccountRealmTransactionHandler accountRealmTransactionHandler,
      SchedulerProvider schedulerProvider) {
    // Callable without a factory instance when the three values are already at hand.
    // checkNotNullFromProvides throws on a null NavigationExtensionDAO, so callers can rely on a
    // non-null value.
    return Preconditions.checkNotNullFromProvides(NavigationExtensionsModule.provideNavigationExtensionDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider));
  }
}
