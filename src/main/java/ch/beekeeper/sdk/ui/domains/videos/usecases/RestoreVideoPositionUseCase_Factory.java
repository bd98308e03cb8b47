/*
 * Builds RestoreVideoPositionUseCase objects for Dagger. get() asks the stored provider for a
 * VideoRepository only when it is called, then passes it to newInstance, which is the one place
 * that calls the constructor. The two create overloads accept either a javax.inject provider or a
 * Dagger provider, and they adapt the javax.inject one first.
 */
package ch.beekeeper.sdk.ui.domains.videos.usecases;

import ch.beekeeper.sdk.core.domains.videos.VideoRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RestoreVideoPositionUseCase_Factory implements Factory<RestoreVideoPositionUseCase> {
  /**
   * This provider is queried on every get(), so each use case receives whatever repository
   * instance the provider supplies at that moment.
   */
  private final Provider<VideoRepository> videoRepositoryProvider;

  public RestoreVideoPositionUseCase_Factory(Provider<VideoRepository> videoRepositoryProvider) {
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public RestoreVideoPositionUseCase get() {
    return newInstance(videoRepositoryProvider.get());
  }

  public static RestoreVideoPositionUseCase_Factory create(
      javax.inject.Provider<VideoRepository> videoRepositoryProvider) {
    return new RestoreVideoPositionUseCase_Factory(Providers.asDaggerProvider(videoRepositoryProvider));
  }

  public static RestoreVideoPositionUseCase_Factory create(
      Provider<VideoRepository> videoRepositoryProvider) {
    return new RestoreVideoPositionUseCase_Factory(videoRepositoryProvider);
  }

  public static RestoreVideoPositionUseCase newInstance(VideoRepository videoRepository) {
    return new RestoreVideoPositionUseCase(videoRepository);
  }
}
