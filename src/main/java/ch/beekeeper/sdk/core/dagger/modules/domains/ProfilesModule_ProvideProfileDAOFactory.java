/*
 * Supplies a ProfileDAO. It takes five dependencies: a RealmFactory, an
 * AccountRealmTransactionHandler, AppPreferences, a BlockedProfileIdsProvider and a
 * SchedulerProvider. get() resolves all five from the stored providers and passes them to
 * provideProfileDAO, which delegates to ProfilesModule.provideProfileDAO and throws if that
 * returns null. Compared with the other DAO factories in this package, the extra inputs are the
 * preferences and the blocked-profile source.
 */
package ch.beekeeper.sdk.core.dagger.modules.domains;

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.profiles.BlockedProfileIdsProvider;
import ch.beekeeper.sdk.core.domains.profiles.ProfileDAO;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Since every parameter has a distinct type, a swapped argument in get() or create would not
 * type-check, which protects the five-argument order from silent mistakes.
 */
public final class ProfilesModule_ProvideProfileDAOFactory implements Factory<ProfileDAO> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  /**
   * Supplies the AppPreferences that the module method receives under the parameter name
   * preferences.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * A provider of a BlockedProfileIdsProvider. Its get() returns that provider object, not the
   * blocked ids themselves, and the module receives the object as given.
   */
  private final Provider<BlockedProfileIdsProvider> blockedProfileIdsProvider;

  /**
   * Likewise a provider whose value is a SchedulerProvider, passed to the module as its last
   * argument.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public ProfilesModule_ProvideProfileDAOFactory(Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<BlockedProfileIdsProvider> blockedProfileIdsProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.blockedProfileIdsProvider = blockedProfileIdsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ProfileDAO get() {
    // All five lookups run on each get(), left to right in argument order. The module is invoked
    // again every time and nothing is remembered between calls, so reuse depends on the module or
    // the binding's scope.
    return provideProfileDAO(realmFactoryProvider.get(), accountRealmTransactionHandlerProvider.get(), appPreferencesProvider.get(), blockedProfileIdsProvider.get(), schedulerProvider.get());
  }

  public static ProfilesModule_ProvideProfileDAOFactory create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<AppPreferences> appPreferencesProvider,
      javax.inject.Provider<BlockedProfileIdsProvider> blockedProfileIdsProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    // Adapts all five javax.inject providers with Providers.asDaggerProvider so they fit the
    // dagger.internal fields.
    return new ProfilesModule_ProvideProfileDAOFactory(Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(appPreferencesProvider), Providers.asDaggerProvider(blockedProfileIdsProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static ProfilesModule_ProvideProfileDAOFactory create(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<BlockedProfileIdsProvider> blockedProfileIdsProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Stores dagger.internal providers directly, without wrapping.
    return new ProfilesModule_ProvideProfileDAOFactory(realmFactoryProvider, accountRealmTransactionHandlerProvider, appPreferencesProvider, blockedProfileIdsProvider, schedulerProvider);
  }

  public static ProfileDAO provideProfileDAO(RealmFactory realmFactory,
      AccountRealmTransactionHandler accountRealmTransactionHandler, AppPreferences preferences,
      BlockedProfileIdsProvider blockedProfileIdsProvider, SchedulerProvider schedulerProvider) {
    // Usable statically by callers that already hold the five values. A null ProfileDAO from the
    // module makes checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(ProfilesModule.provideProfileDAO(realmFactory, accountRealmTransactionHandler, preferences, blockedProfileIdsProvider, schedulerProvider));
  }
}
