/*
 * Builds TranscodeVideoForUploadUseCase instances for Dagger from a video transcoding use case and
 * a coroutine dispatcher. The two providers are stored at construction and read only in get(),
 * which hands their values to newInstance, so each get() yields a new use case object.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.media.usecases;

import ch.beekeeper.sdk.core.utils.videos.TranscodeVideoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TranscodeVideoForUploadUseCase_Factory implements Factory<TranscodeVideoForUploadUseCase> {
  private final Provider<TranscodeVideoUseCase> transcodeVideoUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public TranscodeVideoForUploadUseCase_Factory(
      Provider<TranscodeVideoUseCase> transcodeVideoUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.transcodeVideoUseCaseProvider = transcodeVideoUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public TranscodeVideoForUploadUseCase get() {
    // Arguments are evaluated left to right, so the transcoding use case is resolved before the
    // dispatcher, and the factory keeps neither result.
    return newInstance(transcodeVideoUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Wraps plain javax.inject providers so the fields hold the dagger.internal.Provider type; a
   * dagger provider argument binds to the more specific overload below instead.
   */
  public static TranscodeVideoForUploadUseCase_Factory create(
      javax.inject.Provider<TranscodeVideoUseCase> transcodeVideoUseCaseProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new TranscodeVideoForUploadUseCase_Factory(Providers.asDaggerProvider(transcodeVideoUseCaseProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static TranscodeVideoForUploadUseCase_Factory create(
      Provider<TranscodeVideoUseCase> transcodeVideoUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new TranscodeVideoForUploadUseCase_Factory(transcodeVideoUseCaseProvider, ioDispatcherProvider);
  }

  public static TranscodeVideoForUploadUseCase newInstance(
      TranscodeVideoUseCase transcodeVideoUseCase, CoroutineDispatcher ioDispatcher) {
    return new TranscodeVideoForUploadUseCase(transcodeVideoUseCase, ioDispatcher);
  }
}
