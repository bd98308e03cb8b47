/*
 * Creates GetProfileCallConfigurationUseCase objects from three dependencies: the shared call
 * component's GetCallIdUseCaseType, a VideoCallManager and a CoroutineDispatcher. Every get() asks
 * each provider once, in that order, then hands the values to newInstance, which calls the
 * constructor. The manager is the type VideoCallManager_Factory builds, so building this use case
 * can also build a manager with all eleven of its dependencies.
 */
package ch.beekeeper.sdk.ui.domains.videocall.usecases;

import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallIdUseCaseType;
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetProfileCallConfigurationUseCase_Factory implements Factory<GetProfileCallConfigurationUseCase> {
  private final Provider<GetCallIdUseCaseType> getCallIdProvider;

  private final Provider<VideoCallManager> videoCallManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GetProfileCallConfigurationUseCase_Factory(
      Provider<GetCallIdUseCaseType> getCallIdProvider,
      Provider<VideoCallManager> videoCallManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.getCallIdProvider = getCallIdProvider;
    this.videoCallManagerProvider = videoCallManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetProfileCallConfigurationUseCase get() {
    // Returns a fresh use case per call. Only the providers decide whether the call-id use case
    // and the manager are shared with other consumers.
    return newInstance(getCallIdProvider.get(), videoCallManagerProvider.get(), dispatcherProvider.get());
  }

  public static GetProfileCallConfigurationUseCase_Factory create(
      javax.inject.Provider<GetCallIdUseCaseType> getCallIdProvider,
      javax.inject.Provider<VideoCallManager> videoCallManagerProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    // Applies the same Providers.asDaggerProvider wrapping of javax.inject providers as the other
    // factories.
    return new GetProfileCallConfigurationUseCase_Factory(Providers.asDaggerProvider(getCallIdProvider), Providers.asDaggerProvider(videoCallManagerProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static GetProfileCallConfigurationUseCase_Factory create(
      Provider<GetCallIdUseCaseType> getCallIdProvider,
      Provider<VideoCallManager> videoCallManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GetProfileCallConfigurationUseCase_Factory(getCallIdProvider, videoCallManagerProvider, dispatcherProvider);
  }

  /**
   * Usable without providers when all three dependencies are at hand. The parameters are passed
   * positionally, so they must stay in constructor order.
   */
  public static GetProfileCallConfigurationUseCase newInstance(GetCallIdUseCaseType getCallId,
      VideoCallManager videoCallManager, CoroutineDispatcher dispatcher) {
    return new GetProfileCallConfigurationUseCase(getCallId, videoCallManager, dispatcher);
  }
}
