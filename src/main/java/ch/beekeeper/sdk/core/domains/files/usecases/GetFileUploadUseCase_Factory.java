/*
 * Builds GetFileUploadUseCase instances that depend only on the FileRepository; get() pulls the
 * repository from its provider and constructs the use case through newInstance each time.
 */
package ch.beekeeper.sdk.core.domains.files.usecases;

import ch.beekeeper.sdk.core.domains.files.FileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetFileUploadUseCase_Factory implements Factory<GetFileUploadUseCase> {
  private final Provider<FileRepository> fileRepositoryProvider;

  public GetFileUploadUseCase_Factory(Provider<FileRepository> fileRepositoryProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public GetFileUploadUseCase get() {
    return newInstance(fileRepositoryProvider.get());
  }

  public static GetFileUploadUseCase_Factory create(
      javax.inject.Provider<FileRepository> fileRepositoryProvider) {
    // Wraps the javax.inject provider with Providers.asDaggerProvider, while the overload below
    // stores a dagger.internal.Provider unchanged.
    return new GetFileUploadUseCase_Factory(Providers.asDaggerProvider(fileRepositoryProvider));
  }

  public static GetFileUploadUseCase_Factory create(
      Provider<FileRepository> fileRepositoryProvider) {
    return new GetFileUploadUseCase_Factory(fileRepositoryProvider);
  }

  public static GetFileUploadUseCase newInstance(FileRepository fileRepository) {
    // Unlike the other use cases in this package, this one is given no dispatcher.
    return new GetFileUploadUseCase(fileRepository);
  }
}
