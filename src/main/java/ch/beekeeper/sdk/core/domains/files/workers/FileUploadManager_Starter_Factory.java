/*
 * Builds FileUploadManager.Starter objects from a JobServiceUtil, a WorkUtil and a
 * FileUploadExecutor. get() resolves all three providers and constructs a new Starter, and the
 * static newInstance does the same from ready-made objects. When the executor comes from
 * FileUploadExecutor_Factory, it holds only a provider of FileUploadManager, so building a Starter
 * does not by that alone build a manager.
 */
package ch.beekeeper.sdk.core.domains.files.workers;

import ch.beekeeper.sdk.core.utils.workers.JobServiceUtil;
import ch.beekeeper.sdk.core.utils.workers.WorkUtil;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FileUploadManager_Starter_Factory implements Factory<FileUploadManager.Starter> {
  private final Provider<JobServiceUtil> jobServiceUtilProvider;

  private final Provider<WorkUtil> workUtilProvider;

  private final Provider<FileUploadExecutor> fileUploadExecutorProvider;

  public FileUploadManager_Starter_Factory(Provider<JobServiceUtil> jobServiceUtilProvider,
      Provider<WorkUtil> workUtilProvider,
      Provider<FileUploadExecutor> fileUploadExecutorProvider) {
    this.jobServiceUtilProvider = jobServiceUtilProvider;
    this.workUtilProvider = workUtilProvider;
    this.fileUploadExecutorProvider = fileUploadExecutorProvider;
  }

  @Override
  public FileUploadManager.Starter get() {
    // Providers are resolved in constructor order, the job service util first, and a fresh Starter
    // is built on every call with no caching.
    return newInstance(jobServiceUtilProvider.get(), workUtilProvider.get(), fileUploadExecutorProvider.get());
  }

  public static FileUploadManager_Starter_Factory create(
      javax.inject.Provider<JobServiceUtil> jobServiceUtilProvider,
      javax.inject.Provider<WorkUtil> workUtilProvider,
      javax.inject.Provider<FileUploadExecutor> fileUploadExecutorProvider) {
    // All three javax.inject providers are wrapped with Providers.asDaggerProvider; their types
    // are distinct, so an argument in the wrong slot fails to compile.
    return new FileUploadManager_Starter_Factory(Providers.asDaggerProvider(jobServiceUtilProvider), Providers.asDaggerProvider(workUtilProvider), Providers.asDaggerProvider(fileUploadExecutorProvider));
  }

  public static FileUploadManager_Starter_Factory create(
      Provider<JobServiceUtil> jobServiceUtilProvider, Provider<WorkUtil> workUtilProvider,
      Provider<FileUploadExecutor> fileUploadExecutorProvider) {
    return new FileUploadManager_Starter_Factory(jobServiceUtilProvider, workUtilProvider, fileUploadExecutorProvider);
  }

  public static FileUploadManager.Starter newInstance(JobServiceUtil jobServiceUtil,
      WorkUtil workUtil, FileUploadExecutor fileUploadExecutor) {
    return new FileUploadManager.Starter(jobServiceUtil, workUtil, fileUploadExecutor);
  }
}
