/*
 * Creates UpdateFileUploadProgressUseCase objects from two providers, a CoroutineDispatcher and a
 * FileRepository, held in final fields from construction onward. get() resolves both and delegates
 * to newInstance, so every object this factory creates goes through that one static method.
 */
package ch.beekeeper.sdk.core.domains.files.usecases;

import ch.beekeeper.sdk.core.domains.files.FileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateFileUploadProgressUseCase_Factory implements Factory<UpdateFileUploadProgressUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  public UpdateFileUploadProgressUseCase_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public UpdateFileUploadProgressUseCase get() {
    // Nothing is cached here: each call reads both providers and returns a distinct use case
    // instance.
    return newInstance(dispatcherProvider.get(), fileRepositoryProvider.get());
  }

  public static UpdateFileUploadProgressUseCase_Factory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<FileRepository> fileRepositoryProvider) {
    // Converts the javax.inject providers with Providers.asDaggerProvider before they reach the
    // constructor, which accepts only dagger.internal.Provider.
    return new UpdateFileUploadProgressUseCase_Factory(Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(fileRepositoryProvider));
  }

  public static UpdateFileUploadProgressUseCase_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    return new UpdateFileUploadProgressUseCase_Factory(dispatcherProvider, fileRepositoryProvider);
  }

  /**
   * Usable without a factory when both dependencies are already at hand.
   */
  public static UpdateFileUploadProgressUseCase newInstance(CoroutineDispatcher dispatcher,
      FileRepository fileRepository) {
    return new UpdateFileUploadProgressUseCase(dispatcher, fileRepository);
  }
}
