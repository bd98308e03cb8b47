/*
 * Builds an account-level RealmFactory for the Dagger graph from an Android Context and an
 * AccountRealmFileManager, via DatabaseModule.provideAccountRealmFactory. Another factory in this
 * package also yields RealmFactory from a Context. What sets this one apart is the
 * account-specific file manager it receives and the module method it calls.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import android.content.Context;

import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.database.filemanager.AccountRealmFileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DatabaseModule_ProvideAccountRealmFactoryFactory implements Factory<RealmFactory> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the file manager for account data; its value is passed as the second argument to the
   * module method.
   */
  private final Provider<AccountRealmFileManager> realmFileManagerProvider;

  public DatabaseModule_ProvideAccountRealmFactoryFactory(Provider<Context> contextProvider,
      Provider<AccountRealmFileManager> realmFileManagerProvider) {
    this.contextProvider = contextProvider;
    this.realmFileManagerProvider = realmFileManagerProvider;
  }

  @Override
  public RealmFactory get() {
    // The Context is fetched before the file manager. Each get() resolves both again and calls the
    // module anew, since nothing is stored.
    return provideAccountRealmFactory(contextProvider.get(), realmFileManagerProvider.get());
  }

  public static DatabaseModule_ProvideAccountRealmFactoryFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AccountRealmFileManager> realmFileManagerProvider) {
    return new DatabaseModule_ProvideAccountRealmFactoryFactory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(realmFileManagerProvider));
  }

  public static DatabaseModule_ProvideAccountRealmFactoryFactory create(
      Provider<Context> contextProvider,
      Provider<AccountRealmFileManager> realmFileManagerProvider) {
    return new DatabaseModule_ProvideAccountRealmFactoryFactory(contextProvider, realmFileManagerProvider);
  }

  public static RealmFactory provideAccountRealmFactory(Context context,
      AccountRealmFileManager realmFileManager) {
    // A null RealmFactory from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.provideAccountRealmFactory(context, realmFileManager));
  }
}
