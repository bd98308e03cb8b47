/*
 * Builds ObserveFileDownloadsUseCase instances from one file repository provider. Each get()
 * fetches the repository and passes it to newInstance. A javax.inject provider given to create is
 * wrapped first; a dagger provider is stored as it is.
 */
package ch.beekeeper.sdk.ui.domains.files.usecases;

import ch.beekeeper.sdk.core.domains.files.FileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ObserveFileDownloadsUseCase_Factory implements Factory<ObserveFileDownloadsUseCase> {
  private final Provider<FileRepository> fileRepositoryProvider;

  public ObserveFileDownloadsUseCase_Factory(Provider<FileRepository> fileRepositoryProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  /**
   * Builds a new use case per call from whatever the provider returns at that moment.
   */
  @Override
  public ObserveFileDownloadsUseCase get() {
    return newInstance(fileRepositoryProvider.get());
  }

  /**
   * Adapts the javax.inject provider with Providers.asDaggerProvider, then delegates to the
   * constructor.
   */
  public static ObserveFileDownloadsUseCase_Factory create(
      javax.inject.Provider<FileRepository> fileRepositoryProvider) {
    return new ObserveFileDownloadsUseCase_Factory(Providers.asDaggerProvider(fileRepositoryProvider));
  }

  public static ObserveFileDownloadsUseCase_Factory create(
      Provider<FileRepository> fileRepositoryProvider) {
    return new ObserveFileDownloadsUseCase_Factory(fileRepositoryProvider);
  }

  public static ObserveFileDownloadsUseCase newInstance(FileRepository fileRepository) {
    return new ObserveFileDownloadsUseCase(fileRepository);
  }
}
