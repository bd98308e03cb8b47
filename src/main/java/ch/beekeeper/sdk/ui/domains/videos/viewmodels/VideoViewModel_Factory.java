/*
 * Creates VideoViewModel instances wired with an Application, a ConnectivityService and the
 * restore and store video-position use cases. The factory holds one provider per dependency. get()
 * resolves all four in constructor order and passes them to newInstance. Callers obtain the
 * factory through create, choosing the overload that matches their provider type.
 */
package ch.beekeeper.sdk.ui.domains.videos.viewmodels;

import android.app.Application;

import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.ui.domains.videos.usecases.RestoreVideoPositionUseCase;
import ch.beekeeper.sdk.ui.domains.videos.usecases.StoreVideoPositionUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VideoViewModel_Factory implements Factory<VideoViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * The ConnectivityService provider feeds the constructor's network argument; the fields line up
   * one-to-one with VideoViewModel's constructor parameters.
   */
  private final Provider<ConnectivityService> networkProvider;

  private final Provider<RestoreVideoPositionUseCase> restoreVideoPositionUseCaseProvider;

  private final Provider<StoreVideoPositionUseCase> storeVideoPositionUseCaseProvider;

  public VideoViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ConnectivityService> networkProvider,
      Provider<RestoreVideoPositionUseCase> restoreVideoPositionUseCaseProvider,
      Provider<StoreVideoPositionUseCase> storeVideoPositionUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.networkProvider = networkProvider;
    this.restoreVideoPositionUseCaseProvider = restoreVideoPositionUseCaseProvider;
    this.storeVideoPositionUseCaseProvider = storeVideoPositionUseCaseProvider;
  }

  @Override
  public VideoViewModel get() {
    // Each call resolves all four providers afresh and constructs a new VideoViewModel. The
    // factory caches nothing, so any sharing of one view model is left to whoever calls get().
    return newInstance(applicationProvider.get(), networkProvider.get(), restoreVideoPositionUseCaseProvider.get(), storeVideoPositionUseCaseProvider.get());
  }

  public static VideoViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<ConnectivityService> networkProvider,
      javax.inject.Provider<RestoreVideoPositionUseCase> restoreVideoPositionUseCaseProvider,
      javax.inject.Provider<StoreVideoPositionUseCase> storeVideoPositionUseCaseProvider) {
    // Each javax.inject provider is adapted separately with Providers.asDaggerProvider before it
    // reaches the constructor, so both create overloads produce the same factory shape.
    return new VideoViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(restoreVideoPositionUseCaseProvider), Providers.asDaggerProvider(storeVideoPositionUseCaseProvider));
  }

  public static VideoViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<ConnectivityService> networkProvider,
      Provider<RestoreVideoPositionUseCase> restoreVideoPositionUseCaseProvider,
      Provider<StoreVideoPositionUseCase> storeVideoPositionUseCaseProvider) {
    return new VideoViewModel_Factory(applicationProvider, networkProvider, restoreVideoPositionUseCaseProvider, storeVideoPositionUseCaseProvider);
  }

  /**
   * Usable when the caller already holds the four dependencies. get() also routes through it, so
   * construction happens in one place.
   */
  public static VideoViewModel newInstance(Application application, ConnectivityService network,
      RestoreVideoPositionUseCase restoreVideoPositionUseCase,
      StoreVideoPositionUseCase storeVideoPositionUseCase) {
    return new VideoViewModel(application, network, restoreVideoPositionUseCase, storeVideoPositionUseCase);
  }
}
