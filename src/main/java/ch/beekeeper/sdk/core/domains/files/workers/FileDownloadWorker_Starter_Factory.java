/*
 * Builds FileDownloadWorker.Starter objects, each wrapping a WorkUtil taken from the held provider
 * when get() runs.
 */
package ch.beekeeper.sdk.core.domains.files.workers;

import ch.beekeeper.sdk.core.utils.workers.WorkUtil;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FileDownloadWorker_Starter_Factory implements Factory<FileDownloadWorker.Starter> {
  private final Provider<WorkUtil> workUtilProvider;

  public FileDownloadWorker_Starter_Factory(Provider<WorkUtil> workUtilProvider) {
    this.workUtilProvider = workUtilProvider;
  }

  @Override
  public FileDownloadWorker.Starter get() {
    // Nothing is cached here: each get() call asks the provider for a WorkUtil and constructs a
    // new Starter.
    return newInstance(workUtilProvider.get());
  }

  public static FileDownloadWorker_Starter_Factory create(
      javax.inject.Provider<WorkUtil> workUtilProvider) {
    // Adapts the javax.inject provider so it fits the field type.
    return new FileDownloadWorker_Starter_Factory(Providers.asDaggerProvider(workUtilProvider));
  }

  public static FileDownloadWorker_Starter_Factory create(Provider<WorkUtil> workUtilProvider) {
    return new FileDownloadWorker_Starter_Factory(workUtilProvider);
  }

  /**
   * Static path for callers that already hold a WorkUtil and need no provider.
   */
  public static FileDownloadWorker.Starter newInstance(WorkUtil workUtil) {
    return new FileDownloadWorker.Starter(workUtil);
  }
}
