/*
 * Supplies TranscodeVideoUseCase to Dagger from a VideoCompressor provider and a
 * CoroutineDispatcher provider. Both are stored as Dagger providers and read only when get() runs.
 */
package ch.beekeeper.sdk.core.utils.videos;

import ch.beekeeper.sdk.core.utils.compressors.VideoCompressor;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Only silences the named warnings; it changes nothing that runs.
 */
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TranscodeVideoUseCase_Factory implements Factory<TranscodeVideoUseCase> {
  private final Provider<VideoCompressor> videoCompressorProvider;

  // The type alone does not say which dispatcher arrives; that depends on what the graph binds to
  // this provider.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public TranscodeVideoUseCase_Factory(Provider<VideoCompressor> videoCompressorProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.videoCompressorProvider = videoCompressorProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new instance on each call.
   */
  @Override
  public TranscodeVideoUseCase get() {
    return newInstance(videoCompressorProvider.get(), ioDispatcherProvider.get());
  }

  public static TranscodeVideoUseCase_Factory create(javax.inject.Provider<VideoCompressor> videoCompressorProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Wraps each javax.inject provider in Dagger's type, keeping the compressor first and the
    // dispatcher second as the constructor expects.
    return new TranscodeVideoUseCase_Factory(Providers.asDaggerProvider(videoCompressorProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static TranscodeVideoUseCase_Factory create(Provider<VideoCompressor> videoCompressorProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new TranscodeVideoUseCase_Factory(videoCompressorProvider, ioDispatcherProvider);
  }

  // Builds from values already in hand, with no provider in between; get() passes its resolved
  // values through here.
  public static TranscodeVideoUseCase newInstance(VideoCompressor videoCompressor, CoroutineDispatcher ioDispatcher) {
    return new TranscodeVideoUseCase(videoCompressor, ioDispatcher);
  }
}
