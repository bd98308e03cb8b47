/*
 * Supplies VoiceRecordingDownloadUseCase instances to Dagger's graph from two providers: a file
 * download use case and file download utilities. Both providers are kept at construction and
 * resolved on each get() call. newInstance then passes the two values to the use case constructor,
 * and the static create overloads accept either javax.inject or Dagger provider types.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileDownloadUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VoiceRecordingDownloadUseCase_Factory implements Factory<VoiceRecordingDownloadUseCase> {
  private final Provider<FileDownloadUseCase> fileDownloadUseCaseProvider;

  private final Provider<FileDownloadUtils> fileDownloadUtilsProvider;

  public VoiceRecordingDownloadUseCase_Factory(
      Provider<FileDownloadUseCase> fileDownloadUseCaseProvider,
      Provider<FileDownloadUtils> fileDownloadUtilsProvider) {
    this.fileDownloadUseCaseProvider = fileDownloadUseCaseProvider;
    this.fileDownloadUtilsProvider = fileDownloadUtilsProvider;
  }

  @Override
  public VoiceRecordingDownloadUseCase get() {
    // Every call resolves both providers in order and returns a new use case. Whether the download
    // use case and utilities are shared between calls depends on how their providers are scoped.
    return newInstance(fileDownloadUseCaseProvider.get(), fileDownloadUtilsProvider.get());
  }

  public static VoiceRecordingDownloadUseCase_Factory create(
      javax.inject.Provider<FileDownloadUseCase> fileDownloadUseCaseProvider,
      javax.inject.Provider<FileDownloadUtils> fileDownloadUtilsProvider) {
    // Wraps both javax.inject providers with Providers.asDaggerProvider so they fit the
    // Dagger-typed fields.
    return new VoiceRecordingDownloadUseCase_Factory(Providers.asDaggerProvider(fileDownloadUseCaseProvider), Providers.asDaggerProvider(fileDownloadUtilsProvider));
  }

  public static VoiceRecordingDownloadUseCase_Factory create(
      Provider<FileDownloadUseCase> fileDownloadUseCaseProvider,
      Provider<FileDownloadUtils> fileDownloadUtilsProvider) {
    return new VoiceRecordingDownloadUseCase_Factory(fileDownloadUseCaseProvider, fileDownloadUtilsProvider);
  }

  public static VoiceRecordingDownloadUseCase newInstance(FileDownloadUseCase fileDownloadUseCase,
      FileDownloadUtils fileDownloadUtils) {
    // Builds the use case from already resolved dependencies, without any provider. get()
    // delegates here, so both paths stay in step with the constructor.
    return new VoiceRecordingDownloadUseCase(fileDownloadUseCase, fileDownloadUtils);
  }
}
