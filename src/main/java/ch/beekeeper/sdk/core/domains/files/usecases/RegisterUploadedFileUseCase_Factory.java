/*
 * Supplies RegisterUploadedFileUseCase instances to Dagger from providers of a Context, a
 * CoroutineDispatcher and a FileRepository. Construction only stores the providers. get() resolves
 * them and passes the values through newInstance, which calls the use case constructor directly.
 */
package ch.beekeeper.sdk.core.domains.files.usecases;

import android.content.Context;

import ch.beekeeper.sdk.core.domains.files.FileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RegisterUploadedFileUseCase_Factory implements Factory<RegisterUploadedFileUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  public RegisterUploadedFileUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public RegisterUploadedFileUseCase get() {
    // The argument order here is context, dispatcher, repository, unlike the image-processing
    // factory, because it must follow this use case's constructor. Each call resolves the
    // providers again and returns a new object.
    return newInstance(contextProvider.get(), dispatcherProvider.get(), fileRepositoryProvider.get());
  }

  public static RegisterUploadedFileUseCase_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<FileRepository> fileRepositoryProvider) {
    // This overload wraps each javax.inject provider with Providers.asDaggerProvider, while the
    // one below stores dagger.internal.Provider values unchanged.
    return new RegisterUploadedFileUseCase_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(fileRepositoryProvider));
  }

  public static RegisterUploadedFileUseCase_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    return new RegisterUploadedFileUseCase_Factory(contextProvider, dispatcherProvider, fileRepositoryProvider);
  }

  /**
   * Builds the use case straight from already resolved values, without touching any provider.
   */
  public static RegisterUploadedFileUseCase newInstance(Context context,
      CoroutineDispatcher dispatcher, FileRepository fileRepository) {
    return new RegisterUploadedFileUseCase(context, dispatcher, fileRepository);
  }
}
