/*
 * Builds ObserveFileUploadUseCase instances from one file repository provider. get() fetches the
 * repository and forwards it to newInstance. Of the two create overloads, the javax.inject one
 * wraps its argument first and the dagger one stores it unchanged.
 */
package ch.beekeeper.sdk.ui.domains.files.usecases;

import ch.beekeeper.sdk.core.domains.files.FileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ObserveFileUploadUseCase_Factory implements Factory<ObserveFileUploadUseCase> {
  private final Provider<FileRepository> fileRepositoryProvider;

  public ObserveFileUploadUseCase_Factory(Provider<FileRepository> fileRepositoryProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  /**
   * Each call asks the provider again and returns a new use case.
   */
  @Override
  public ObserveFileUploadUseCase get() {
    return newInstance(fileRepositoryProvider.get());
  }

  /**
   * Wraps the javax.inject provider so the field holds a dagger.internal.Provider whichever
   * overload is used.
   */
  public static ObserveFileUploadUseCase_Factory create(
      javax.inject.Provider<FileRepository> fileRepositoryProvider) {
    return new ObserveFileUploadUseCase_Factory(Providers.asDaggerProvider(fileRepositoryProvider));
  }

  public static ObserveFileUploadUseCase_Factory create(
      Provider<FileRepository> fileRepositoryProvider) {
    return new ObserveFileUploadUseCase_Factory(fileRepositoryProvider);
  }

  public static ObserveFileUploadUseCase newInstance(FileRepository fileRepository) {
    return new ObserveFileUploadUseCase(fileRepository);
  }
}
