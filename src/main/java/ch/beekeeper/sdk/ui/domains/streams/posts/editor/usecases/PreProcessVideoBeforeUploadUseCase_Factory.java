/*
 * Builds PreProcessVideoBeforeUploadUseCase objects from a GetFileUploadUseCase, a FileRepository,
 * a FileUploadStarter and a source of VideoCompressor. The factory does not resolve the
 * compressor. get() passes its provider along unchanged, so the use case gets a provider and
 * decides when to ask it for a compressor. The other three dependencies are resolved on each get()
 * call. The create overloads build the factory from javax.inject providers wrapped with
 * Providers.asDaggerProvider, or from dagger.internal providers directly.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases;

import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.domains.files.usecases.GetFileUploadUseCase;
import ch.beekeeper.sdk.core.utils.compressors.VideoCompressor;
import ch.beekeeper.sdk.ui.domains.files.utils.FileUploadStarter;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PreProcessVideoBeforeUploadUseCase_Factory implements Factory<PreProcessVideoBeforeUploadUseCase> {
  private final Provider<GetFileUploadUseCase> getFileUploadUseCaseProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<FileUploadStarter> fileUploadStarterProvider;

  /**
   * Stored like the other providers, but get() hands it on unresolved, and this class never asks
   * it for a value.
   */
  private final Provider<VideoCompressor> videoCompressorProvider;

  public PreProcessVideoBeforeUploadUseCase_Factory(
      Provider<GetFileUploadUseCase> getFileUploadUseCaseProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<FileUploadStarter> fileUploadStarterProvider,
      Provider<VideoCompressor> videoCompressorProvider) {
    this.getFileUploadUseCaseProvider = getFileUploadUseCaseProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.fileUploadStarterProvider = fileUploadStarterProvider;
    this.videoCompressorProvider = videoCompressorProvider;
  }

  @Override
  public PreProcessVideoBeforeUploadUseCase get() {
    // The first three providers are called here once per use case, while videoCompressorProvider
    // is passed as an object. It is accepted where newInstance expects a javax.inject.Provider.
    return newInstance(getFileUploadUseCaseProvider.get(), fileRepositoryProvider.get(), fileUploadStarterProvider.get(), videoCompressorProvider);
  }

  public static PreProcessVideoBeforeUploadUseCase_Factory create(
      javax.inject.Provider<GetFileUploadUseCase> getFileUploadUseCaseProvider,
      javax.inject.Provider<FileRepository> fileRepositoryProvider,
      javax.inject.Provider<FileUploadStarter> fileUploadStarterProvider,
      javax.inject.Provider<VideoCompressor> videoCompressorProvider) {
    // All four javax.inject providers, including the compressor's, are wrapped with
    // Providers.asDaggerProvider before they are stored.
    return new PreProcessVideoBeforeUploadUseCase_Factory(Providers.asDaggerProvider(getFileUploadUseCaseProvider), Providers.asDaggerProvider(fileRepositoryProvider), Providers.asDaggerProvider(fileUploadStarterProvider), Providers.asDaggerProvider(videoCompressorProvider));
  }

  public static PreProcessVideoBeforeUploadUseCase_Factory create(
      Provider<GetFileUploadUseCase> getFileUploadUseCaseProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<FileUploadStarter> fileUploadStarterProvider,
      Provider<VideoCompressor> videoCompressorProvider) {
    return new PreProcessVideoBeforeUploadUseCase_Factory(getFileUploadUseCaseProvider, fileRepositoryProvider, fileUploadStarterProvider, videoCompressorProvider);
  }

  public static PreProcessVideoBeforeUploadUseCase newInstance(
      GetFileUploadUseCase getFileUploadUseCase, FileRepository fileRepository,
      FileUploadStarter fileUploadStarter, javax.inject.Provider<VideoCompressor> videoCompressor) {
    // A direct caller must supply a javax.inject provider for the compressor rather than a
    // compressor, because the use case constructor takes the provider itself.
    return new PreProcessVideoBeforeUploadUseCase(getFileUploadUseCase, fileRepository, fileUploadStarter, videoCompressor);
  }
}
