/*
 * Hands TrackChatMessagesReadUseCase objects to dependency injection from four providers. get()
 * asks each provider for a value and forwards the four results to newInstance, which calls the
 * constructor. The two create overloads accept javax.inject or Dagger providers, and both leave
 * Dagger providers in the fields. The factory holds nothing beyond these references.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.analytics.ChatAnalytics;
import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * The suppressed names are IDE inspections for Kotlin internal declarations used from Java;
 * run-time behaviour is unaffected.
 */
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TrackChatMessagesReadUseCase_Factory implements Factory<TrackChatMessagesReadUseCase> {
  // Not called until get(), so building the factory creates no dependency; the same holds for the
  // three fields below.
  private final Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public TrackChatMessagesReadUseCase_Factory(Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    // Stored without a null check; a null provider fails only when get() calls it.
    this.getChatMembersIdsUseCaseProvider = getChatMembersIdsUseCaseProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new instance on each call.
   */
  @Override
  public TrackChatMessagesReadUseCase get() {
    // The four argument types are all different, so a wrong order would not compile. Each call
    // asks every provider again.
    return newInstance(getChatMembersIdsUseCaseProvider.get(), trackingHelperProvider.get(), chatAnalyticsProvider.get(), featureFlagsProvider.get());
  }

  // Wraps javax.inject providers with Providers.asDaggerProvider so the Dagger-only constructor
  // accepts them.
  public static TrackChatMessagesReadUseCase_Factory create(javax.inject.Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      javax.inject.Provider<TrackingHelper> trackingHelperProvider,
      javax.inject.Provider<ChatAnalytics> chatAnalyticsProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    return new TrackChatMessagesReadUseCase_Factory(Providers.asDaggerProvider(getChatMembersIdsUseCaseProvider), Providers.asDaggerProvider(trackingHelperProvider), Providers.asDaggerProvider(chatAnalyticsProvider), Providers.asDaggerProvider(featureFlagsProvider));
  }

  // Passes Dagger providers through unchanged.
  public static TrackChatMessagesReadUseCase_Factory create(Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new TrackChatMessagesReadUseCase_Factory(getChatMembersIdsUseCaseProvider, trackingHelperProvider, chatAnalyticsProvider, featureFlagsProvider);
  }

  // Builds the use case from ready dependencies, without providers.
  public static TrackChatMessagesReadUseCase newInstance(GetChatMembersIdsUseCase getChatMembersIdsUseCase, TrackingHelper trackingHelper, ChatAnalytics chatAnalytics, FeatureFlags featureFlags) {
    return new TrackChatMessagesReadUseCase(getChatMembersIdsUseCase, trackingHelper, chatAnalytics, featureFlags);
  }
}
