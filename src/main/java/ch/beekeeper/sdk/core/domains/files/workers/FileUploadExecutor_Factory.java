/*
 * Builds FileUploadExecutor instances from a FileUploadManager provider and a CoroutineDispatcher.
 * Unlike the dispatcher, the manager is not resolved here: the provider object itself is passed to
 * the executor, which can then fetch a manager later or not at all.
 */
package ch.beekeeper.sdk.core.domains.files.workers;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FileUploadExecutor_Factory implements Factory<FileUploadExecutor> {
  private final Provider<FileUploadManager> fileUploadManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public FileUploadExecutor_Factory(Provider<FileUploadManager> fileUploadManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.fileUploadManagerProvider = fileUploadManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FileUploadExecutor get() {
    // The dispatcher is fetched now, while the manager provider is handed over unresolved; this
    // compiles because the dagger Provider field is also a javax.inject.Provider.
    return newInstance(fileUploadManagerProvider, dispatcherProvider.get());
  }

  public static FileUploadExecutor_Factory create(
      javax.inject.Provider<FileUploadManager> fileUploadManagerProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new FileUploadExecutor_Factory(Providers.asDaggerProvider(fileUploadManagerProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static FileUploadExecutor_Factory create(
      Provider<FileUploadManager> fileUploadManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new FileUploadExecutor_Factory(fileUploadManagerProvider, dispatcherProvider);
  }

  /**
   * Takes the javax.inject.Provider type, so callers outside the factory can pass either provider
   * type.
   */
  public static FileUploadExecutor newInstance(
      javax.inject.Provider<FileUploadManager> fileUploadManagerProvider,
      CoroutineDispatcher dispatcher) {
    return new FileUploadExecutor(fileUploadManagerProvider, dispatcher);
  }
}
