/*
 * Builds TrackChatInfoWindowOpenedUseCase from two providers, one for TrackingHelper and one for
 * ChatAnalytics. get() resolves them in that order and passes both to newInstance, which calls the
 * constructor, so each get() returns a new use case with newly requested dependencies.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import ch.beekeeper.features.chat.analytics.ChatAnalytics;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackingHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TrackChatInfoWindowOpenedUseCase_Factory implements Factory<TrackChatInfoWindowOpenedUseCase> {
  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  /**
   * Both providers are stored unresolved, and neither dependency is requested until get().
   */
  public TrackChatInfoWindowOpenedUseCase_Factory(Provider<TrackingHelper> trackingHelperProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider) {
    this.trackingHelperProvider = trackingHelperProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
  }

  @Override
  public TrackChatInfoWindowOpenedUseCase get() {
    return newInstance(trackingHelperProvider.get(), chatAnalyticsProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider and keeps the argument order:
   * trackingHelper first, then chatAnalytics.
   */
  public static TrackChatInfoWindowOpenedUseCase_Factory create(
      javax.inject.Provider<TrackingHelper> trackingHelperProvider,
      javax.inject.Provider<ChatAnalytics> chatAnalyticsProvider) {
    return new TrackChatInfoWindowOpenedUseCase_Factory(Providers.asDaggerProvider(trackingHelperProvider), Providers.asDaggerProvider(chatAnalyticsProvider));
  }

  public static TrackChatInfoWindowOpenedUseCase_Factory create(
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider) {
    return new TrackChatInfoWindowOpenedUseCase_Factory(trackingHelperProvider, chatAnalyticsProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the use case without any providers.
   */
  public static TrackChatInfoWindowOpenedUseCase newInstance(TrackingHelper trackingHelper,
      ChatAnalytics chatAnalytics) {
    return new TrackChatInfoWindowOpenedUseCase(trackingHelper, chatAnalytics);
  }
}
