/*
 * Supplies FileUploadWorker.Starter instances through Dagger's Factory interface: get() fetches a
 * WorkUtil from the stored provider and passes it to newInstance, which calls the Starter
 * constructor.
 */
package ch.beekeeper.sdk.core.domains.files.workers;

import ch.beekeeper.sdk.core.utils.workers.WorkUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileUploadWorker_Starter_Factory implements Factory<FileUploadWorker.Starter> {
  private final Provider<WorkUtil> workUtilProvider;

  public FileUploadWorker_Starter_Factory(Provider<WorkUtil> workUtilProvider) {
    this.workUtilProvider = workUtilProvider;
  }

  @Override
  public FileUploadWorker.Starter get() {
    return newInstance(workUtilProvider.get());
  }

  public static FileUploadWorker_Starter_Factory create(Provider<WorkUtil> workUtilProvider) {
    return new FileUploadWorker_Starter_Factory(workUtilProvider);
  }

  /**
   * Static entry point that builds a Starter straight from a ready WorkUtil, without going through
   * a provider.
   */
  public static FileUploadWorker.Starter newInstance(WorkUtil workUtil) {
    return new FileUploadWorker.Starter(workUtil);
  }
}
