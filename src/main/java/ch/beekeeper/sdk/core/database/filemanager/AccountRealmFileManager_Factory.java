/*
 * Builds AccountRealmFileManager objects through Dagger's Factory interface from a Context and a
 * RealmPreferences. Each get() resolves the two providers, in that order, and passes the results
 * to a new manager, so repeated calls give separate instances. Two create overloads accept
 * javax.inject or Dagger providers, and newInstance skips providers altogether.
 */
package ch.beekeeper.sdk.core.database.filemanager;

import android.content.Context;

import ch.beekeeper.sdk.core.database.RealmPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AccountRealmFileManager_Factory implements Factory<AccountRealmFileManager> {
  private final Provider<Context> contextProvider;

  private final Provider<RealmPreferences> realmPreferencesProvider;

  public AccountRealmFileManager_Factory(Provider<Context> contextProvider,
      Provider<RealmPreferences> realmPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.realmPreferencesProvider = realmPreferencesProvider;
  }

  @Override
  public AccountRealmFileManager get() {
    // Both providers are queried at call time, not at factory construction.
    return newInstance(contextProvider.get(), realmPreferencesProvider.get());
  }

  public static AccountRealmFileManager_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<RealmPreferences> realmPreferencesProvider) {
    // javax.inject providers are converted with Providers.asDaggerProvider so the fields keep one
    // provider type.
    return new AccountRealmFileManager_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(realmPreferencesProvider));
  }

  public static AccountRealmFileManager_Factory create(Provider<Context> contextProvider,
      Provider<RealmPreferences> realmPreferencesProvider) {
    return new AccountRealmFileManager_Factory(contextProvider, realmPreferencesProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static AccountRealmFileManager newInstance(Context context,
      RealmPreferences realmPreferences) {
    return new AccountRealmFileManager(context, realmPreferences);
  }
}
