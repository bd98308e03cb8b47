/*
 * Builds FileUploadManager objects from six collaborators: an Android Context, a
 * SystemNotificationsCreator, a Clock, a FileUploader, a FileRepository and an IO
 * CoroutineDispatcher. The providers are stored at construction and consulted only when get()
 * runs. get() resolves all six and passes them to newInstance in the order of the manager
 * constructor's parameters.
 */
package ch.beekeeper.sdk.core.domains.files.workers;

import android.content.Context;

import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.domains.files.utils.FileUploader;
import ch.beekeeper.sdk.core.pushnotifications.SystemNotificationsCreator;
import ch.beekeeper.sdk.core.utils.Clock;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FileUploadManager_Factory implements Factory<FileUploadManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SystemNotificationsCreator> systemNotificationsCreatorProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<FileUploader> fileUploaderProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public FileUploadManager_Factory(Provider<Context> contextProvider,
      Provider<SystemNotificationsCreator> systemNotificationsCreatorProvider,
      Provider<Clock> clockProvider, Provider<FileUploader> fileUploaderProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.systemNotificationsCreatorProvider = systemNotificationsCreatorProvider;
    this.clockProvider = clockProvider;
    this.fileUploaderProvider = fileUploaderProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FileUploadManager get() {
    // Each call resolves the providers left to right in field order and builds a new manager; this
    // factory keeps no instance, so two get() calls here construct two separate managers.
    return newInstance(contextProvider.get(), systemNotificationsCreatorProvider.get(), clockProvider.get(), fileUploaderProvider.get(), fileRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static FileUploadManager_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SystemNotificationsCreator> systemNotificationsCreatorProvider,
      javax.inject.Provider<Clock> clockProvider,
      javax.inject.Provider<FileUploader> fileUploaderProvider,
      javax.inject.Provider<FileRepository> fileRepositoryProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Each of the six javax.inject providers is adapted on its own; all six types differ, so an
    // argument placed in the wrong slot fails to compile instead of wiring the wrong dependency.
    return new FileUploadManager_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(systemNotificationsCreatorProvider), Providers.asDaggerProvider(clockProvider), Providers.asDaggerProvider(fileUploaderProvider), Providers.asDaggerProvider(fileRepositoryProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static FileUploadManager_Factory create(Provider<Context> contextProvider,
      Provider<SystemNotificationsCreator> systemNotificationsCreatorProvider,
      Provider<Clock> clockProvider, Provider<FileUploader> fileUploaderProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new FileUploadManager_Factory(contextProvider, systemNotificationsCreatorProvider, clockProvider, fileUploaderProvider, fileRepositoryProvider, ioDispatcherProvider);
  }

  /**
   * Lets callers that already hold all six dependencies build a manager without any provider.
   */
  public static FileUploadManager newInstance(Context context,
      SystemNotificationsCreator systemNotificationsCreator, Clock clock,
      FileUploader fileUploader, FileRepository fileRepository, CoroutineDispatcher ioDispatcher) {
    return new FileUploadManager(context, systemNotificationsCreator, clock, fileUploader, fileRepository, ioDispatcher);
  }
}
