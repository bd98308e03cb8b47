/*
 * Supplies TrackMessageDeletedUseCase instances to Dagger's dependency graph from six providers:
 * message repository, chat-member-ids use case, tracking helper, chat analytics, feature flags and
 * a clock. The constructor only keeps the providers. Each get() call resolves them and hands the
 * values, in a fixed order, to newInstance. The static create overloads accept either javax.inject
 * or Dagger provider types, and newInstance builds the use case from values the caller already
 * has.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.analytics.ChatAnalytics;
import ch.beekeeper.features.chat.data.repositories.MessageRepository;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TrackMessageDeletedUseCase_Factory implements Factory<TrackMessageDeletedUseCase> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<Clock> clockProvider;

  public TrackMessageDeletedUseCase_Factory(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<Clock> clockProvider) {
    // The providers are stored without being called, so creating this factory creates none of the
    // six dependencies. Resolution waits until get().
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.getChatMembersIdsUseCaseProvider = getChatMembersIdsUseCaseProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public TrackMessageDeletedUseCase get() {
    // Every call asks all six providers again, in parameter order, and constructs a new use case.
    // Whether the repository, analytics or clock objects are shared between calls depends on each
    // provider's scoping, not on this factory. A null provider fails here with
    // NullPointerException rather than at construction.
    return newInstance(messageRepositoryProvider.get(), getChatMembersIdsUseCaseProvider.get(), trackingHelperProvider.get(), chatAnalyticsProvider.get(), featureFlagsProvider.get(), clockProvider.get());
  }

  public static TrackMessageDeletedUseCase_Factory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      javax.inject.Provider<TrackingHelper> trackingHelperProvider,
      javax.inject.Provider<ChatAnalytics> chatAnalyticsProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<Clock> clockProvider) {
    // For callers holding javax.inject.Provider instances. Each one is wrapped with
    // Providers.asDaggerProvider so the fields can keep Dagger's own Provider type.
    return new TrackMessageDeletedUseCase_Factory(Providers.asDaggerProvider(messageRepositoryProvider), Providers.asDaggerProvider(getChatMembersIdsUseCaseProvider), Providers.asDaggerProvider(trackingHelperProvider), Providers.asDaggerProvider(chatAnalyticsProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(clockProvider));
  }

  public static TrackMessageDeletedUseCase_Factory create(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<Clock> clockProvider) {
    // Takes providers already of Dagger's type and passes them straight to the constructor without
    // wrapping.
    return new TrackMessageDeletedUseCase_Factory(messageRepositoryProvider, getChatMembersIdsUseCaseProvider, trackingHelperProvider, chatAnalyticsProvider, featureFlagsProvider, clockProvider);
  }

  public static TrackMessageDeletedUseCase newInstance(MessageRepository messageRepository,
      GetChatMembersIdsUseCase getChatMembersIdsUseCase, TrackingHelper trackingHelper,
      ChatAnalytics chatAnalytics, FeatureFlags featureFlags, Clock clock) {
    // Builds the use case from already resolved dependencies, with no provider involved. get()
    // funnels through here, so any change to the constructor's parameters must be mirrored in both
    // places.
    return new TrackMessageDeletedUseCase(messageRepository, getChatMembersIdsUseCase, trackingHelper, chatAnalytics, featureFlags, clock);
  }
}
