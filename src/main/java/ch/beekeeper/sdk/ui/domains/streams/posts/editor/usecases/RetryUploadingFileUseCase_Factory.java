/*
 * Assembles RetryUploadingFileUseCase objects from a FileRepository and a FileUploadStarter. The
 * constructor or a create overload keeps one provider for each. get() resolves both and calls
 * newInstance, which constructs the use case with the repository first and the starter second.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases;

import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.ui.domains.files.utils.FileUploadStarter;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RetryUploadingFileUseCase_Factory implements Factory<RetryUploadingFileUseCase> {
  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<FileUploadStarter> fileUploadStarterProvider;

  public RetryUploadingFileUseCase_Factory(Provider<FileRepository> fileRepositoryProvider,
      Provider<FileUploadStarter> fileUploadStarterProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.fileUploadStarterProvider = fileUploadStarterProvider;
  }

  @Override
  public RetryUploadingFileUseCase get() {
    // Each call resolves both providers again and returns a distinct use case object.
    return newInstance(fileRepositoryProvider.get(), fileUploadStarterProvider.get());
  }

  /**
   * For javax.inject providers: both are wrapped with Providers.asDaggerProvider so they fit the
   * dagger.internal.Provider fields.
   */
  public static RetryUploadingFileUseCase_Factory create(
      javax.inject.Provider<FileRepository> fileRepositoryProvider,
      javax.inject.Provider<FileUploadStarter> fileUploadStarterProvider) {
    return new RetryUploadingFileUseCase_Factory(Providers.asDaggerProvider(fileRepositoryProvider), Providers.asDaggerProvider(fileUploadStarterProvider));
  }

  public static RetryUploadingFileUseCase_Factory create(
      Provider<FileRepository> fileRepositoryProvider,
      Provider<FileUploadStarter> fileUploadStarterProvider) {
    return new RetryUploadingFileUseCase_Factory(fileRepositoryProvider, fileUploadStarterProvider);
  }

  /**
   * Builds the use case without providers, for callers that already hold both dependencies.
   */
  public static RetryUploadingFileUseCase newInstance(FileRepository fileRepository,
      FileUploadStarter fileUploadStarter) {
    return new RetryUploadingFileUseCase(fileRepository, fileUploadStarter);
  }
}
