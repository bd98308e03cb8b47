/*
 * Fills a FileUploadAssistiveService after construction with an IO dispatcher, a main dispatcher
 * and a FileUploadExecutor. injectMembers passes the two dispatchers to
 * BaseUserInitiatedJobService_MembersInjector, which sets those fields as declared on the base
 * service. It then sets the executor itself through injectFileUploadExecutor. The create overloads
 * accept either provider type.
 */
package ch.beekeeper.sdk.core.domains.files.workers;

import ch.beekeeper.sdk.core.utils.workers.BaseUserInitiatedJobService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FileUploadAssistiveService_MembersInjector implements MembersInjector<FileUploadAssistiveService> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Has the same type as ioDispatcherProvider, so the compiler cannot catch the two being swapped
   * in the constructor or create calls; argument order alone decides which dispatcher becomes the
   * main one.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<FileUploadExecutor> fileUploadExecutorProvider;

  public FileUploadAssistiveService_MembersInjector(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<FileUploadExecutor> fileUploadExecutorProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.fileUploadExecutorProvider = fileUploadExecutorProvider;
  }

  public static MembersInjector<FileUploadAssistiveService> create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<FileUploadExecutor> fileUploadExecutorProvider) {
    return new FileUploadAssistiveService_MembersInjector(ioDispatcherProvider, mainDispatcherProvider, fileUploadExecutorProvider);
  }

  public static MembersInjector<FileUploadAssistiveService> create(
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider,
      javax.inject.Provider<CoroutineDispatcher> mainDispatcherProvider,
      javax.inject.Provider<FileUploadExecutor> fileUploadExecutorProvider) {
    return new FileUploadAssistiveService_MembersInjector(Providers.asDaggerProvider(ioDispatcherProvider), Providers.asDaggerProvider(mainDispatcherProvider), Providers.asDaggerProvider(fileUploadExecutorProvider));
  }

  @Override
  public void injectMembers(FileUploadAssistiveService instance) {
    // Base-class fields are set first, in the order IO then main, and the subclass's own executor
    // field is set after them.
    BaseUserInitiatedJobService_MembersInjector.injectIoDispatcher(instance, ioDispatcherProvider.get());
    BaseUserInitiatedJobService_MembersInjector.injectMainDispatcher(instance, mainDispatcherProvider.get());
    injectFileUploadExecutor(instance, fileUploadExecutorProvider.get());
  }

  public static void injectFileUploadExecutor(FileUploadAssistiveService instance,
      FileUploadExecutor fileUploadExecutor) {
    // Direct field write, so the field must be visible from this package rather than private.
    instance.fileUploadExecutor = fileUploadExecutor;
  }
}
