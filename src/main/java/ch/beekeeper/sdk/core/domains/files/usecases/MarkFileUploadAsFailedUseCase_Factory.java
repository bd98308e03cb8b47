/*
 * Makes MarkFileUploadAsFailedUseCase instances from a CoroutineDispatcher and the FileRepository.
 * get() fetches both, dispatcher first, from the providers stored at construction and builds a new
 * use case through newInstance every time.
 */
package ch.beekeeper.sdk.core.domains.files.usecases;

import ch.beekeeper.sdk.core.domains.files.FileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MarkFileUploadAsFailedUseCase_Factory implements Factory<MarkFileUploadAsFailedUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  public MarkFileUploadAsFailedUseCase_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public MarkFileUploadAsFailedUseCase get() {
    // Nothing is cached, so a caller that needs one shared use case must keep the object returned
    // here itself.
    return newInstance(dispatcherProvider.get(), fileRepositoryProvider.get());
  }

  public static MarkFileUploadAsFailedUseCase_Factory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<FileRepository> fileRepositoryProvider) {
    // Each javax.inject provider passes through Providers.asDaggerProvider to match the
    // dagger.internal.Provider fields.
    return new MarkFileUploadAsFailedUseCase_Factory(Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(fileRepositoryProvider));
  }

  public static MarkFileUploadAsFailedUseCase_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    return new MarkFileUploadAsFailedUseCase_Factory(dispatcherProvider, fileRepositoryProvider);
  }

  public static MarkFileUploadAsFailedUseCase newInstance(CoroutineDispatcher dispatcher,
      FileRepository fileRepository) {
    // Can be called directly with a ready dispatcher and repository, bypassing the providers.
    return new MarkFileUploadAsFailedUseCase(dispatcher, fileRepository);
  }
}
