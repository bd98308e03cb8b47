/*
 * Assembles FileDownloader objects from two sources: four callbacks supplied by the caller at
 * creation time, and four dependencies (DeleteDownloadUseCase, FileUtils, FileDownloadUseCase,
 * ObserveFileDownloadUseCase) obtained from stored providers. It implements no Factory interface
 * because get() takes arguments; FileDownloaderFactory_Impl is the shown caller of get(), exposing
 * it through the FileDownloaderFactory interface. The static create overloads build the factory
 * from either javax.inject or Dagger providers, and newInstance calls the FileDownloader
 * constructor directly.
 */
package ch.beekeeper.sdk.ui.domains.files.utils;

import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.ui.domains.files.usecases.DeleteDownloadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileDownloadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileDownloadUseCase;

import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FileDownloader_Factory {
  private final Provider<DeleteDownloadUseCase> deleteDownloadUseCaseProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<FileDownloadUseCase> fileDownloadUseCaseProvider;

  private final Provider<ObserveFileDownloadUseCase> observeFileDownloadUseCaseProvider;

  public FileDownloader_Factory(Provider<DeleteDownloadUseCase> deleteDownloadUseCaseProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<FileDownloadUseCase> fileDownloadUseCaseProvider,
      Provider<ObserveFileDownloadUseCase> observeFileDownloadUseCaseProvider) {
    this.deleteDownloadUseCaseProvider = deleteDownloadUseCaseProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.fileDownloadUseCaseProvider = fileDownloadUseCaseProvider;
    this.observeFileDownloadUseCaseProvider = observeFileDownloadUseCaseProvider;
  }

  public FileDownloader get(Function1<? super Integer, Unit> onProgress, Function0<Unit> onStart,
      Function0<Unit> onComplete, Function1<? super Integer, Unit> onError) {
    // Argument order must match newInstance: the four callbacks first, then the delete use case,
    // FileUtils, the download use case and the observe use case. Because onProgress and onError
    // both take an Integer, swapping them would still compile, so order is worth checking after
    // any change. Each provider is asked once per call, yielding a new FileDownloader every time.
    return newInstance(onProgress, onStart, onComplete, onError, deleteDownloadUseCaseProvider.get(), fileUtilsProvider.get(), fileDownloadUseCaseProvider.get(), observeFileDownloadUseCaseProvider.get());
  }

  public static FileDownloader_Factory create(
      javax.inject.Provider<DeleteDownloadUseCase> deleteDownloadUseCaseProvider,
      javax.inject.Provider<FileUtils> fileUtilsProvider,
      javax.inject.Provider<FileDownloadUseCase> fileDownloadUseCaseProvider,
      javax.inject.Provider<ObserveFileDownloadUseCase> observeFileDownloadUseCaseProvider) {
    // Each javax.inject provider is converted with Providers.asDaggerProvider, so both overloads
    // end in the same constructor and the same field types.
    return new FileDownloader_Factory(Providers.asDaggerProvider(deleteDownloadUseCaseProvider), Providers.asDaggerProvider(fileUtilsProvider), Providers.asDaggerProvider(fileDownloadUseCaseProvider), Providers.asDaggerProvider(observeFileDownloadUseCaseProvider));
  }

  public static FileDownloader_Factory create(
      Provider<DeleteDownloadUseCase> deleteDownloadUseCaseProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<FileDownloadUseCase> fileDownloadUseCaseProvider,
      Provider<ObserveFileDownloadUseCase> observeFileDownloadUseCaseProvider) {
    return new FileDownloader_Factory(deleteDownloadUseCaseProvider, fileUtilsProvider, fileDownloadUseCaseProvider, observeFileDownloadUseCaseProvider);
  }

  /**
   * Static entry point that calls the FileDownloader constructor directly and needs no providers,
   * for use when all eight arguments are already at hand.
   */
  public static FileDownloader newInstance(Function1<? super Integer, Unit> onProgress,
      Function0<Unit> onStart, Function0<Unit> onComplete, Function1<? super Integer, Unit> onError,
      DeleteDownloadUseCase deleteDownloadUseCase, FileUtils fileUtils,
      FileDownloadUseCase fileDownloadUseCase,
      ObserveFileDownloadUseCase observeFileDownloadUseCase) {
    return new FileDownloader(onProgress, onStart, onComplete, onError, deleteDownloadUseCase, fileUtils, fileDownloadUseCase, observeFileDownloadUseCase);
  }
}
