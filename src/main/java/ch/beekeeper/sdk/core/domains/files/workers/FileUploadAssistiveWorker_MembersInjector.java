/*
 * Sets the single FileUploadExecutor field of a FileUploadAssistiveWorker after the worker has
 * been constructed, pulling the executor from the held provider on every injectMembers call.
 */
package ch.beekeeper.sdk.core.domains.files.workers;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FileUploadAssistiveWorker_MembersInjector implements MembersInjector<FileUploadAssistiveWorker> {
  private final Provider<FileUploadExecutor> fileUploadExecutorProvider;

  public FileUploadAssistiveWorker_MembersInjector(
      Provider<FileUploadExecutor> fileUploadExecutorProvider) {
    this.fileUploadExecutorProvider = fileUploadExecutorProvider;
  }

  public static MembersInjector<FileUploadAssistiveWorker> create(
      Provider<FileUploadExecutor> fileUploadExecutorProvider) {
    return new FileUploadAssistiveWorker_MembersInjector(fileUploadExecutorProvider);
  }

  public static MembersInjector<FileUploadAssistiveWorker> create(
      javax.inject.Provider<FileUploadExecutor> fileUploadExecutorProvider) {
    // The javax.inject overload adapts its provider with Providers.asDaggerProvider and otherwise
    // matches the other create.
    return new FileUploadAssistiveWorker_MembersInjector(Providers.asDaggerProvider(fileUploadExecutorProvider));
  }

  @Override
  public void injectMembers(FileUploadAssistiveWorker instance) {
    injectFileUploadExecutor(instance, fileUploadExecutorProvider.get());
  }

  public static void injectFileUploadExecutor(FileUploadAssistiveWorker instance,
      FileUploadExecutor fileUploadExecutor) {
    // Writes the field directly with no null check, so a null executor is stored as given.
    instance.fileUploadExecutor = fileUploadExecutor;
  }
}
