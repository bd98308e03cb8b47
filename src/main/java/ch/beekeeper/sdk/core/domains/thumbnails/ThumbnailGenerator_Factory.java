/*
 * Builds ThumbnailGenerator objects for Dagger from two providers, one for ThumbnailRepository and
 * one for VideoUtils. Each get() call pulls a value from both providers and passes them to
 * newInstance, which calls the ThumbnailGenerator constructor. Whether the dependencies are shared
 * between instances therefore depends on the providers handed in, not on this class. The two
 * create overloads differ only in accepting javax.inject providers, which are wrapped with
 * Providers.asDaggerProvider first.
 */
package ch.beekeeper.sdk.core.domains.thumbnails;

import ch.beekeeper.sdk.core.domains.videos.VideoUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ThumbnailGenerator_Factory implements Factory<ThumbnailGenerator> {
  private final Provider<ThumbnailRepository> thumbnailRepositoryProvider;

  private final Provider<VideoUtils> videoUtilsProvider;

  public ThumbnailGenerator_Factory(Provider<ThumbnailRepository> thumbnailRepositoryProvider,
      Provider<VideoUtils> videoUtilsProvider) {
    this.thumbnailRepositoryProvider = thumbnailRepositoryProvider;
    this.videoUtilsProvider = videoUtilsProvider;
  }

  @Override
  public ThumbnailGenerator get() {
    // Both providers are read again on every call, and the repository is requested before
    // VideoUtils, in constructor order.
    return newInstance(thumbnailRepositoryProvider.get(), videoUtilsProvider.get());
  }

  public static ThumbnailGenerator_Factory create(
      javax.inject.Provider<ThumbnailRepository> thumbnailRepositoryProvider,
      javax.inject.Provider<VideoUtils> videoUtilsProvider) {
    return new ThumbnailGenerator_Factory(Providers.asDaggerProvider(thumbnailRepositoryProvider), Providers.asDaggerProvider(videoUtilsProvider));
  }

  public static ThumbnailGenerator_Factory create(
      Provider<ThumbnailRepository> thumbnailRepositoryProvider,
      Provider<VideoUtils> videoUtilsProvider) {
    return new ThumbnailGenerator_Factory(thumbnailRepositoryProvider, videoUtilsProvider);
  }

  public static ThumbnailGenerator newInstance(ThumbnailRepository thumbnailRepository,
      VideoUtils videoUtils) {
    return new ThumbnailGenerator(thumbnailRepository, videoUtils);
  }
}
