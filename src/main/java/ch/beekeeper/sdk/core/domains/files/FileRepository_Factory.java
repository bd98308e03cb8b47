/*
 * Creates FileRepository objects from a FileDAO, a FileServiceProvider and an
 * UploadServiceProvider. get() resolves the three stored providers each time and builds a new
 * repository through newInstance. The create overloads accept either Dagger's or javax.inject's
 * provider type.
 */
package ch.beekeeper.sdk.core.domains.files;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FileRepository_Factory implements Factory<FileRepository> {
  private final Provider<FileDAO> fileDAOProvider;

  /**
   * Holds a provider of FileServiceProvider, so get() calls it once per repository to obtain that
   * object and passes it on as the repository's second argument.
   */
  private final Provider<FileServiceProvider> fileServiceProvider;

  private final Provider<UploadServiceProvider> uploadServiceProvider;

  public FileRepository_Factory(Provider<FileDAO> fileDAOProvider,
      Provider<FileServiceProvider> fileServiceProvider,
      Provider<UploadServiceProvider> uploadServiceProvider) {
    this.fileDAOProvider = fileDAOProvider;
    this.fileServiceProvider = fileServiceProvider;
    this.uploadServiceProvider = uploadServiceProvider;
  }

  @Override
  public FileRepository get() {
    return newInstance(fileDAOProvider.get(), fileServiceProvider.get(), uploadServiceProvider.get());
  }

  public static FileRepository_Factory create(javax.inject.Provider<FileDAO> fileDAOProvider,
      javax.inject.Provider<FileServiceProvider> fileServiceProvider,
      javax.inject.Provider<UploadServiceProvider> uploadServiceProvider) {
    // Adapts the javax.inject providers with Providers.asDaggerProvider before storing them; the
    // other create overload skips this step.
    return new FileRepository_Factory(Providers.asDaggerProvider(fileDAOProvider), Providers.asDaggerProvider(fileServiceProvider), Providers.asDaggerProvider(uploadServiceProvider));
  }

  public static FileRepository_Factory create(Provider<FileDAO> fileDAOProvider,
      Provider<FileServiceProvider> fileServiceProvider,
      Provider<UploadServiceProvider> uploadServiceProvider) {
    return new FileRepository_Factory(fileDAOProvider, fileServiceProvider, uploadServiceProvider);
  }

  public static FileRepository newInstance(FileDAO fileDAO, FileServiceProvider fileServiceProvider,
      UploadServiceProvider uploadServiceProvider) {
    return new FileRepository(fileDAO, fileServiceProvider, uploadServiceProvider);
  }
}
