/*
 * Creates CleanProcessedFileFromUploadUseCase instances, pairing a CoroutineDispatcher with the
 * FileRepository. The factory keeps one provider for each. get() asks the dispatcher provider
 * first, then the repository provider, and hands both to newInstance, which calls the constructor
 * in the same order.
 */
package ch.beekeeper.sdk.core.domains.files.usecases;

import ch.beekeeper.sdk.core.domains.files.FileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CleanProcessedFileFromUploadUseCase_Factory implements Factory<CleanProcessedFileFromUploadUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  public CleanProcessedFileFromUploadUseCase_Factory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public CleanProcessedFileFromUploadUseCase get() {
    // Each call produces a new use case object, since nothing here stores the instance it built.
    return newInstance(dispatcherProvider.get(), fileRepositoryProvider.get());
  }

  public static CleanProcessedFileFromUploadUseCase_Factory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<FileRepository> fileRepositoryProvider) {
    // Converts the javax.inject providers with Providers.asDaggerProvider; the overload below
    // takes providers that are already converted and stores them as given.
    return new CleanProcessedFileFromUploadUseCase_Factory(Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(fileRepositoryProvider));
  }

  public static CleanProcessedFileFromUploadUseCase_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    return new CleanProcessedFileFromUploadUseCase_Factory(dispatcherProvider, fileRepositoryProvider);
  }

  public static CleanProcessedFileFromUploadUseCase newInstance(CoroutineDispatcher dispatcher,
      FileRepository fileRepository) {
    return new CleanProcessedFileFromUploadUseCase(dispatcher, fileRepository);
  }
}
