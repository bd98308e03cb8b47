/*
 * Builds the app-level RealmFactory from an Android Context and an AppRealmFileManager through
 * DatabaseModule.provideAppRealmFactory. It has the same shape as the account-level factory; only
 * the file manager type and the module method differ.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import android.content.Context;

import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.database.filemanager.AppRealmFileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DatabaseModule_ProvideAppRealmFactoryFactory implements Factory<RealmFactory> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the app file manager; its value is passed as the second argument to the module
   * method.
   */
  private final Provider<AppRealmFileManager> realmFileManagerProvider;

  public DatabaseModule_ProvideAppRealmFactoryFactory(Provider<Context> contextProvider,
      Provider<AppRealmFileManager> realmFileManagerProvider) {
    this.contextProvider = contextProvider;
    this.realmFileManagerProvider = realmFileManagerProvider;
  }

  @Override
  public RealmFactory get() {
    // The Context is resolved first, then the file manager. No result is kept between calls.
    return provideAppRealmFactory(contextProvider.get(), realmFileManagerProvider.get());
  }

  public static DatabaseModule_ProvideAppRealmFactoryFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AppRealmFileManager> realmFileManagerProvider) {
    return new DatabaseModule_ProvideAppRealmFactoryFactory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(realmFileManagerProvider));
  }

  public static DatabaseModule_ProvideAppRealmFactoryFactory create(
      Provider<Context> contextProvider,
      Provider<AppRealmFileManager> realmFileManagerProvider) {
    return new DatabaseModule_ProvideAppRealmFactoryFactory(contextProvider, realmFileManagerProvider);
  }

  public static RealmFactory provideAppRealmFactory(Context context,
      AppRealmFileManager realmFileManager) {
    // A null RealmFactory from the module causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.provideAppRealmFactory(context, realmFileManager));
  }
}
