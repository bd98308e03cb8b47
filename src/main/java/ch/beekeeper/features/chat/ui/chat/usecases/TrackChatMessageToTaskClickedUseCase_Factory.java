/*
 * Supplies TrackChatMessageToTaskClickedUseCase for Dagger from a MessageRepository plus the same
 * four dependencies TrackChatMessageSentUseCase_Factory uses: the members-ids use case, the
 * tracking helper, the chat analytics and the feature flags. Each is kept as a provider and
 * queried only inside get(), which passes the resolved values to newInstance. Of the tracking
 * factories in this package it is the only one that also needs the message repository, and the
 * repository comes first in every parameter list.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.analytics.ChatAnalytics;
import ch.beekeeper.features.chat.data.repositories.MessageRepository;
import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TrackChatMessageToTaskClickedUseCase_Factory implements Factory<TrackChatMessageToTaskClickedUseCase> {
  /**
   * Listed first in the constructor, both create overloads and newInstance; keeping it first
   * everywhere keeps the positional calls in step.
   */
  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * Assigns the five providers and nothing else, so constructing the factory triggers no
   * dependency resolution.
   */
  public TrackChatMessageToTaskClickedUseCase_Factory(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider, Provider<FeatureFlags> featureFlagsProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.getChatMembersIdsUseCaseProvider = getChatMembersIdsUseCaseProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public TrackChatMessageToTaskClickedUseCase get() {
    // Five provider calls run left to right, repository first; a new use case is built on every
    // call rather than cached here.
    return newInstance(messageRepositoryProvider.get(), getChatMembersIdsUseCaseProvider.get(), trackingHelperProvider.get(), chatAnalyticsProvider.get(), featureFlagsProvider.get());
  }

  public static TrackChatMessageToTaskClickedUseCase_Factory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      javax.inject.Provider<TrackingHelper> trackingHelperProvider,
      javax.inject.Provider<ChatAnalytics> chatAnalyticsProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    return new TrackChatMessageToTaskClickedUseCase_Factory(Providers.<MessageRepository>asDaggerProvider(messageRepositoryProvider), Providers.<GetChatMembersIdsUseCase>asDaggerProvider(getChatMembersIdsUseCaseProvider), Providers.<TrackingHelper>asDaggerProvider(trackingHelperProvider), Providers.<ChatAnalytics>asDaggerProvider(chatAnalyticsProvider), Providers.<FeatureFlags>asDaggerProvider(featureFlagsProvider));
  }

  public static TrackChatMessageToTaskClickedUseCase_Factory create(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider, Provider<FeatureFlags> featureFlagsProvider) {
    // Passes the dagger.internal providers through unchanged to the constructor.
    return new TrackChatMessageToTaskClickedUseCase_Factory(messageRepositoryProvider, getChatMembersIdsUseCaseProvider, trackingHelperProvider, chatAnalyticsProvider, featureFlagsProvider);
  }

  public static TrackChatMessageToTaskClickedUseCase newInstance(
      MessageRepository messageRepository, GetChatMembersIdsUseCase getChatMembersIdsUseCase,
      TrackingHelper trackingHelper, ChatAnalytics chatAnalytics, FeatureFlags featureFlags) {
    // Arguments reach the constructor exactly as received, with no null or consistency checks in
    // between.
    return new TrackChatMessageToTaskClickedUseCase(messageRepository, getChatMembersIdsUseCase, trackingHelper, chatAnalytics, featureFlags);
  }
}
