/*
 * Creates VideoRepository objects from a VideoDAO provider. Each get() fetches a VideoDAO and
 * passes it through newInstance to the VideoRepository constructor, so each call returns a new
 * repository.
 */
package ch.beekeeper.sdk.core.domains.videos;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VideoRepository_Factory implements Factory<VideoRepository> {
  private final Provider<VideoDAO> fileDAOProvider;

  public VideoRepository_Factory(Provider<VideoDAO> fileDAOProvider) {
    this.fileDAOProvider = fileDAOProvider;
  }

  @Override
  public VideoRepository get() {
    return newInstance(fileDAOProvider.get());
  }

  public static VideoRepository_Factory create(javax.inject.Provider<VideoDAO> fileDAOProvider) {
    // The javax.inject provider is adapted with Providers.asDaggerProvider, so the field always
    // holds a Dagger Provider whichever overload is used.
    return new VideoRepository_Factory(Providers.asDaggerProvider(fileDAOProvider));
  }

  public static VideoRepository_Factory create(Provider<VideoDAO> fileDAOProvider) {
    return new VideoRepository_Factory(fileDAOProvider);
  }

  public static VideoRepository newInstance(VideoDAO fileDAO) {
    return new VideoRepository(fileDAO);
  }
}
