/*
 * Produces GetFileUploadTokenUseCase instances. get() resolves a CoroutineDispatcher and the
 * FileRepository from the stored providers, dispatcher first, and constructs the use case with
 * them through newInstance.
 */
package ch.beekeeper.sdk.core.domains.files.usecases;

import ch.beekeeper.sdk.core.domains.files.FileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetFileUploadTokenUseCase_Factory implements Factory<GetFileUploadTokenUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  public GetFileUploadTokenUseCase_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public GetFileUploadTokenUseCase get() {
    // Each call constructs another use case; any sharing of the dispatcher or repository comes
    // from the providers, not from this factory.
    return newInstance(dispatcherProvider.get(), fileRepositoryProvider.get());
  }

  public static GetFileUploadTokenUseCase_Factory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<FileRepository> fileRepositoryProvider) {
    // Adapts the javax.inject providers with Providers.asDaggerProvider so they match the
    // constructor's dagger.internal.Provider parameters.
    return new GetFileUploadTokenUseCase_Factory(Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(fileRepositoryProvider));
  }

  public static GetFileUploadTokenUseCase_Factory create(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    return new GetFileUploadTokenUseCase_Factory(dispatcherProvider, fileRepositoryProvider);
  }

  public static GetFileUploadTokenUseCase newInstance(CoroutineDispatcher dispatcher,
      FileRepository fileRepository) {
    // The parameter order, dispatcher then repository, matches the use-case constructor.
    return new GetFileUploadTokenUseCase(dispatcher, fileRepository);
  }
}
