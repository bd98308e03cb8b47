/*
 * Supplies TrackChatMentionClickedUseCase for Dagger from a GetChatMembersIdsUseCase, the chat
 * analytics and a TrackingHelper. One provider is stored per dependency, and all three are
 * resolved only when get() runs, which then builds the use case through newInstance. Its order
 * puts the members-ids use case first and analytics second, the reverse of
 * TrackChatMentionSentUseCase_Factory, so code cannot be copied between the two without
 * reordering.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.analytics.ChatAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TrackChatMentionClickedUseCase_Factory implements Factory<TrackChatMentionClickedUseCase> {
  private final Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider;

  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  /**
   * Stores the providers only; nothing is resolved until get(), so a dependency that fails to
   * build surfaces there.
   */
  public TrackChatMentionClickedUseCase_Factory(
      Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    this.getChatMembersIdsUseCaseProvider = getChatMembersIdsUseCaseProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  @Override
  public TrackChatMentionClickedUseCase get() {
    return newInstance(getChatMembersIdsUseCaseProvider.get(), chatAnalyticsProvider.get(), trackingHelperProvider.get());
  }

  public static TrackChatMentionClickedUseCase_Factory create(
      javax.inject.Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      javax.inject.Provider<ChatAnalytics> chatAnalyticsProvider,
      javax.inject.Provider<TrackingHelper> trackingHelperProvider) {
    // Wrapping keeps the field type uniform: whichever overload is used, get() works against
    // dagger.internal providers.
    return new TrackChatMentionClickedUseCase_Factory(Providers.<GetChatMembersIdsUseCase>asDaggerProvider(getChatMembersIdsUseCaseProvider), Providers.<ChatAnalytics>asDaggerProvider(chatAnalyticsProvider), Providers.<TrackingHelper>asDaggerProvider(trackingHelperProvider));
  }

  public static TrackChatMentionClickedUseCase_Factory create(
      Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    return new TrackChatMentionClickedUseCase_Factory(getChatMembersIdsUseCaseProvider, chatAnalyticsProvider, trackingHelperProvider);
  }

  /**
   * Used by get() and open to direct calls; no value is checked or changed before the constructor
   * call.
   */
  public static TrackChatMentionClickedUseCase newInstance(
      GetChatMembersIdsUseCase getChatMembersIdsUseCase, ChatAnalytics analytics, TrackingHelper trackingHelper) {
    return new TrackChatMentionClickedUseCase(getChatMembersIdsUseCase, analytics, trackingHelper);
  }
}
