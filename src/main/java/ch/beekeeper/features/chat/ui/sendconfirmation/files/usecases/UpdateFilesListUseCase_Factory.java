/*
 * Builds UpdateFilesListUseCase objects from six injected dependencies, one of them
 * CheckFileSizeUseCase. Each get() call asks every stored provider for a value in constructor
 * order and passes the values to newInstance. The use case therefore receives whatever the
 * CheckFileSizeUseCase provider yields at that moment, not an instance fixed when the factory was
 * built. The two create overloads differ only in whether incoming javax.inject providers need
 * wrapping with Providers.asDaggerProvider.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases;

import ch.beekeeper.features.chat.ui.chat.usecases.FilesUploadUseCase;
import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UpdateFilesListUseCase_Factory implements Factory<UpdateFilesListUseCase> {
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Resolved only inside get(). When this provider is the CheckFileSizeUseCase factory, each new
   * UpdateFilesListUseCase receives its own freshly built size checker.
   */
  private final Provider<CheckFileSizeUseCase> checkFileSizeUseCaseProvider;

  private final Provider<FilesUploadUseCase> filesUploadUseCaseProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<ResourceUtils> resourceUtilsProvider;

  /**
   * Keeps the six providers uncalled. A provider that throws does so only when get() runs, not
   * here.
   */
  public UpdateFilesListUseCase_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<CheckFileSizeUseCase> checkFileSizeUseCaseProvider,
      Provider<FilesUploadUseCase> filesUploadUseCaseProvider,
      Provider<FileRepository> fileRepositoryProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<ResourceUtils> resourceUtilsProvider) {
    this.schedulerProvider = schedulerProvider;
    this.checkFileSizeUseCaseProvider = checkFileSizeUseCaseProvider;
    this.filesUploadUseCaseProvider = filesUploadUseCaseProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.resourceUtilsProvider = resourceUtilsProvider;
  }

  @Override
  public UpdateFilesListUseCase get() {
    // Left-to-right evaluation means the scheduler is resolved first and the resource utilities
    // last. An exception from any provider aborts the call before the use case is constructed.
    return newInstance(schedulerProvider.get(), checkFileSizeUseCaseProvider.get(), filesUploadUseCaseProvider.get(), fileRepositoryProvider.get(), fileUtilsProvider.get(), resourceUtilsProvider.get());
  }

  public static UpdateFilesListUseCase_Factory create(
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<CheckFileSizeUseCase> checkFileSizeUseCaseProvider,
      javax.inject.Provider<FilesUploadUseCase> filesUploadUseCaseProvider,
      javax.inject.Provider<FileRepository> fileRepositoryProvider,
      javax.inject.Provider<FileUtils> fileUtilsProvider,
      javax.inject.Provider<ResourceUtils> resourceUtilsProvider) {
    // Wraps each javax.inject provider so that every field holds the Dagger provider type.
    return new UpdateFilesListUseCase_Factory(Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(checkFileSizeUseCaseProvider), Providers.asDaggerProvider(filesUploadUseCaseProvider), Providers.asDaggerProvider(fileRepositoryProvider), Providers.asDaggerProvider(fileUtilsProvider), Providers.asDaggerProvider(resourceUtilsProvider));
  }

  public static UpdateFilesListUseCase_Factory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<CheckFileSizeUseCase> checkFileSizeUseCaseProvider,
      Provider<FilesUploadUseCase> filesUploadUseCaseProvider,
      Provider<FileRepository> fileRepositoryProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<ResourceUtils> resourceUtilsProvider) {
    return new UpdateFilesListUseCase_Factory(schedulerProvider, checkFileSizeUseCaseProvider, filesUploadUseCaseProvider, fileRepositoryProvider, fileUtilsProvider, resourceUtilsProvider);
  }

  /**
   * Direct construction path for callers that already hold every value. Its parameter order
   * mirrors the constructor's.
   */
  public static UpdateFilesListUseCase newInstance(SchedulerProvider schedulerProvider,
      CheckFileSizeUseCase checkFileSizeUseCase, FilesUploadUseCase filesUploadUseCase,
      FileRepository fileRepository, FileUtils fileUtils, ResourceUtils resourceUtils) {
    return new UpdateFilesListUseCase(schedulerProvider, checkFileSizeUseCase, filesUploadUseCase, fileRepository, fileUtils, resourceUtils);
  }
}
