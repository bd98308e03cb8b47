/*
 * Builds UncaughtExceptionHandler objects for Dagger from five dependencies: two preference
 * stores, a scheduler provider and two file managers. Each get call resolves all five providers
 * and constructs a new handler, so this factory itself never shares an instance.
 */
package ch.beekeeper.app;

import ch.beekeeper.sdk.core.database.filemanager.AccountRealmFileManager;
import ch.beekeeper.sdk.core.database.filemanager.AppRealmFileManager;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Keeps only the five providers; any caching or scoping of the handler is done by whatever wraps
 * this factory, not here.
 */
public final class UncaughtExceptionHandler_Factory implements Factory<UncaughtExceptionHandler> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<AccountRealmFileManager> accountRealmFileManagerProvider;

  private final Provider<AppRealmFileManager> appRealmFileManagerProvider;

  public UncaughtExceptionHandler_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AccountRealmFileManager> accountRealmFileManagerProvider,
      Provider<AppRealmFileManager> appRealmFileManagerProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.schedulerProvider = schedulerProvider;
    this.accountRealmFileManagerProvider = accountRealmFileManagerProvider;
    this.appRealmFileManagerProvider = appRealmFileManagerProvider;
  }

  @Override
  public UncaughtExceptionHandler get() {
    // Providers are asked in constructor parameter order, and a throwing provider stops the call
    // before any handler is created.
    return newInstance(appPreferencesProvider.get(), userPreferencesProvider.get(), schedulerProvider.get(), accountRealmFileManagerProvider.get(), appRealmFileManagerProvider.get());
  }

  /**
   * Adapts javax.inject providers with Providers.asDaggerProvider; the overload below takes Dagger
   * providers unchanged.
   */
  public static UncaughtExceptionHandler_Factory create(
      javax.inject.Provider<AppPreferences> appPreferencesProvider,
      javax.inject.Provider<UserPreferences> userPreferencesProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<AccountRealmFileManager> accountRealmFileManagerProvider,
      javax.inject.Provider<AppRealmFileManager> appRealmFileManagerProvider) {
    return new UncaughtExceptionHandler_Factory(Providers.asDaggerProvider(appPreferencesProvider), Providers.asDaggerProvider(userPreferencesProvider), Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(accountRealmFileManagerProvider), Providers.asDaggerProvider(appRealmFileManagerProvider));
  }

  public static UncaughtExceptionHandler_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AccountRealmFileManager> accountRealmFileManagerProvider,
      Provider<AppRealmFileManager> appRealmFileManagerProvider) {
    return new UncaughtExceptionHandler_Factory(appPreferencesProvider, userPreferencesProvider, schedulerProvider, accountRealmFileManagerProvider, appRealmFileManagerProvider);
  }

  /**
   * Builds a handler from ready values without any provider, so callers that already hold the
   * dependencies can skip the factory. The arguments go to the constructor in the same order.
   */
  public static UncaughtExceptionHandler newInstance(AppPreferences appPreferences,
      UserPreferences userPreferences, SchedulerProvider schedulerProvider,
      AccountRealmFileManager accountRealmFileManager,
      AppRealmFileManager appRealmFileManager) {
    // No null checks here; what happens with null arguments is decided by the
    // UncaughtExceptionHandler constructor.
    return new UncaughtExceptionHandler(appPreferences, userPreferences, schedulerProvider, accountRealmFileManager, appRealmFileManager);
  }
}
