/*
 * Fills the dependency fields of a PushNotificationService that already exists, instead of
 * constructing one. injectMembers takes one value from each of seven providers and writes it
 * through a static setter per field, always in the same sequence. Those setters assign the fields
 * directly, so the matching fields on PushNotificationService must be visible from this package
 * and cannot be private. Until injectMembers has run on a given service object, none of these
 * fields carries an injected value. Any code in the service that reads them must therefore run
 * after injection.
 */
package ch.beekeeper.sdk.ui.pushnotifications;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallManager;
import ch.beekeeper.sdk.ui.pushnotifications.usecases.TrackPushNotificationReceivedUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

public final class PushNotificationService_MembersInjector implements MembersInjector<PushNotificationService> {
  /**
   * Each provider is kept unresolved and queried once per injectMembers call, so every injection
   * sees the provider's current binding.
   */
  private final Provider<PushNotificationPayloadHandler> pushNotificationPayloadHandlerProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<PushNotificationTokenManager> pushNotificationTokenManagerProvider;

  private final Provider<TrackPushNotificationReceivedUseCase> trackPushNotificationReceivedProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<VideoCallManager> videoCallManagerProvider;

  private final Provider<CoroutineScope> ioScopeProvider;

  /**
   * Stores the seven providers in the order injectMembers later uses them; no provider is called
   * yet.
   */
  public PushNotificationService_MembersInjector(
      Provider<PushNotificationPayloadHandler> pushNotificationPayloadHandlerProvider,
      Provider<UserSession> userSessionProvider,
      Provider<PushNotificationTokenManager> pushNotificationTokenManagerProvider,
      Provider<TrackPushNotificationReceivedUseCase> trackPushNotificationReceivedProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<VideoCallManager> videoCallManagerProvider,
      Provider<CoroutineScope> ioScopeProvider) {
    this.pushNotificationPayloadHandlerProvider = pushNotificationPayloadHandlerProvider;
    this.userSessionProvider = userSessionProvider;
    this.pushNotificationTokenManagerProvider = pushNotificationTokenManagerProvider;
    this.trackPushNotificationReceivedProvider = trackPushNotificationReceivedProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.videoCallManagerProvider = videoCallManagerProvider;
    this.ioScopeProvider = ioScopeProvider;
  }

  /**
   * Overload for providers already of Dagger's type, passed straight through. The return type is
   * the MembersInjector interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<PushNotificationService> create(
      Provider<PushNotificationPayloadHandler> pushNotificationPayloadHandlerProvider,
      Provider<UserSession> userSessionProvider,
      Provider<PushNotificationTokenManager> pushNotificationTokenManagerProvider,
      Provider<TrackPushNotificationReceivedUseCase> trackPushNotificationReceivedProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<VideoCallManager> videoCallManagerProvider,
      Provider<CoroutineScope> ioScopeProvider) {
    return new PushNotificationService_MembersInjector(pushNotificationPayloadHandlerProvider, userSessionProvider, pushNotificationTokenManagerProvider, trackPushNotificationReceivedProvider, featureFlagsProvider, videoCallManagerProvider, ioScopeProvider);
  }

  /**
   * Adapts each javax.inject.Provider with Providers.asDaggerProvider so the constructor can hold
   * them. The argument order matches the other overload exactly.
   */
  public static MembersInjector<PushNotificationService> create(
      javax.inject.Provider<PushNotificationPayloadHandler> pushNotificationPayloadHandlerProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<PushNotificationTokenManager> pushNotificationTokenManagerProvider,
      javax.inject.Provider<TrackPushNotificationReceivedUseCase> trackPushNotificationReceivedProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<VideoCallManager> videoCallManagerProvider,
      javax.inject.Provider<CoroutineScope> ioScopeProvider) {
    return new PushNotificationService_MembersInjector(Providers.asDaggerProvider(pushNotificationPayloadHandlerProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(pushNotificationTokenManagerProvider), Providers.asDaggerProvider(trackPushNotificationReceivedProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(videoCallManagerProvider), Providers.asDaggerProvider(ioScopeProvider));
  }

  /**
   * Resolves and assigns the fields one at a time in the listed order. If a provider throws
   * partway through, the fields set before it keep their new values and the later ones stay as
   * they were. Calling this twice on the same service replaces all seven fields with whatever the
   * providers return the second time.
   */
  @Override
  public void injectMembers(PushNotificationService instance) {
    injectPushNotificationPayloadHandler(instance, pushNotificationPayloadHandlerProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectPushNotificationTokenManager(instance, pushNotificationTokenManagerProvider.get());
    injectTrackPushNotificationReceived(instance, trackPushNotificationReceivedProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
    injectVideoCallManager(instance, videoCallManagerProvider.get());
    injectIoScope(instance, ioScopeProvider.get());
  }

  /**
   * Each static setter overwrites its field unconditionally, including with null, and can be used
   * on its own to set a single dependency without touching the others.
   */
  public static void injectPushNotificationPayloadHandler(PushNotificationService instance,
      PushNotificationPayloadHandler pushNotificationPayloadHandler) {
    instance.pushNotificationPayloadHandler = pushNotificationPayloadHandler;
  }

  public static void injectUserSession(PushNotificationService instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectPushNotificationTokenManager(PushNotificationService instance,
      PushNotificationTokenManager pushNotificationTokenManager) {
    instance.pushNotificationTokenManager = pushNotificationTokenManager;
  }

  public static void injectTrackPushNotificationReceived(PushNotificationService instance,
      TrackPushNotificationReceivedUseCase trackPushNotificationReceived) {
    instance.trackPushNotificationReceived = trackPushNotificationReceived;
  }

  public static void injectFeatureFlags(PushNotificationService instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectVideoCallManager(PushNotificationService instance,
      VideoCallManager videoCallManager) {
    instance.videoCallManager = videoCallManager;
  }

  /**
   * The scope stored here is whatever object the provider returns. With a scoped binding, this
   * service therefore shares that CoroutineScope with every other holder of it.
   */
  public static void injectIoScope(PushNotificationService instance, CoroutineScope ioScope) {
    instance.ioScope = ioScope;
  }
}
