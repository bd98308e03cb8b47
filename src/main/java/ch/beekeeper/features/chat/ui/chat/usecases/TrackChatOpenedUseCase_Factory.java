/*
 * Hands TrackChatOpenedUseCase objects to dependency injection. get() takes one value each from
 * the TrackingHelper provider and the ChatAnalytics provider and passes both to newInstance. The
 * create overloads accept javax.inject or Dagger providers; the fields end up holding Dagger
 * providers either way.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.analytics.ChatAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Suppresses two IDE inspections about Kotlin internal declarations; no effect at run time.
 */
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TrackChatOpenedUseCase_Factory implements Factory<TrackChatOpenedUseCase> {
  // Asked only inside get(), so no TrackingHelper is built together with the factory.
  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  public TrackChatOpenedUseCase_Factory(Provider<TrackingHelper> trackingHelperProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider) {
    this.trackingHelperProvider = trackingHelperProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new instance on each call.
   */
  @Override
  public TrackChatOpenedUseCase get() {
    // The two argument types differ, so swapping them would not compile.
    return newInstance(trackingHelperProvider.get(), chatAnalyticsProvider.get());
  }

  // Wraps both javax.inject providers because the constructor accepts only Dagger providers.
  public static TrackChatOpenedUseCase_Factory create(javax.inject.Provider<TrackingHelper> trackingHelperProvider,
      javax.inject.Provider<ChatAnalytics> chatAnalyticsProvider) {
    return new TrackChatOpenedUseCase_Factory(Providers.asDaggerProvider(trackingHelperProvider), Providers.asDaggerProvider(chatAnalyticsProvider));
  }

  public static TrackChatOpenedUseCase_Factory create(Provider<TrackingHelper> trackingHelperProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider) {
    return new TrackChatOpenedUseCase_Factory(trackingHelperProvider, chatAnalyticsProvider);
  }

  // Builds the use case from ready objects, without any provider.
  public static TrackChatOpenedUseCase newInstance(TrackingHelper trackingHelper, ChatAnalytics chatAnalytics) {
    return new TrackChatOpenedUseCase(trackingHelper, chatAnalytics);
  }
}
