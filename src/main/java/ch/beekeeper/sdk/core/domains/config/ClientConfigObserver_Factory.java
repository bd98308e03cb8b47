/*
 * Supplies ClientConfigObserver instances to Dagger, built from an AccountRealmFileManager, a
 * ConfigRepository and a SchedulerProvider. Each get() resolves the three providers in that order
 * and passes the values to newInstance, which calls the constructor. The create overloads accept
 * either javax.inject or Dagger providers and build the same factory.
 */
package ch.beekeeper.sdk.core.domains.config;

import ch.beekeeper.sdk.core.database.filemanager.AccountRealmFileManager;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ClientConfigObserver_Factory implements Factory<ClientConfigObserver>
{
  private final Provider<AccountRealmFileManager> realmFileManagerProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Although named without a Provider suffix, this field holds a provider of SchedulerProvider,
   * not the SchedulerProvider itself.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public ClientConfigObserver_Factory(Provider<AccountRealmFileManager> realmFileManagerProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.realmFileManagerProvider = realmFileManagerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ClientConfigObserver get() {
    // Resolves the providers on each call and builds a fresh observer, so any sharing of
    // dependencies depends on the providers passed in.
    return newInstance(realmFileManagerProvider.get(), configRepositoryProvider.get(), schedulerProvider.get());
  }

  public static ClientConfigObserver_Factory create(
      javax.inject.Provider<AccountRealmFileManager> realmFileManagerProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new ClientConfigObserver_Factory(Providers.asDaggerProvider(realmFileManagerProvider),
        Providers.asDaggerProvider(configRepositoryProvider),
        Providers.asDaggerProvider(schedulerProvider));
  }

  public static ClientConfigObserver_Factory create(
      Provider<AccountRealmFileManager> realmFileManagerProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ClientConfigObserver_Factory(realmFileManagerProvider, configRepositoryProvider, schedulerProvider);
  }

  /**
   * Lets callers that already hold the three dependencies construct the observer without going
   * through providers.
   */
  public static ClientConfigObserver newInstance(AccountRealmFileManager realmFileManager,
      ConfigRepository configRepository, SchedulerProvider schedulerProvider) {
    return new ClientConfigObserver(realmFileManager, configRepository, schedulerProvider);
  }
}
