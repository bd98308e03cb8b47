/*
 * Supplies TrackChatMessageSentUseCase for Dagger from a GetChatMembersIdsUseCase, a
 * TrackingHelper, the chat analytics and the feature flags. Each dependency sits behind its own
 * provider and is resolved only when get() runs, which then builds the use case through
 * newInstance. SendMessageUseCase takes this use case as a constructor argument, so
 * SendMessageUseCase_Factory resolves one through its own provider.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.analytics.ChatAnalytics;
import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TrackChatMessageSentUseCase_Factory implements Factory<TrackChatMessageSentUseCase> {
  private final Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  /**
   * The one dependency here that the two mention tracking factories do not take; it is passed
   * straight to the use case constructor.
   */
  private final Provider<FeatureFlags> featureFlagsProvider;

  public TrackChatMessageSentUseCase_Factory(
      Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider, Provider<FeatureFlags> featureFlagsProvider) {
    this.getChatMembersIdsUseCaseProvider = getChatMembersIdsUseCaseProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public TrackChatMessageSentUseCase get() {
    // Resolves in field order, members-ids use case first and feature flags last; an exception
    // from any provider stops the call before the constructor runs.
    return newInstance(getChatMembersIdsUseCaseProvider.get(), trackingHelperProvider.get(), chatAnalyticsProvider.get(), featureFlagsProvider.get());
  }

  public static TrackChatMessageSentUseCase_Factory create(
      javax.inject.Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      javax.inject.Provider<TrackingHelper> trackingHelperProvider,
      javax.inject.Provider<ChatAnalytics> chatAnalyticsProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    // Four separate wraps, one per javax.inject provider, in the constructor's parameter order.
    return new TrackChatMessageSentUseCase_Factory(Providers.<GetChatMembersIdsUseCase>asDaggerProvider(getChatMembersIdsUseCaseProvider), Providers.<TrackingHelper>asDaggerProvider(trackingHelperProvider), Providers.<ChatAnalytics>asDaggerProvider(chatAnalyticsProvider), Providers.<FeatureFlags>asDaggerProvider(featureFlagsProvider));
  }

  public static TrackChatMessageSentUseCase_Factory create(
      Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider, Provider<FeatureFlags> featureFlagsProvider) {
    return new TrackChatMessageSentUseCase_Factory(getChatMembersIdsUseCaseProvider, trackingHelperProvider, chatAnalyticsProvider, featureFlagsProvider);
  }

  public static TrackChatMessageSentUseCase newInstance(
      GetChatMembersIdsUseCase getChatMembersIdsUseCase, TrackingHelper trackingHelper, ChatAnalytics chatAnalytics,
      FeatureFlags featureFlags) {
    // All four parameter types differ, so a mismatch between this call and the constructor is
    // caught at compile time.
    return new TrackChatMessageSentUseCase(getChatMembersIdsUseCase, trackingHelper, chatAnalytics, featureFlags);
  }
}
