/*
 * Supplies TrackMessageReceiptsOpenedUseCase instances to Dagger's graph from five providers:
 * message repository, chat-member-ids use case, tracking helper, chat analytics and feature flags.
 * Construction only stores the providers. get() resolves all five on each call and forwards them
 * in a fixed order to newInstance, which calls the use case constructor. Two static create
 * overloads let the factory be built from javax.inject or Dagger provider types.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.analytics.ChatAnalytics;
import ch.beekeeper.features.chat.data.repositories.MessageRepository;
import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TrackMessageReceiptsOpenedUseCase_Factory implements Factory<TrackMessageReceiptsOpenedUseCase> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public TrackMessageReceiptsOpenedUseCase_Factory(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider, Provider<FeatureFlags> featureFlagsProvider) {
    // Nothing is resolved here. Each dependency is requested only when get() runs, so the factory
    // can be built before its dependencies are available.
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.getChatMembersIdsUseCaseProvider = getChatMembersIdsUseCaseProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public TrackMessageReceiptsOpenedUseCase get() {
    // A fresh use case is constructed on every call, after each provider's get() has been called
    // once in parameter order. A null provider surfaces here as NullPointerException.
    return newInstance(messageRepositoryProvider.get(), getChatMembersIdsUseCaseProvider.get(), trackingHelperProvider.get(), chatAnalyticsProvider.get(), featureFlagsProvider.get());
  }

  public static TrackMessageReceiptsOpenedUseCase_Factory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      javax.inject.Provider<TrackingHelper> trackingHelperProvider,
      javax.inject.Provider<ChatAnalytics> chatAnalyticsProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    // Adapts each javax.inject.Provider with Providers.asDaggerProvider so it fits the
    // Dagger-typed fields.
    return new TrackMessageReceiptsOpenedUseCase_Factory(Providers.asDaggerProvider(messageRepositoryProvider), Providers.asDaggerProvider(getChatMembersIdsUseCaseProvider), Providers.asDaggerProvider(trackingHelperProvider), Providers.asDaggerProvider(chatAnalyticsProvider), Providers.asDaggerProvider(featureFlagsProvider));
  }

  public static TrackMessageReceiptsOpenedUseCase_Factory create(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    // Dagger-typed providers need no adapting and go straight to the constructor.
    return new TrackMessageReceiptsOpenedUseCase_Factory(messageRepositoryProvider, getChatMembersIdsUseCaseProvider, trackingHelperProvider, chatAnalyticsProvider, featureFlagsProvider);
  }

  public static TrackMessageReceiptsOpenedUseCase newInstance(
      MessageRepository messageRepository, GetChatMembersIdsUseCase getChatMembersIdsUseCase,
      TrackingHelper trackingHelper, ChatAnalytics chatAnalytics, FeatureFlags featureFlags) {
    // Direct construction path that get() relies on. Calling it with resolved values builds the
    // use case without any provider.
    return new TrackMessageReceiptsOpenedUseCase(messageRepository, getChatMembersIdsUseCase, trackingHelper, chatAnalytics, featureFlags);
  }
}
