/*
 * Supplies DeleteUnusedRealmFilesUseCase instances through Dagger's Factory interface from three
 * dependencies: a coroutine dispatcher, the account-level Realm file manager and the app-level
 * Realm file manager. Each get() resolves all three providers in declaration order and passes them
 * to a new use case, so this factory never returns the same instance twice. Two create overloads
 * accept either javax.inject or Dagger providers. newInstance builds the use case directly from
 * ready values.
 */
package ch.beekeeper.sdk.core.database.usecases;

import ch.beekeeper.sdk.core.database.filemanager.AccountRealmFileManager;
import ch.beekeeper.sdk.core.database.filemanager.AppRealmFileManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeleteUnusedRealmFilesUseCase_Factory implements Factory<DeleteUnusedRealmFilesUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AccountRealmFileManager> accountRealmFileManagerProvider;

  private final Provider<AppRealmFileManager> appRealmFileManagerProvider;

  public DeleteUnusedRealmFilesUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AccountRealmFileManager> accountRealmFileManagerProvider,
      Provider<AppRealmFileManager> appRealmFileManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.accountRealmFileManagerProvider = accountRealmFileManagerProvider;
    this.appRealmFileManagerProvider = appRealmFileManagerProvider;
  }

  @Override
  public DeleteUnusedRealmFilesUseCase get() {
    // Argument order is dispatcher, account file manager, app file manager, matching the use case
    // constructor.
    return newInstance(ioDispatcherProvider.get(), accountRealmFileManagerProvider.get(), appRealmFileManagerProvider.get());
  }

  public static DeleteUnusedRealmFilesUseCase_Factory create(
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider,
      javax.inject.Provider<AccountRealmFileManager> accountRealmFileManagerProvider,
      javax.inject.Provider<AppRealmFileManager> appRealmFileManagerProvider) {
    // Each javax.inject provider is wrapped separately with Providers.asDaggerProvider before the
    // factory is built.
    return new DeleteUnusedRealmFilesUseCase_Factory(Providers.asDaggerProvider(ioDispatcherProvider), Providers.asDaggerProvider(accountRealmFileManagerProvider), Providers.asDaggerProvider(appRealmFileManagerProvider));
  }

  public static DeleteUnusedRealmFilesUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AccountRealmFileManager> accountRealmFileManagerProvider,
      Provider<AppRealmFileManager> appRealmFileManagerProvider) {
    // Dagger providers need no conversion and are stored as given.
    return new DeleteUnusedRealmFilesUseCase_Factory(ioDispatcherProvider, accountRealmFileManagerProvider, appRealmFileManagerProvider);
  }

  public static DeleteUnusedRealmFilesUseCase newInstance(CoroutineDispatcher ioDispatcher,
      AccountRealmFileManager accountRealmFileManager, AppRealmFileManager appRealmFileManager) {
    // Skips providers entirely when the dispatcher and both managers are already at hand.
    return new DeleteUnusedRealmFilesUseCase(ioDispatcher, accountRealmFileManager, appRealmFileManager);
  }
}
