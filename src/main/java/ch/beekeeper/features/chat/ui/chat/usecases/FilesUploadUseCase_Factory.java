/*
 * Supplies FilesUploadUseCase objects for Dagger from three providers: FileUploadUseCase,
 * FileUtils and VideoUtils. The constructor only stores them. Each get() resolves all three, left
 * to right, and passes them to newInstance, which calls the use case constructor. The create
 * overloads accept javax.inject or Dagger providers and wrap the former.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.core.domains.videos.VideoUtils;
import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FilesUploadUseCase_Factory implements Factory<FilesUploadUseCase> {
  // Holds the SDK's FileUploadUseCase, which is a different type from the FilesUploadUseCase
  // produced here; the two names differ by one letter.
  private final Provider<FileUploadUseCase> fileUploadUseCaseProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<VideoUtils> videoUtilsProvider;

  public FilesUploadUseCase_Factory(Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<VideoUtils> videoUtilsProvider) {
    this.fileUploadUseCaseProvider = fileUploadUseCaseProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.videoUtilsProvider = videoUtilsProvider;
  }

  @Override
  public FilesUploadUseCase get() {
    return newInstance(fileUploadUseCaseProvider.get(), fileUtilsProvider.get(), videoUtilsProvider.get());
  }

  public static FilesUploadUseCase_Factory create(
      javax.inject.Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      javax.inject.Provider<FileUtils> fileUtilsProvider,
      javax.inject.Provider<VideoUtils> videoUtilsProvider) {
    // The wrapping happens once, when the factory is built, not on each get().
    return new FilesUploadUseCase_Factory(Providers.asDaggerProvider(fileUploadUseCaseProvider), Providers.asDaggerProvider(fileUtilsProvider), Providers.asDaggerProvider(videoUtilsProvider));
  }

  public static FilesUploadUseCase_Factory create(
      Provider<FileUploadUseCase> fileUploadUseCaseProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<VideoUtils> videoUtilsProvider) {
    return new FilesUploadUseCase_Factory(fileUploadUseCaseProvider, fileUtilsProvider, videoUtilsProvider);
  }

  // The argument order matches the FilesUploadUseCase constructor.
  public static FilesUploadUseCase newInstance(FileUploadUseCase fileUploadUseCase,
      FileUtils fileUtils, VideoUtils videoUtils) {
    return new FilesUploadUseCase(fileUploadUseCase, fileUtils, videoUtils);
  }
}
