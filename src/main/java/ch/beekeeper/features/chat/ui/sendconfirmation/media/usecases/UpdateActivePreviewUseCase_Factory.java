/*
 * Creates UpdateActivePreviewUseCase instances for Dagger from four dependencies: an Rx scheduler
 * provider, a file size check use case, file utilities and the file repository. Each dependency is
 * held as a provider and resolved only when get() runs, after which newInstance calls the use case
 * constructor with the values in the same order. The factory caches nothing, so every get() yields
 * a fresh use case; whether the dependencies themselves are shared depends on the providers passed
 * in.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.media.usecases;

import ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases.CheckFileSizeUseCase;
import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UpdateActivePreviewUseCase_Factory implements Factory<UpdateActivePreviewUseCase> {
  /**
   * Unlike the other fields, this name lacks the extra Provider suffix: it is a provider of the
   * SchedulerProvider type, and get() calls it to obtain one.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CheckFileSizeUseCase> checkFileSizeUseCaseProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  public UpdateActivePreviewUseCase_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<CheckFileSizeUseCase> checkFileSizeUseCaseProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<FileRepository> fileRepositoryProvider) {
    this.schedulerProvider = schedulerProvider;
    this.checkFileSizeUseCaseProvider = checkFileSizeUseCaseProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public UpdateActivePreviewUseCase get() {
    // The four providers are called left to right in constructor order, once per call of this
    // method.
    return newInstance(schedulerProvider.get(), checkFileSizeUseCaseProvider.get(), fileUtilsProvider.get(), fileRepositoryProvider.get());
  }

  /**
   * Wraps each javax.inject provider separately to match the field types; dagger.internal.Provider
   * arguments select the overload below, as the more specific match.
   */
  public static UpdateActivePreviewUseCase_Factory create(
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<CheckFileSizeUseCase> checkFileSizeUseCaseProvider,
      javax.inject.Provider<FileUtils> fileUtilsProvider,
      javax.inject.Provider<FileRepository> fileRepositoryProvider) {
    return new UpdateActivePreviewUseCase_Factory(Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(checkFileSizeUseCaseProvider), Providers.asDaggerProvider(fileUtilsProvider), Providers.asDaggerProvider(fileRepositoryProvider));
  }

  public static UpdateActivePreviewUseCase_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CheckFileSizeUseCase> checkFileSizeUseCaseProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<FileRepository> fileRepositoryProvider) {
    return new UpdateActivePreviewUseCase_Factory(schedulerProvider, checkFileSizeUseCaseProvider, fileUtilsProvider, fileRepositoryProvider);
  }

  /**
   * Builds the use case from already resolved values; get() delegates here, so the constructor is
   * called in one place only.
   */
  public static UpdateActivePreviewUseCase newInstance(SchedulerProvider schedulerProvider,
      CheckFileSizeUseCase checkFileSizeUseCase, FileUtils fileUtils,
      FileRepository fileRepository) {
    return new UpdateActivePreviewUseCase(schedulerProvider, checkFileSizeUseCase, fileUtils, fileRepository);
  }
}
