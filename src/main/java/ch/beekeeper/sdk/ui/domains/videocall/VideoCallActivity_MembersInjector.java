/*
 * Fills the five injectable fields of an existing VideoCallActivity, setting each one directly
 * from its provider. A container builds the injector through one of the create overloads and then
 * calls injectMembers on the activity. Each static inject method sets one field, so it can also be
 * called alone with hand-made values, for example in tests.
 */
package ch.beekeeper.sdk.ui.domains.videocall;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.domains.videocall.usecases.CreateVideoCallUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VideoCallActivity_MembersInjector implements MembersInjector<VideoCallActivity> {
  private final Provider<VideoCallManager> videoCallManagerProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<CreateVideoCallUseCase> createVideoCallUseCaseProvider;

  /**
   * Only stores the providers, so no dependency is resolved until injectMembers runs.
   */
  public VideoCallActivity_MembersInjector(Provider<VideoCallManager> videoCallManagerProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<BeekeeperColors> colorsProvider,
      Provider<UserSession> userSessionProvider,
      Provider<CreateVideoCallUseCase> createVideoCallUseCaseProvider) {
    this.videoCallManagerProvider = videoCallManagerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.colorsProvider = colorsProvider;
    this.userSessionProvider = userSessionProvider;
    this.createVideoCallUseCaseProvider = createVideoCallUseCaseProvider;
  }

  /**
   * Adapts javax.inject providers to Dagger's own Provider type with Providers.asDaggerProvider,
   * so both overloads end up with the same field types.
   */
  public static MembersInjector<VideoCallActivity> create(
      javax.inject.Provider<VideoCallManager> videoCallManagerProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<CreateVideoCallUseCase> createVideoCallUseCaseProvider) {
    return new VideoCallActivity_MembersInjector(Providers.asDaggerProvider(videoCallManagerProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(createVideoCallUseCaseProvider));
  }

  public static MembersInjector<VideoCallActivity> create(
      Provider<VideoCallManager> videoCallManagerProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<BeekeeperColors> colorsProvider, Provider<UserSession> userSessionProvider,
      Provider<CreateVideoCallUseCase> createVideoCallUseCaseProvider) {
    return new VideoCallActivity_MembersInjector(videoCallManagerProvider, featureFlagsProvider, colorsProvider, userSessionProvider, createVideoCallUseCaseProvider);
  }

  @Override
  public void injectMembers(VideoCallActivity instance) {
    // Fields are set one at a time in this fixed order, and each provider is queried just before
    // its assignment. If a later provider throws, the fields before it stay set and the rest keep
    // their previous values.
    injectVideoCallManager(instance, videoCallManagerProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
    injectColors(instance, colorsProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    // CreateVideoCallUseCase is itself built with a VideoCallManager (see its factory), so the
    // activity may reach a manager both here and through the use case. The two are the same object
    // only if the manager provider returns one.
    injectCreateVideoCallUseCase(instance, createVideoCallUseCaseProvider.get());
  }

  /**
   * Direct assignment means videoCallManager cannot be private in VideoCallActivity, and the same
   * holds for the four fields set below.
   */
  public static void injectVideoCallManager(VideoCallActivity instance,
      VideoCallManager videoCallManager) {
    instance.videoCallManager = videoCallManager;
  }

  public static void injectFeatureFlags(VideoCallActivity instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectColors(VideoCallActivity instance, BeekeeperColors colors) {
    instance.colors = colors;
  }

  public static void injectUserSession(VideoCallActivity instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectCreateVideoCallUseCase(VideoCallActivity instance,
      CreateVideoCallUseCase createVideoCallUseCase) {
    instance.createVideoCallUseCase = createVideoCallUseCase;
  }
}
