/*
 * Builds ObserveFileDownloadUseCase instances from a single file repository provider. get()
 * fetches the repository and passes it to newInstance. Both create overloads end in the same
 * constructor, and the javax.inject one wraps its argument first.
 */
package ch.beekeeper.sdk.ui.domains.files.usecases;

import ch.beekeeper.sdk.core.domains.files.FileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ObserveFileDownloadUseCase_Factory implements Factory<ObserveFileDownloadUseCase> {
  private final Provider<FileRepository> fileRepositoryProvider;

  public ObserveFileDownloadUseCase_Factory(Provider<FileRepository> fileRepositoryProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  /**
   * Asks the provider again on each call and returns a new use case each time.
   */
  @Override
  public ObserveFileDownloadUseCase get() {
    return newInstance(fileRepositoryProvider.get());
  }

  /**
   * Wraps the plain javax.inject provider so the stored field is always a
   * dagger.internal.Provider.
   */
  public static ObserveFileDownloadUseCase_Factory create(
      javax.inject.Provider<FileRepository> fileRepositoryProvider) {
    return new ObserveFileDownloadUseCase_Factory(Providers.asDaggerProvider(fileRepositoryProvider));
  }

  public static ObserveFileDownloadUseCase_Factory create(
      Provider<FileRepository> fileRepositoryProvider) {
    return new ObserveFileDownloadUseCase_Factory(fileRepositoryProvider);
  }

  public static ObserveFileDownloadUseCase newInstance(FileRepository fileRepository) {
    return new ObserveFileDownloadUseCase(fileRepository);
  }
}
