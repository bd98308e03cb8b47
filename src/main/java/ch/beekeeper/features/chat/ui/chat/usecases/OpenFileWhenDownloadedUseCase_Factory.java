/*
 * Creates OpenFileWhenDownloadedUseCase instances for Dagger by combining a download observer, a
 * FileDownloadTagUseCase and FileDownloadUIUtils. One of the create overloads builds the factory.
 * get() resolves all three providers on each call, and newInstance constructs the use case with
 * them in the order of its constructor parameters.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileDownloadsUseCase;
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloadUIUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OpenFileWhenDownloadedUseCase_Factory implements Factory<OpenFileWhenDownloadedUseCase> {
  /**
   * Supplies the ObserveFileDownloadsUseCase from the shared files UI domain of the SDK.
   */
  private final Provider<ObserveFileDownloadsUseCase> observeFileDownloadsUseCaseProvider;

  private final Provider<FileDownloadTagUseCase> fileDownloadTagUseCaseProvider;

  private final Provider<FileDownloadUIUtils> fileDownloadUIUtilsProvider;

  public OpenFileWhenDownloadedUseCase_Factory(
      Provider<ObserveFileDownloadsUseCase> observeFileDownloadsUseCaseProvider,
      Provider<FileDownloadTagUseCase> fileDownloadTagUseCaseProvider,
      Provider<FileDownloadUIUtils> fileDownloadUIUtilsProvider) {
    this.observeFileDownloadsUseCaseProvider = observeFileDownloadsUseCaseProvider;
    this.fileDownloadTagUseCaseProvider = fileDownloadTagUseCaseProvider;
    this.fileDownloadUIUtilsProvider = fileDownloadUIUtilsProvider;
  }

  @Override
  public OpenFileWhenDownloadedUseCase get() {
    // Three provider calls per invocation, then one new use case; nothing is cached by this
    // factory, so repeated get() calls yield distinct OpenFileWhenDownloadedUseCase objects.
    return newInstance(observeFileDownloadsUseCaseProvider.get(), fileDownloadTagUseCaseProvider.get(), fileDownloadUIUtilsProvider.get());
  }

  public static OpenFileWhenDownloadedUseCase_Factory create(
      javax.inject.Provider<ObserveFileDownloadsUseCase> observeFileDownloadsUseCaseProvider,
      javax.inject.Provider<FileDownloadTagUseCase> fileDownloadTagUseCaseProvider,
      javax.inject.Provider<FileDownloadUIUtils> fileDownloadUIUtilsProvider) {
    // Wrapping with Providers.asDaggerProvider lets callers holding javax.inject providers reach
    // the same constructor as the dagger Provider overload.
    return new OpenFileWhenDownloadedUseCase_Factory(Providers.asDaggerProvider(observeFileDownloadsUseCaseProvider), Providers.asDaggerProvider(fileDownloadTagUseCaseProvider), Providers.asDaggerProvider(fileDownloadUIUtilsProvider));
  }

  public static OpenFileWhenDownloadedUseCase_Factory create(
      Provider<ObserveFileDownloadsUseCase> observeFileDownloadsUseCaseProvider,
      Provider<FileDownloadTagUseCase> fileDownloadTagUseCaseProvider,
      Provider<FileDownloadUIUtils> fileDownloadUIUtilsProvider) {
    return new OpenFileWhenDownloadedUseCase_Factory(observeFileDownloadsUseCaseProvider, fileDownloadTagUseCaseProvider, fileDownloadUIUtilsProvider);
  }

  public static OpenFileWhenDownloadedUseCase newInstance(
      ObserveFileDownloadsUseCase observeFileDownloadsUseCase,
      FileDownloadTagUseCase fileDownloadTagUseCase, FileDownloadUIUtils fileDownloadUIUtils) {
    // The argument order must match the use case's constructor; all three parameter types differ,
    // so a swap would fail to compile rather than silently mix up values.
    return new OpenFileWhenDownloadedUseCase(observeFileDownloadsUseCase, fileDownloadTagUseCase, fileDownloadUIUtils);
  }
}
