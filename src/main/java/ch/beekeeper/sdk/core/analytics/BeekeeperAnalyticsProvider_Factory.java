/*
 * Supplies BeekeeperAnalyticsProvider objects for Dagger from one provider of
 * BeekeeperStreamsAnalytics; each get() pulls a streams analytics value and passes it to
 * newInstance, so every call yields a new object.
 */
package ch.beekeeper.sdk.core.analytics;

import ch.beekeeper.sdk.core.analytics.domains.streams.BeekeeperStreamsAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BeekeeperAnalyticsProvider_Factory implements Factory<BeekeeperAnalyticsProvider> {
  private final Provider<BeekeeperStreamsAnalytics> streamsAnalyticsProvider;

  public BeekeeperAnalyticsProvider_Factory(
      Provider<BeekeeperStreamsAnalytics> streamsAnalyticsProvider) {
    this.streamsAnalyticsProvider = streamsAnalyticsProvider;
  }

  @Override
  public BeekeeperAnalyticsProvider get() {
    return newInstance(streamsAnalyticsProvider.get());
  }

  /**
   * Adapts a javax.inject provider with Providers.asDaggerProvider before storing it, so both
   * create overloads end in the same constructor.
   */
  public static BeekeeperAnalyticsProvider_Factory create(
      javax.inject.Provider<BeekeeperStreamsAnalytics> streamsAnalyticsProvider) {
    return new BeekeeperAnalyticsProvider_Factory(Providers.asDaggerProvider(streamsAnalyticsProvider));
  }

  public static BeekeeperAnalyticsProvider_Factory create(
      Provider<BeekeeperStreamsAnalytics> streamsAnalyticsProvider) {
    return new BeekeeperAnalyticsProvider_Factory(streamsAnalyticsProvider);
  }

  /**
   * Builds the object directly from an existing value without touching any provider.
   */
  public static BeekeeperAnalyticsProvider newInstance(BeekeeperStreamsAnalytics streamsAnalytics) {
    return new BeekeeperAnalyticsProvider(streamsAnalytics);
  }
}
