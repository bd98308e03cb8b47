/*
 * Produces CreateVideoCallUseCase objects from a VideoCallManager and a CoroutineDispatcher. It
 * pulls both from providers on each get() and passes them to the constructor through newInstance.
 */
package ch.beekeeper.sdk.ui.domains.videocall.usecases;

import ch.beekeeper.sdk.ui.domains.videocall.VideoCallManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CreateVideoCallUseCase_Factory implements Factory<CreateVideoCallUseCase> {
  /**
   * Holds the VideoCallManager type that VideoCallManager_Factory builds, so creating this use
   * case can also trigger building a manager with all its dependencies.
   */
  private final Provider<VideoCallManager> videoCallManagerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CreateVideoCallUseCase_Factory(Provider<VideoCallManager> videoCallManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.videoCallManagerProvider = videoCallManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CreateVideoCallUseCase get() {
    // The manager provider is queried before the dispatcher, and a new use case is returned on
    // each call.
    return newInstance(videoCallManagerProvider.get(), ioDispatcherProvider.get());
  }

  public static CreateVideoCallUseCase_Factory create(
      javax.inject.Provider<VideoCallManager> videoCallManagerProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Wraps the javax.inject providers with Providers.asDaggerProvider, so both create overloads
    // store the same provider type.
    return new CreateVideoCallUseCase_Factory(Providers.asDaggerProvider(videoCallManagerProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static CreateVideoCallUseCase_Factory create(Provider<VideoCallManager> videoCallManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CreateVideoCallUseCase_Factory(videoCallManagerProvider, ioDispatcherProvider);
  }

  public static CreateVideoCallUseCase newInstance(VideoCallManager videoCallManager,
      CoroutineDispatcher ioDispatcher) {
    return new CreateVideoCallUseCase(videoCallManager, ioDispatcher);
  }
}
