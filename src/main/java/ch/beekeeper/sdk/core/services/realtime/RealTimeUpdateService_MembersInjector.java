/*
 * Sets three fields on an already existing RealTimeUpdateService: the preferences field declared
 * for BaseRealTimeService, a RealmFactory and a RealTimeUpdateFilters. injectMembers reads each
 * provider once and assigns the values through static helpers. The inherited field is set with
 * BaseRealTimeService_MembersInjector.injectPreferences rather than written here, so both
 * injectors share one assignment path. Each static helper sets one field and can be called without
 * the others.
 */
package ch.beekeeper.sdk.core.services.realtime;

import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.preferences.UserPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RealTimeUpdateService_MembersInjector implements MembersInjector<RealTimeUpdateService> {
  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<RealTimeUpdateFilters> realTimeUpdateFiltersProvider;

  public RealTimeUpdateService_MembersInjector(Provider<UserPreferences> preferencesProvider,
      Provider<RealmFactory> realmFactoryProvider,
      Provider<RealTimeUpdateFilters> realTimeUpdateFiltersProvider) {
    this.preferencesProvider = preferencesProvider;
    this.realmFactoryProvider = realmFactoryProvider;
    this.realTimeUpdateFiltersProvider = realTimeUpdateFiltersProvider;
  }

  public static MembersInjector<RealTimeUpdateService> create(
      Provider<UserPreferences> preferencesProvider, Provider<RealmFactory> realmFactoryProvider,
      Provider<RealTimeUpdateFilters> realTimeUpdateFiltersProvider) {
    return new RealTimeUpdateService_MembersInjector(preferencesProvider, realmFactoryProvider, realTimeUpdateFiltersProvider);
  }

  public static MembersInjector<RealTimeUpdateService> create(
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<RealTimeUpdateFilters> realTimeUpdateFiltersProvider) {
    // Each of the three javax.inject providers is wrapped with Providers.asDaggerProvider before
    // the constructor stores it.
    return new RealTimeUpdateService_MembersInjector(Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(realTimeUpdateFiltersProvider));
  }

  @Override
  public void injectMembers(RealTimeUpdateService instance) {
    // The inherited field is set first, then the subclass fields. None of the assignments reads
    // another field, so the order only shows if a provider has side effects.
    BaseRealTimeService_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    injectRealmFactory(instance, realmFactoryProvider.get());
    injectRealTimeUpdateFilters(instance, realTimeUpdateFiltersProvider.get());
  }

  public static void injectRealmFactory(RealTimeUpdateService instance, RealmFactory realmFactory) {
    // These are plain field writes, so calling injectMembers again replaces all three values with
    // fresh ones from the providers.
    instance.realmFactory = realmFactory;
  }

  public static void injectRealTimeUpdateFilters(RealTimeUpdateService instance,
      RealTimeUpdateFilters realTimeUpdateFilters) {
    instance.realTimeUpdateFilters = realTimeUpdateFilters;
  }
}
