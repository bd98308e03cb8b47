/*
 * Builds ProcessImageForUploadUseCase objects for Dagger's dependency graph from three providers:
 * a coroutine dispatcher, an Android Context and a FileRepository. The constructor only stores the
 * providers. get() resolves each one and hands the values to newInstance in the order the use case
 * constructor takes them.
 */
package ch.beekeeper.sdk.core.domains.files.usecases;

import android.content.Context;

import ch.beekeeper.sdk.core.domains.files.FileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ProcessImageForUploadUseCase_Factory implements Factory<ProcessImageForUploadUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  public ProcessImageForUploadUseCase_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<Context> contextProvider, Provider<FileRepository> fileRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public ProcessImageForUploadUseCase get() {
    // Every call resolves all three providers anew and constructs a new use case with new, so this
    // factory caches nothing itself. Any sharing of the dispatcher or repository comes from how
    // those providers are bound.
    return newInstance(dispatcherProvider.get(), contextProvider.get(), fileRepositoryProvider.get());
  }

  public static ProcessImageForUploadUseCase_Factory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FileRepository> fileRepositoryProvider) {
    // Adapts each javax.inject.Provider with Providers.asDaggerProvider, so the fields always hold
    // the dagger.internal.Provider type the constructor requires.
    return new ProcessImageForUploadUseCase_Factory(Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(fileRepositoryProvider));
  }

  public static ProcessImageForUploadUseCase_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Context> contextProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    return new ProcessImageForUploadUseCase_Factory(dispatcherProvider, contextProvider, fileRepositoryProvider);
  }

  public static ProcessImageForUploadUseCase newInstance(CoroutineDispatcher dispatcher,
      Context context, FileRepository fileRepository) {
    return new ProcessImageForUploadUseCase(dispatcher, context, fileRepository);
  }
}
