/*
 * Supplies TrackChatMentionSentUseCase for Dagger from the chat analytics, a
 * GetChatMembersIdsUseCase and a TrackingHelper, each kept as a provider and resolved only in
 * get(). SendMessageUseCase lists this use case among its constructor arguments, so it is one of
 * the dependencies SendMessageUseCase_Factory resolves.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.analytics.ChatAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TrackChatMentionSentUseCase_Factory implements Factory<TrackChatMentionSentUseCase> {
  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  private final Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  public TrackChatMentionSentUseCase_Factory(Provider<ChatAnalytics> chatAnalyticsProvider,
      Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    // Field order matches the constructor parameters, which is also the order get() resolves them
    // in.
    this.chatAnalyticsProvider = chatAnalyticsProvider;
    this.getChatMembersIdsUseCaseProvider = getChatMembersIdsUseCaseProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  @Override
  public TrackChatMentionSentUseCase get() {
    // Analytics is resolved first, then the members-ids use case, then the tracking helper; a new
    // instance is returned on every call.
    return newInstance(chatAnalyticsProvider.get(), getChatMembersIdsUseCaseProvider.get(), trackingHelperProvider.get());
  }

  public static TrackChatMentionSentUseCase_Factory create(
      javax.inject.Provider<ChatAnalytics> chatAnalyticsProvider,
      javax.inject.Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      javax.inject.Provider<TrackingHelper> trackingHelperProvider) {
    return new TrackChatMentionSentUseCase_Factory(Providers.<ChatAnalytics>asDaggerProvider(chatAnalyticsProvider), Providers.<GetChatMembersIdsUseCase>asDaggerProvider(getChatMembersIdsUseCaseProvider), Providers.<TrackingHelper>asDaggerProvider(trackingHelperProvider));
  }

  public static TrackChatMentionSentUseCase_Factory create(
      Provider<ChatAnalytics> chatAnalyticsProvider,
      Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    // Takes dagger.internal providers and stores them directly, skipping the asDaggerProvider wrap
    // done by the overload above.
    return new TrackChatMentionSentUseCase_Factory(chatAnalyticsProvider, getChatMembersIdsUseCaseProvider, trackingHelperProvider);
  }

  public static TrackChatMentionSentUseCase newInstance(ChatAnalytics analytics,
      GetChatMembersIdsUseCase getChatMembersIdsUseCase, TrackingHelper trackingHelper) {
    return new TrackChatMentionSentUseCase(analytics, getChatMembersIdsUseCase, trackingHelper);
  }
}
