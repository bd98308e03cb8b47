/*
 * Builds CancelFileUploadUseCase objects from a CoroutineDispatcher and the FileRepository. get()
 * resolves both providers, dispatcher first, and constructs a new use case through newInstance on
 * every call.
 */
package ch.beekeeper.sdk.core.domains.files.usecases;

import ch.beekeeper.sdk.core.domains.files.FileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CancelFileUploadUseCase_Factory implements Factory<CancelFileUploadUseCase> {
  /**
   * Supplies the dispatcher passed as the use case's first constructor argument, ahead of the
   * repository.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  public CancelFileUploadUseCase_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public CancelFileUploadUseCase get() {
    return newInstance(dispatcherProvider.get(), fileRepositoryProvider.get());
  }

  public static CancelFileUploadUseCase_Factory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<FileRepository> fileRepositoryProvider) {
    // Both javax.inject providers are adapted with Providers.asDaggerProvider, because the fields
    // and the constructor accept only dagger.internal.Provider.
    return new CancelFileUploadUseCase_Factory(Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(fileRepositoryProvider));
  }

  public static CancelFileUploadUseCase_Factory create(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    return new CancelFileUploadUseCase_Factory(dispatcherProvider, fileRepositoryProvider);
  }

  public static CancelFileUploadUseCase newInstance(CoroutineDispatcher dispatcher,
      FileRepository fileRepository) {
    // Usable without providers when a caller already has a dispatcher and a repository to pass in.
    return new CancelFileUploadUseCase(dispatcher, fileRepository);
  }
}
