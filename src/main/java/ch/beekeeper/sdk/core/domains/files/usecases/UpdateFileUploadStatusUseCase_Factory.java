/*
 * Produces UpdateFileUploadStatusUseCase instances for injection from a CoroutineDispatcher
 * provider and a FileRepository provider. The constructor keeps the providers, and get() resolves
 * them at call time rather than at construction. A provider is therefore not read until a use case
 * is requested.
 */
package ch.beekeeper.sdk.core.domains.files.usecases;

import ch.beekeeper.sdk.core.domains.files.FileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateFileUploadStatusUseCase_Factory implements Factory<UpdateFileUploadStatusUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  public UpdateFileUploadStatusUseCase_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public UpdateFileUploadStatusUseCase get() {
    // Returns a new use case per call, built from whatever dispatcher and repository the providers
    // return at that moment.
    return newInstance(dispatcherProvider.get(), fileRepositoryProvider.get());
  }

  public static UpdateFileUploadStatusUseCase_Factory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<FileRepository> fileRepositoryProvider) {
    // Each javax.inject.Provider is wrapped via Providers.asDaggerProvider to match the field
    // type.
    return new UpdateFileUploadStatusUseCase_Factory(Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(fileRepositoryProvider));
  }

  public static UpdateFileUploadStatusUseCase_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    return new UpdateFileUploadStatusUseCase_Factory(dispatcherProvider, fileRepositoryProvider);
  }

  public static UpdateFileUploadStatusUseCase newInstance(CoroutineDispatcher dispatcher,
      FileRepository fileRepository) {
    return new UpdateFileUploadStatusUseCase(dispatcher, fileRepository);
  }
}
