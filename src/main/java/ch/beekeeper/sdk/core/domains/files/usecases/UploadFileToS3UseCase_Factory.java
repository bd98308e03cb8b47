/*
 * Supplies UploadFileToS3UseCase to Dagger from providers of a CoroutineDispatcher and a
 * FileRepository. Both create overloads end in the same constructor, and get() routes through
 * newInstance. That static method is the one place in this file that calls the use case
 * constructor.
 */
package ch.beekeeper.sdk.core.domains.files.usecases;

import ch.beekeeper.sdk.core.domains.files.FileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UploadFileToS3UseCase_Factory implements Factory<UploadFileToS3UseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  public UploadFileToS3UseCase_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public UploadFileToS3UseCase get() {
    // Resolves both providers on every call and builds a fresh use case, in
    // dispatcher-then-repository order to match the constructor.
    return newInstance(dispatcherProvider.get(), fileRepositoryProvider.get());
  }

  public static UploadFileToS3UseCase_Factory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<FileRepository> fileRepositoryProvider) {
    // Wraps the javax.inject providers with Providers.asDaggerProvider so they can be stored as
    // dagger.internal.Provider.
    return new UploadFileToS3UseCase_Factory(Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(fileRepositoryProvider));
  }

  public static UploadFileToS3UseCase_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    return new UploadFileToS3UseCase_Factory(dispatcherProvider, fileRepositoryProvider);
  }

  public static UploadFileToS3UseCase newInstance(CoroutineDispatcher dispatcher,
      FileRepository fileRepository) {
    return new UploadFileToS3UseCase(dispatcher, fileRepository);
  }
}
