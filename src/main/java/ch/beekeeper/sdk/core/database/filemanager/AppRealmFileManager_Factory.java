/*
 * Supplies AppRealmFileManager instances for Dagger, taking the same inputs as the account-level
 * file manager factory: a Context and a RealmPreferences. get() resolves both providers each time
 * it runs and constructs a new manager from them. The create overloads differ only in the provider
 * type they accept.
 */
package ch.beekeeper.sdk.core.database.filemanager;

import android.content.Context;

import ch.beekeeper.sdk.core.database.RealmPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppRealmFileManager_Factory implements Factory<AppRealmFileManager> {
  private final Provider<Context> contextProvider;

  private final Provider<RealmPreferences> realmPreferencesProvider;

  public AppRealmFileManager_Factory(Provider<Context> contextProvider,
      Provider<RealmPreferences> realmPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.realmPreferencesProvider = realmPreferencesProvider;
  }

  @Override
  public AppRealmFileManager get() {
    // The Context is resolved before RealmPreferences; nothing is kept between calls.
    return newInstance(contextProvider.get(), realmPreferencesProvider.get());
  }

  public static AppRealmFileManager_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<RealmPreferences> realmPreferencesProvider) {
    // Converts each javax.inject provider with Providers.asDaggerProvider before storing it.
    return new AppRealmFileManager_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(realmPreferencesProvider));
  }

  public static AppRealmFileManager_Factory create(Provider<Context> contextProvider,
      Provider<RealmPreferences> realmPreferencesProvider) {
    return new AppRealmFileManager_Factory(contextProvider, realmPreferencesProvider);
  }

  /**
   * Builds the manager from already-resolved values.
   */
  public static AppRealmFileManager newInstance(Context context,
      RealmPreferences realmPreferences) {
    return new AppRealmFileManager(context, realmPreferences);
  }
}
