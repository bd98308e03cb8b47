/*
 * Creates UpdateGalleryMediaListUseCase instances for Dagger from nine dependencies covering video
 * transcoding, scheduling, file size checks, file upload, file storage, resources, file and video
 * helpers and thumbnail generation. The transcoding dependency is the
 * TranscodeVideoForUploadUseCase.Provider wrapper that
 * TranscodeVideoForUploadUseCase_Provider_Factory builds, not a transcoding use case itself. The
 * constructor, both create overloads, get() and newInstance list the dependencies in one fixed
 * order that must match the use case constructor. Nothing is cached: every get() resolves all nine
 * providers and builds a new use case.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.media.usecases;

import ch.beekeeper.features.chat.ui.chat.usecases.FilesUploadUseCase;
import ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases.CheckFileSizeUseCase;
import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.domains.thumbnails.ThumbnailGenerator;
import ch.beekeeper.sdk.core.domains.videos.VideoUtils;
import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UpdateGalleryMediaListUseCase_Factory implements Factory<UpdateGalleryMediaListUseCase> {
  /**
   * Resolving this yields the TranscodeVideoForUploadUseCase.Provider wrapper, which newInstance
   * passes to the use case as transcodeVideosUseCase.
   */
  private final Provider<TranscodeVideoForUploadUseCase.Provider> transcodeVideosUseCaseProvider;

  /**
   * Named without the trailing Provider the other fields carry; it is still a provider, and get()
   * calls it to obtain the SchedulerProvider.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CheckFileSizeUseCase> checkFileSizeUseCaseProvider;

  private final Provider<FilesUploadUseCase> filesUploadUseCaseProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<ResourceUtils> resourceUtilsProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<VideoUtils> videoUtilsProvider;

  private final Provider<ThumbnailGenerator> thumbnailGeneratorProvider;

  /**
   * Stores the nine providers without calling any of them, so constructing the factory resolves no
   * dependency; that happens only in get().
   */
  public UpdateGalleryMediaListUseCase_Factory(
      Provider<TranscodeVideoForUploadUseCase.Provider> transcodeVideosUseCaseProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CheckFileSizeUseCase> checkFileSizeUseCaseProvider,
      Provider<FilesUploadUseCase> filesUploadUseCaseProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<ResourceUtils> resourceUtilsProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<VideoUtils> videoUtilsProvider,
      Provider<ThumbnailGenerator> thumbnailGeneratorProvider) {
    this.transcodeVideosUseCaseProvider = transcodeVideosUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.checkFileSizeUseCaseProvider = checkFileSizeUseCaseProvider;
    this.filesUploadUseCaseProvider = filesUploadUseCaseProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.resourceUtilsProvider = resourceUtilsProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.videoUtilsProvider = videoUtilsProvider;
    this.thumbnailGeneratorProvider = thumbnailGeneratorProvider;
  }

  @Override
  public UpdateGalleryMediaListUseCase get() {
    // Resolves the nine providers left to right in constructor order on every call, so a provider
    // that returns new objects gives each use case its own dependency; an exception from any of
    // them ends the call before the use case constructor runs.
    return newInstance(transcodeVideosUseCaseProvider.get(), schedulerProvider.get(), checkFileSizeUseCaseProvider.get(), filesUploadUseCaseProvider.get(), fileRepositoryProvider.get(), resourceUtilsProvider.get(), fileUtilsProvider.get(), videoUtilsProvider.get(), thumbnailGeneratorProvider.get());
  }

  /**
   * Accepts javax.inject providers and wraps each with Providers.asDaggerProvider to match the
   * field types, keeping the constructor's argument order.
   */
  public static UpdateGalleryMediaListUseCase_Factory create(
      javax.inject.Provider<TranscodeVideoForUploadUseCase.Provider> transcodeVideosUseCaseProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<CheckFileSizeUseCase> checkFileSizeUseCaseProvider,
      javax.inject.Provider<FilesUploadUseCase> filesUploadUseCaseProvider,
      javax.inject.Provider<FileRepository> fileRepositoryProvider,
      javax.inject.Provider<ResourceUtils> resourceUtilsProvider,
      javax.inject.Provider<FileUtils> fileUtilsProvider,
      javax.inject.Provider<VideoUtils> videoUtilsProvider,
      javax.inject.Provider<ThumbnailGenerator> thumbnailGeneratorProvider) {
    return new UpdateGalleryMediaListUseCase_Factory(Providers.asDaggerProvider(transcodeVideosUseCaseProvider), Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(checkFileSizeUseCaseProvider), Providers.asDaggerProvider(filesUploadUseCaseProvider), Providers.asDaggerProvider(fileRepositoryProvider), Providers.asDaggerProvider(resourceUtilsProvider), Providers.asDaggerProvider(fileUtilsProvider), Providers.asDaggerProvider(videoUtilsProvider), Providers.asDaggerProvider(thumbnailGeneratorProvider));
  }

  /**
   * Chosen over the overload above when the arguments are already dagger.internal.Provider, since
   * that type extends javax.inject.Provider and is the more specific match; they are stored
   * unchanged.
   */
  public static UpdateGalleryMediaListUseCase_Factory create(
      Provider<TranscodeVideoForUploadUseCase.Provider> transcodeVideosUseCaseProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CheckFileSizeUseCase> checkFileSizeUseCaseProvider,
      Provider<FilesUploadUseCase> filesUploadUseCaseProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<ResourceUtils> resourceUtilsProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<VideoUtils> videoUtilsProvider,
      Provider<ThumbnailGenerator> thumbnailGeneratorProvider) {
    return new UpdateGalleryMediaListUseCase_Factory(transcodeVideosUseCaseProvider, schedulerProvider, checkFileSizeUseCaseProvider, filesUploadUseCaseProvider, fileRepositoryProvider, resourceUtilsProvider, fileUtilsProvider, videoUtilsProvider, thumbnailGeneratorProvider);
  }

  /**
   * Builds the use case from already resolved values, bypassing the providers; get() delegates
   * here so construction happens in one place.
   */
  public static UpdateGalleryMediaListUseCase newInstance(
      TranscodeVideoForUploadUseCase.Provider transcodeVideosUseCase,
      SchedulerProvider schedulerProvider, CheckFileSizeUseCase checkFileSizeUseCase,
      FilesUploadUseCase filesUploadUseCase, FileRepository fileRepository,
      ResourceUtils resourceUtils, FileUtils fileUtils, VideoUtils videoUtils,
      ThumbnailGenerator thumbnailGenerator) {
    return new UpdateGalleryMediaListUseCase(transcodeVideosUseCase, schedulerProvider, checkFileSizeUseCase, filesUploadUseCase, fileRepository, resourceUtils, fileUtils, videoUtils, thumbnailGenerator);
  }
}
