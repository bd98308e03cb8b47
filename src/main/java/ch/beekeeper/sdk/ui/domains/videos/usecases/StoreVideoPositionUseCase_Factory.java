/*
 * Supplies StoreVideoPositionUseCase instances in the same way. The factory keeps a
 * VideoRepository provider and resolves it lazily in get(). It then passes the result to
 * newInstance, the single spot that invokes the constructor.
 */
package ch.beekeeper.sdk.ui.domains.videos.usecases;

import ch.beekeeper.sdk.core.domains.videos.VideoRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StoreVideoPositionUseCase_Factory implements Factory<StoreVideoPositionUseCase> {
  private final Provider<VideoRepository> videoRepositoryProvider;

  public StoreVideoPositionUseCase_Factory(Provider<VideoRepository> videoRepositoryProvider) {
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public StoreVideoPositionUseCase get() {
    return newInstance(videoRepositoryProvider.get());
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider because the single constructor
   * accepts only Dagger's Provider type; both overloads end at that constructor.
   */
  public static StoreVideoPositionUseCase_Factory create(
      javax.inject.Provider<VideoRepository> videoRepositoryProvider) {
    return new StoreVideoPositionUseCase_Factory(Providers.asDaggerProvider(videoRepositoryProvider));
  }

  public static StoreVideoPositionUseCase_Factory create(
      Provider<VideoRepository> videoRepositoryProvider) {
    return new StoreVideoPositionUseCase_Factory(videoRepositoryProvider);
  }

  public static StoreVideoPositionUseCase newInstance(VideoRepository videoRepository) {
    return new StoreVideoPositionUseCase(videoRepository);
  }
}
