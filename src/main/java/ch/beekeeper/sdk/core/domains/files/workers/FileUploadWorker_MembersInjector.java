/*
 * Dagger member injector for FileUploadWorker. It holds a FileUploadManager provider, and
 * injectMembers takes an instance from it and assigns it to the worker's field. The two create
 * overloads accept a Dagger provider or a javax.inject provider, which is adapted with
 * Providers.asDaggerProvider.
 */
package ch.beekeeper.sdk.core.domains.files.workers;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FileUploadWorker_MembersInjector implements MembersInjector<FileUploadWorker> {
  private final Provider<FileUploadManager> fileUploadManagerProvider;

  public FileUploadWorker_MembersInjector(Provider<FileUploadManager> fileUploadManagerProvider) {
    this.fileUploadManagerProvider = fileUploadManagerProvider;
  }

  public static MembersInjector<FileUploadWorker> create(
      Provider<FileUploadManager> fileUploadManagerProvider) {
    return new FileUploadWorker_MembersInjector(fileUploadManagerProvider);
  }

  public static MembersInjector<FileUploadWorker> create(
      javax.inject.Provider<FileUploadManager> fileUploadManagerProvider) {
    return new FileUploadWorker_MembersInjector(Providers.asDaggerProvider(fileUploadManagerProvider));
  }

  /**
   * The manager binding is unscoped, so each worker gets its own manager.
   */
  @Override
  public void injectMembers(FileUploadWorker instance) {
    injectFileUploadManager(instance, fileUploadManagerProvider.get());
  }

  public static void injectFileUploadManager(FileUploadWorker instance,
      FileUploadManager fileUploadManager) {
    // The field is assigned directly, so it must not be private in FileUploadWorker.
    instance.fileUploadManager = fileUploadManager;
  }
}
