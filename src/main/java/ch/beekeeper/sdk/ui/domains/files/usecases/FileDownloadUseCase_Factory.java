/*
 * Builds FileDownloadUseCase instances from four providers: a file repository, file utilities,
 * download utilities and a FileDownloadWorker.Starter. The providers are fixed at construction.
 * Each get() draws one value from every provider and passes the four to newInstance, which calls
 * the use case constructor. The javax.inject create overload adapts its arguments with
 * Providers.asDaggerProvider first. The other create overload passes its providers through as they
 * are.
 */
package ch.beekeeper.sdk.ui.domains.files.usecases;

import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.domains.files.workers.FileDownloadWorker;
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils;
import ch.beekeeper.sdk.core.utils.file.FileUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FileDownloadUseCase_Factory implements Factory<FileDownloadUseCase> {
  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<FileDownloadUtils> fileDownloadUtilsProvider;

  /**
   * The provider's element type is the nested Starter type of FileDownloadWorker, not the worker
   * itself, so the use case receives that starter object.
   */
  private final Provider<FileDownloadWorker.Starter> fileDownloadWorkerStarterProvider;

  public FileDownloadUseCase_Factory(Provider<FileRepository> fileRepositoryProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<FileDownloadUtils> fileDownloadUtilsProvider,
      Provider<FileDownloadWorker.Starter> fileDownloadWorkerStarterProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.fileDownloadUtilsProvider = fileDownloadUtilsProvider;
    this.fileDownloadWorkerStarterProvider = fileDownloadWorkerStarterProvider;
  }

  /**
   * The four providers are queried in parameter order on every call, so each call yields a new use
   * case built from whatever the providers currently return.
   */
  @Override
  public FileDownloadUseCase get() {
    return newInstance(fileRepositoryProvider.get(), fileUtilsProvider.get(), fileDownloadUtilsProvider.get(), fileDownloadWorkerStarterProvider.get());
  }

  /**
   * Wraps each javax.inject.Provider, keeping their order, so the fields hold
   * dagger.internal.Provider no matter which overload the caller used.
   */
  public static FileDownloadUseCase_Factory create(
      javax.inject.Provider<FileRepository> fileRepositoryProvider,
      javax.inject.Provider<FileUtils> fileUtilsProvider,
      javax.inject.Provider<FileDownloadUtils> fileDownloadUtilsProvider,
      javax.inject.Provider<FileDownloadWorker.Starter> fileDownloadWorkerStarterProvider) {
    return new FileDownloadUseCase_Factory(Providers.asDaggerProvider(fileRepositoryProvider), Providers.asDaggerProvider(fileUtilsProvider), Providers.asDaggerProvider(fileDownloadUtilsProvider), Providers.asDaggerProvider(fileDownloadWorkerStarterProvider));
  }

  public static FileDownloadUseCase_Factory create(Provider<FileRepository> fileRepositoryProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<FileDownloadUtils> fileDownloadUtilsProvider,
      Provider<FileDownloadWorker.Starter> fileDownloadWorkerStarterProvider) {
    return new FileDownloadUseCase_Factory(fileRepositoryProvider, fileUtilsProvider, fileDownloadUtilsProvider, fileDownloadWorkerStarterProvider);
  }

  /**
   * Static so that get() and outside code share one construction path. The argument order here
   * must match the FileDownloadUseCase constructor, since the arguments are forwarded unchanged.
   */
  public static FileDownloadUseCase newInstance(FileRepository fileRepository,
      FileUtils fileUtils, FileDownloadUtils fileDownloadUtils,
      FileDownloadWorker.Starter fileDownloadWorkerStarter) {
    return new FileDownloadUseCase(fileRepository, fileUtils, fileDownloadUtils, fileDownloadWorkerStarter);
  }
}
