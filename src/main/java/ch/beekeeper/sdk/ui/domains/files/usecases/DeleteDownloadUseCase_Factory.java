/*
 * Builds DeleteDownloadUseCase instances from a file repository provider and a download-utilities
 * provider. get() pulls one value from each and hands both to newInstance. The two create
 * overloads accept either provider flavour; both feed the same constructor.
 */
package ch.beekeeper.sdk.ui.domains.files.usecases;

import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DeleteDownloadUseCase_Factory implements Factory<DeleteDownloadUseCase> {
  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<FileDownloadUtils> fileDownloadUtilsProvider;

  public DeleteDownloadUseCase_Factory(Provider<FileRepository> fileRepositoryProvider,
      Provider<FileDownloadUtils> fileDownloadUtilsProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.fileDownloadUtilsProvider = fileDownloadUtilsProvider;
  }

  /**
   * Each call builds a new use case and calls both providers again, so repeated calls give
   * distinct objects unless the providers themselves return shared ones.
   */
  @Override
  public DeleteDownloadUseCase get() {
    return newInstance(fileRepositoryProvider.get(), fileDownloadUtilsProvider.get());
  }

  public static DeleteDownloadUseCase_Factory create(
      javax.inject.Provider<FileRepository> fileRepositoryProvider,
      javax.inject.Provider<FileDownloadUtils> fileDownloadUtilsProvider) {
    return new DeleteDownloadUseCase_Factory(Providers.asDaggerProvider(fileRepositoryProvider), Providers.asDaggerProvider(fileDownloadUtilsProvider));
  }

  public static DeleteDownloadUseCase_Factory create(
      Provider<FileRepository> fileRepositoryProvider,
      Provider<FileDownloadUtils> fileDownloadUtilsProvider) {
    return new DeleteDownloadUseCase_Factory(fileRepositoryProvider, fileDownloadUtilsProvider);
  }

  /**
   * Calls the constructor with the arguments in the order it declares, and checks neither
   * argument. get() goes through here, and callers holding ready values can use it directly.
   */
  public static DeleteDownloadUseCase newInstance(FileRepository fileRepository,
      FileDownloadUtils fileDownloadUtils) {
    return new DeleteDownloadUseCase(fileRepository, fileDownloadUtils);
  }
}
