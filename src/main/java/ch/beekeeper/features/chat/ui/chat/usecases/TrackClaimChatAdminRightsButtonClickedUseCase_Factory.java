/*
 * Hands TrackClaimChatAdminRightsButtonClickedUseCase objects to dependency injection. The factory
 * stores a single TrackingHelper provider, and get() feeds its value to newInstance. The create
 * overloads accept either a javax.inject provider, which is wrapped, or a Dagger provider.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * IDE inspection suppressions for Kotlin internal declarations; they do not change run-time
 * behaviour.
 */
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TrackClaimChatAdminRightsButtonClickedUseCase_Factory implements Factory<TrackClaimChatAdminRightsButtonClickedUseCase> {
  // Asked only in get(); building the factory creates no TrackingHelper.
  private final Provider<TrackingHelper> trackingHelperProvider;

  public TrackClaimChatAdminRightsButtonClickedUseCase_Factory(Provider<TrackingHelper> trackingHelperProvider) {
    this.trackingHelperProvider = trackingHelperProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new instance on each call.
   */
  @Override
  public TrackClaimChatAdminRightsButtonClickedUseCase get() {
    // Asks the provider again on every call, so sharing a TrackingHelper depends on the provider
    // passed in.
    return newInstance(trackingHelperProvider.get());
  }

  // Wraps the javax.inject provider because the constructor accepts only a Dagger provider.
  public static TrackClaimChatAdminRightsButtonClickedUseCase_Factory create(javax.inject.Provider<TrackingHelper> trackingHelperProvider) {
    return new TrackClaimChatAdminRightsButtonClickedUseCase_Factory(Providers.asDaggerProvider(trackingHelperProvider));
  }

  public static TrackClaimChatAdminRightsButtonClickedUseCase_Factory create(Provider<TrackingHelper> trackingHelperProvider) {
    return new TrackClaimChatAdminRightsButtonClickedUseCase_Factory(trackingHelperProvider);
  }

  // Builds the use case from a TrackingHelper that already exists, bypassing the provider.
  public static TrackClaimChatAdminRightsButtonClickedUseCase newInstance(TrackingHelper trackingHelper) {
    return new TrackClaimChatAdminRightsButtonClickedUseCase(trackingHelper);
  }
}
