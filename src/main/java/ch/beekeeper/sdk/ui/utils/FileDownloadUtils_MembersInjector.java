/*
 * Fills the five dependency fields of a FileDownloadUtils object after it has been built. The
 * injector holds one Provider per dependency, and injectMembers asks each one for a value and
 * passes it to a static setter that assigns the matching field. The two create methods build an
 * injector from Dagger's own Provider type or from javax.inject providers. The static setters also
 * work alone, to set a single field on an instance without building an injector.
 */
package ch.beekeeper.sdk.ui.utils;

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.files.workers.FileDownloadWorker;
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloadUIUtils;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Sets the injected fields of a FileDownloadUtils instance that already exists. The Kotlin
 * lateinit properties expose public backing fields, which are written directly.
 */
public final class FileDownloadUtils_MembersInjector implements MembersInjector<FileDownloadUtils> {
  /**
   * Providers are stored rather than their values, so each injectMembers call fetches all five
   * values anew.
   */
  private final Provider<FileDownloadUIUtils> fileDownloadUIUtilsProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  /**
   * The full name is needed because this dependency has the same simple name, FileDownloadUtils,
   * as the target class in ch.beekeeper.sdk.ui.utils.
   */
  private final Provider<ch.beekeeper.sdk.core.utils.file.FileDownloadUtils> fileDownloadUtilsProvider;

  private final Provider<FileDownloadWorker.Starter> fileDownloadWorkerStarterProvider;

  private final Provider<RealmFactory> realmFactoryProvider;

  public FileDownloadUtils_MembersInjector(Provider<FileDownloadUIUtils> fileDownloadUIUtilsProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<ch.beekeeper.sdk.core.utils.file.FileDownloadUtils> fileDownloadUtilsProvider,
      Provider<FileDownloadWorker.Starter> fileDownloadWorkerStarterProvider,
      Provider<RealmFactory> realmFactoryProvider) {
    this.fileDownloadUIUtilsProvider = fileDownloadUIUtilsProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
    this.fileDownloadUtilsProvider = fileDownloadUtilsProvider;
    this.fileDownloadWorkerStarterProvider = fileDownloadWorkerStarterProvider;
    this.realmFactoryProvider = realmFactoryProvider;
  }

  /**
   * Takes Dagger's Provider type directly; the providers are stored as given.
   */
  public static MembersInjector<FileDownloadUtils> create(
      Provider<FileDownloadUIUtils> fileDownloadUIUtilsProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<ch.beekeeper.sdk.core.utils.file.FileDownloadUtils> fileDownloadUtilsProvider,
      Provider<FileDownloadWorker.Starter> fileDownloadWorkerStarterProvider,
      Provider<RealmFactory> realmFactoryProvider) {
    return new FileDownloadUtils_MembersInjector(fileDownloadUIUtilsProvider, accountRealmTransactionHandlerProvider, fileDownloadUtilsProvider, fileDownloadWorkerStarterProvider, realmFactoryProvider);
  }

  /**
   * Overload for javax.inject providers, which have a different type from Dagger's Provider, so
   * they are adapted before they are stored.
   */
  public static MembersInjector<FileDownloadUtils> create(
      javax.inject.Provider<FileDownloadUIUtils> fileDownloadUIUtilsProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<ch.beekeeper.sdk.core.utils.file.FileDownloadUtils> fileDownloadUtilsProvider,
      javax.inject.Provider<FileDownloadWorker.Starter> fileDownloadWorkerStarterProvider,
      javax.inject.Provider<RealmFactory> realmFactoryProvider) {
    // Providers.asDaggerProvider wraps each javax.inject provider, so the injector keeps only one
    // kind of provider whichever create was called.
    return new FileDownloadUtils_MembersInjector(Providers.asDaggerProvider(fileDownloadUIUtilsProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(fileDownloadUtilsProvider), Providers.asDaggerProvider(fileDownloadWorkerStarterProvider), Providers.asDaggerProvider(realmFactoryProvider));
  }

  @Override
  public void injectMembers(FileDownloadUtils instance) {
    // Fields are filled in this order, one get per provider; if, for example, the third provider
    // throws, the first two fields are already set and the last three are left as they were.
    injectFileDownloadUIUtils(instance, fileDownloadUIUtilsProvider.get());
    injectAccountRealmTransactionHandler(instance, accountRealmTransactionHandlerProvider.get());
    injectFileDownloadUtils(instance, fileDownloadUtilsProvider.get());
    injectFileDownloadWorkerStarter(instance, fileDownloadWorkerStarterProvider.get());
    injectRealmFactory(instance, realmFactoryProvider.get());
  }

  public static void injectFileDownloadUIUtils(FileDownloadUtils instance,
      FileDownloadUIUtils fileDownloadUIUtils) {
    // Assigns the value as given, with no check, so whatever the provider returned, including
    // null, ends up in the field.
    instance.fileDownloadUIUtils = fileDownloadUIUtils;
  }

  public static void injectAccountRealmTransactionHandler(FileDownloadUtils instance,
      AccountRealmTransactionHandler accountRealmTransactionHandler) {
    instance.accountRealmTransactionHandler = accountRealmTransactionHandler;
  }

  public static void injectFileDownloadUtils(FileDownloadUtils instance,
      ch.beekeeper.sdk.core.utils.file.FileDownloadUtils fileDownloadUtils) {
    instance.fileDownloadUtils = fileDownloadUtils;
  }

  public static void injectFileDownloadWorkerStarter(FileDownloadUtils instance,
      FileDownloadWorker.Starter fileDownloadWorkerStarter) {
    instance.fileDownloadWorkerStarter = fileDownloadWorkerStarter;
  }

  /**
   * Like the other setters, this one ignores the other four fields, so a single dependency can be
   * replaced on its own.
   */
  public static void injectRealmFactory(FileDownloadUtils instance, RealmFactory realmFactory) {
    instance.realmFactory = realmFactory;
  }
}
